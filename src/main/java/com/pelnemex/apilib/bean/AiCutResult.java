/*
 * Mutable holder for a cut-out bitmap and two optional rectangles, one for the cut area and one
 * for the source area, filled through the constructors or setters and read back through the
 * getters.
 */
package com.pelnemex.apilib.bean;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class AiCutResult {
    private Bitmap cutBitmap;
    private Rect cutRect;
    private Rect srcRect;

    public AiCutResult() {

    }

    public AiCutResult(Bitmap bitmap) {
        cutBitmap = bitmap;
    }

    public AiCutResult(Bitmap bitmap, Rect rect) {
        cutBitmap = bitmap;
        cutRect = rect;
    }

    public Bitmap getCutBitmap() {
        return cutBitmap;
    }

    public Rect getCutRect() {
        return cutRect;
    }

    public Rect getSrcRect() {
        return srcRect;
    }

    /**
     * True if either rectangle is set. No constructor takes srcRect, so it is non-null only after
     * setSrcRect. For example, AiCutResult(bitmap, rect) with a non-null rect already returns
     * true.
     */
    public boolean hasRect() {
        return srcRect != null || cutRect != null;
    }

    public void setCutBitmap(Bitmap cutBitmap) {
        this.cutBitmap = cutBitmap;
    }

    public void setCutRect(Rect cutRect) {
        this.cutRect = cutRect;
    }

    public void setSrcRect(Rect srcRect) {
        this.srcRect = srcRect;
    }
}
