// Stand-in for the LanSong SDK's BeautyFilter (GPU skin smoothing), which no registry serves; it keeps the level.
package com.lansosdk.box;

import android.content.Context;

public class BeautyFilter {
    private float level;

    public BeautyFilter(Context context) {}

    public int draw(int width, int height, int texture, long timestampUs) { return texture; }
    public void setLevel(float level) { this.level = level; }
    public void disable() { level = 0f; }
    public void release() {}
}
