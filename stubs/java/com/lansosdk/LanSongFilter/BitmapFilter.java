// Stand-in for the LanSong SDK's BitmapFilter (a filter fed by a bitmap), which no registry serves.
package com.lansosdk.LanSongFilter;

import android.graphics.Bitmap;

public class BitmapFilter extends LayerFilter {
    protected Bitmap bitmap;

    public void setBitmapOnGPU(Bitmap bitmap, boolean recycle) {
        this.bitmap = bitmap;
    }
}
