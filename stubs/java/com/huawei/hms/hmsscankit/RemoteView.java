// Stand-in for Huawei HMS Scan Kit's RemoteView (the camera scanner view); the kit is not served and a camera
// device is not rebuilt: the view draws a plain frame, and frames handed to scanFrame are decoded by ZXing.
// While continuous scanning runs, a found QR code goes to the result callback as HmsScan[].
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private final boolean continuouslyScan;
    private OnResultCallback callback;
    private boolean paused;
    private boolean running;

    private RemoteView(Activity context, boolean continuouslyScan) {
        super(context);
        this.continuouslyScan = continuouslyScan;
        setBackgroundColor(Color.DKGRAY);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** A camera frame: decoded while the view is resumed and scanning is not paused. */
    public void scanFrame(Bitmap frame) {
        if (!running || paused || callback == null) return;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            String text = new QRCodeReader()
                    .decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                    .getText();
            if (!continuouslyScan) paused = true;
            callback.onResult(new HmsScan[]{new HmsScan(text)});
        } catch (Exception notFound) {
            // no code in this frame
        }
    }

    public void pauseContinuouslyScan() { paused = true; }

    public void resumeContinuouslyScan() { paused = false; }

    public void onCreate(Bundle savedInstanceState) { }

    public void onStart() { }

    public void onResume() { running = true; }

    public void onPause() { running = false; }

    public void onStop() { }

    public void onDestroy() { callback = null; }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) { return this; }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public Builder setFormat(int format, int... formats) { return this; }

        public RemoteView build() {
            return new RemoteView(context, continuouslyScan);
        }
    }
}
