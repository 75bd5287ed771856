// Stand-in for the LanSong SDK's OnLayerTextureOutListener, which no registry serves.
package com.lansosdk.box;

public interface OnLayerTextureOutListener {
    int textureProcessOnGPU(int texture, int width, int height);
    void onReleaseOnGPU();
}
