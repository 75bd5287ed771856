// Stand-in for the LanSong SDK's LSORect (a box in view pixels), which no registry serves.
package com.lansosdk.box;

public class LSORect {
    public final float x, y, width, height;

    public LSORect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
