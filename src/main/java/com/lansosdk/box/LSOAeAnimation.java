/*
 * Loads an AE composition from a path at construction and records its frame count; draw ignores
 * its inputs and returns 0, and onRelease does nothing.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * AE动画的执行类
 */

public class LSOAeAnimation extends LSOAnimationOld {

    private ArrayList<Bitmap> bitmaps;

    private int frameIndex;
    private BitmapSource layer;
    private int frameCount;
    private boolean ended;
    private long lastFrameTime;
    private int loopCount;
    private boolean prepared;

    private AeModel.Composition composition;

    public LSOAeAnimation(String aePath) throws Exception {

        layer = null;
        ended = false;
        bitmaps = new ArrayList<Bitmap>();
        frameIndex = 0;
        lastFrameTime = -1;
        loopCount = 0;
        prepared = false;

        // Any exception from loading propagates out of the constructor.
        composition = AeModel.Composition.load(aePath);
        frameCount = composition.getFrameCount();
    }

    @Override
    protected final void onRelease() {

    }

    @Override
    public int draw(int texture, Layer layer, long timestamp) {

        return 0;
    }

}
