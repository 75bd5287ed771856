// Stand-in for the LanSong SDK's LayerTexture (places a layer's texture in the composition on the GPU),
// which no registry serves. It keeps the placement; drawing passes the texture through.
package com.lansosdk.box;

public class LayerTexture {
    float x, y, w, h, rotation, red = 1f, green = 1f, blue = 1f, alpha = 1f;
    boolean mirrorX, mirrorY, touchEnable = true;

    public LayerTexture(int originalW, int originalH, int compW, int compH) {
        w = originalW;
        h = originalH;
    }

    public void init() {}
    public int draw(int texture) { return texture; }
    public void release() {}
    public void setPosition(float x, float y) { this.x = x; this.y = y; }
    public void setRotation(float angle) { rotation = angle; }
    public void setScaledSize(float w, float h) { this.w = w; this.h = h; }
    public void setTouchEnable(boolean enable) { touchEnable = enable; }
    public void setMirror(boolean x, boolean y) { mirrorX = x; mirrorY = y; }
    public void cancelMirror() { mirrorX = false; mirrorY = false; }
    public void setRedPercent(float v) { red = v; }
    public void setGreenPercent(float v) { green = v; }
    public void setBluePercent(float v) { blue = v; }
    public void setAlphaPercent(float v) { alpha = v; }
}
