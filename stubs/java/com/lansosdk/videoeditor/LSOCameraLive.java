// stand-in for the LanSong SDK's LSOCameraLive (camera preview + chroma-key renderer), which no registry serves.
// No camera or GPU is used: the view draws a plain frame (the background picture and the layers' boxes), keeps
// the layers the app adds, plays a video background's sound, and hands plain frames of the requested size to
// the data-out listener.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lansosdk.LanSongFilter.LayerFilter;
import com.lansosdk.box.LSOCamLayer;
import com.lansosdk.box.LSODataFormatType;
import com.lansosdk.box.LSODataSizeType;
import com.lansosdk.box.LSOLiveLayer;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.OnAddPathListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The live-room camera view; here a plain frame. */
public class LSOCameraLive extends FrameLayout {
    /** Receives each output frame (NV12 or NV21, width x height). */
    public interface OnPlayerDataOutListener {
        void onDataOut(LSODataFormatType type, byte[] data, int width, int height, long timestampUs);
    }

    private final List<LSOCamLayer> layers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LSOLiveLayer cameraLayer;
    private boolean frontCamera = true;
    private LayerFilter filter;
    private MediaPlayer mediaPlayer;
    private Bitmap background;
    private boolean backgroundVisible = true;
    private int outWidth = 720, outHeight = 1280;
    private LSODataFormatType outFormat = LSODataFormatType.NV21;
    private OnPlayerDataOutListener dataOutListener;
    private volatile boolean running;
    private Thread frameThread;

    public LSOCameraLive(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public LSOCameraLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    private int compWidth() { return getWidth() > 0 ? getWidth() : 1080; }
    private int compHeight() { return getHeight() > 0 ? getHeight() : 1920; }

    public LSOCamLayer getCameraLayer() { return cameraLayer; }

    public boolean isFrontCamera() { return frontCamera; }

    public void changeCamera() { frontCamera = !frontCamera; }

    public LayerFilter getFilter() { return filter; }

    public void setFilter(LayerFilter filter) {
        this.filter = filter;
        if (cameraLayer != null) cameraLayer.setFilter(filter);
    }

    public MediaPlayer getMediaPlayer() { return mediaPlayer; }

    /** Opens the (stand-in) camera once the view has its size, then runs [listener] on the main thread. */
    public void onResumeAsync(Runnable listener) {
        post(() -> {
            if (cameraLayer == null) {
                cameraLayer = new LSOLiveLayer(getContext(), LSOLiveLayer.TYPE_CAMERA, "", 720, 1280,
                        compWidth(), compHeight(), compWidth(), compHeight());
                cameraLayer.setFilter(filter);
                layers.add(0, cameraLayer);
            }
            running = true;
            startFrames();
            if (mediaPlayer != null && backgroundVisible) mediaPlayer.start();
            invalidate();
            if (listener != null) listener.run();
        });
    }

    public void onPause() {
        running = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void onDestroy() {
        running = false;
        dataOutListener = null;
        releaseBackground();
        for (LSOCamLayer l : layers) if (l instanceof LSOLiveLayer) ((LSOLiveLayer) l).release();
        layers.clear();
        cameraLayer = null;
    }

    public void setForceDataOutSize(int width, int height) {
        outWidth = width;
        outHeight = height;
    }

    public void setOnPlayerDataOutListener(LSODataFormatType format, LSODataSizeType size, OnPlayerDataOutListener l) {
        outFormat = format;
        dataOutListener = l;
        startFrames();
    }

    private synchronized void startFrames() {
        if (!running || dataOutListener == null || (frameThread != null && frameThread.isAlive())) return;
        frameThread = new Thread(() -> {
            long start = System.nanoTime();
            while (running && dataOutListener != null) {
                int w = outWidth, h = outHeight;
                byte[] frame = new byte[w * h * 3 / 2];
                java.util.Arrays.fill(frame, 0, w * h, (byte) 0x40);
                java.util.Arrays.fill(frame, w * h, frame.length, (byte) 0x80);
                OnPlayerDataOutListener l = dataOutListener;
                if (l != null) l.onDataOut(outFormat, frame, w, h, (System.nanoTime() - start) / 1000);
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "LSOCameraLive-frames");
        frameThread.start();
    }

    /** Moves [layer] to [position] in the drawing order (0 = bottom). */
    public void setLayerPosition(LSOCamLayer layer, int position) {
        if (!layers.remove(layer)) return;
        layers.add(Math.max(0, Math.min(position, layers.size())), layer);
        invalidate();
    }

    /** Adds a picture or video layer (an empty path gives an empty box); [listener] hears on the main thread. */
    public void addGreenFileAsync(String path, OnAddPathListener listener) {
        int[] size = mediaSize(path);
        post(() -> {
            if (size == null) {
                listener.onSuccess(null, false);
                return;
            }
            int type = isVideo(path) ? LSOLiveLayer.TYPE_VIDEO : LSOLiveLayer.TYPE_BITMAP;
            LSOLiveLayer layer = new LSOLiveLayer(getContext(), type, path, size[0], size[1],
                    compWidth(), compHeight(), compWidth(), compHeight());
            layer.setTag(path);
            layers.add(layer);
            listener.onPercent(100);
            listener.onSuccess(layer, true);
            invalidate();
        });
    }

    public void removeLayer(LSOCamLayer layer) {
        if (layer == null || layer == cameraLayer) return;
        layers.remove(layer);
        if (layer instanceof LSOLiveLayer) ((LSOLiveLayer) layer).release();
        invalidate();
    }

    /** Shows a picture or plays a video (looping, at [volume]) behind the camera; null or "" clears it. */
    public void setBackGroundPath(String path, float volume) {
        releaseBackground();
        if (path != null && !path.isEmpty() && new File(path).exists()) {
            if (isVideo(path)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(volume, volume);
                    mediaPlayer.prepare();
                    if (backgroundVisible && running) mediaPlayer.start();
                } catch (Exception e) {
                    LSOLog.e("background video: " + path, e);
                }
            } else {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inSampleSize = 4;
                background = BitmapFactory.decodeFile(path, o);
            }
        }
        invalidate();
    }

    public void setBackGroundVisible(boolean visible) {
        backgroundVisible = visible;
        if (mediaPlayer != null) {
            if (visible && running) mediaPlayer.start();
            else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
        invalidate();
    }

    /** The current picture. */
    public Bitmap capture() {
        Bitmap b = Bitmap.createBitmap(compWidth() / 4, compHeight() / 4, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.scale(0.25f, 0.25f);
        draw(c);
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(40, 44, 52));
        if (backgroundVisible && background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, getWidth(), getHeight()), null);
        }
        for (LSOCamLayer l : layers) {
            if (l.getVisibility() != VISIBLE) continue;
            LSORect r = l.getCurrentRectInView();
            paint.setColor(l == cameraLayer ? Color.argb(200, 120, 130, 140) : Color.argb(120, 255, 255, 255));
            canvas.save();
            canvas.rotate(l.getRotation(), r.x + r.width / 2, r.y + r.height / 2);
            canvas.drawRect(r.x, r.y, r.x + r.width, r.y + r.height, paint);
            canvas.restore();
        }
    }

    private void releaseBackground() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        background = null;
    }

    private static boolean isVideo(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".mp4") || p.endsWith(".mov");
    }

    /** Width and height of the media at [path]; a box for "", null when the file cannot be read. */
    private static int[] mediaSize(String path) {
        if (path == null || path.isEmpty()) return new int[]{400, 400};
        if (!new File(path).exists()) return null;
        if (isVideo(path)) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                int w = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int h = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                return new int[]{w, h};
            } catch (Exception e) {
                return new int[]{720, 1280};
            } finally {
                try { r.release(); } catch (Exception ignored) { }
            }
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o.outWidth > 0 ? new int[]{o.outWidth, o.outHeight} : null;
    }
}
