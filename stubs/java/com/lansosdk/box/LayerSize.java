// Stand-in for the LanSong SDK's LayerSize, which no registry serves.
package com.lansosdk.box;

public class LayerSize {
    public final float width, height;

    public LayerSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
