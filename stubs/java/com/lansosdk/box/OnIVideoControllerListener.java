// Stand-in for the LanSong SDK's OnIVideoControllerListener, which no registry serves.
package com.lansosdk.box;

public interface OnIVideoControllerListener {
    void onCompleted();
}
