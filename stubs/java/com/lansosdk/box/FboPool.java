// Stand-in for the LanSong SDK's FboPool (frame buffer pool on the GPU), which no registry serves.
package com.lansosdk.box;

public class FboPool {
    public void setSize(int width, int height) {}
    public void begin() {}
    public void end() {}
    public void recycle(int texture) {}
}
