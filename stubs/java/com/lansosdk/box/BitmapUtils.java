// Stand-in for the LanSong SDK's BitmapUtils size helpers, which no registry serves.
package com.lansosdk.box;

public class BitmapUtils {
    /** Fits w x h inside the composition, keeping the aspect ratio. */
    public static LayerSize getVideoScaleSize(int w, int h, int compW, int compH) {
        float s = Math.min((float) compW / w, (float) compH / h);
        return new LayerSize(w * s, h * s);
    }

    /** Covers the composition, keeping the aspect ratio. */
    public static LayerSize getCropFillSize(int w, int h, int compW, int compH) {
        float s = Math.max((float) compW / w, (float) compH / h);
        return new LayerSize(w * s, h * s);
    }
}
