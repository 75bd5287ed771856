// Stand-in for the LanSong SDK's LSOPoint (a point in view pixels), which no registry serves.
package com.lansosdk.box;

public class LSOPoint {
    public final float x, y;

    public LSOPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
