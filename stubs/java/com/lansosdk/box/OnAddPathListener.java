// Stand-in for the LanSong SDK's OnAddPathListener (result of adding a picture/video layer), which no registry serves.
package com.lansosdk.box;

public interface OnAddPathListener {
    void onSuccess(Object layer, boolean success);
    void onPercent(int percent);
}
