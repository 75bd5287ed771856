// Stand-in for the LanSong SDK's concrete layers behind LSOCamLayer (camera, picture and video layers),
// which no registry serves. A video layer plays its file's sound through MediaPlayer; nothing is drawn on the GPU.
package com.lansosdk.box;

import android.content.Context;
import android.media.MediaPlayer;

public class LSOLiveLayer extends LSOCamLayer {
    public static final int TYPE_BITMAP = 3, TYPE_VIDEO = 7, TYPE_CAMERA = 8;
    private final PlayerController controller;

    public LSOLiveLayer(Context context, int type, String path, int width, int height,
                        int compWidth, int compHeight, int viewWidth, int viewHeight) {
        super(type);
        setContext(context);
        setOriginalInfo(path, width, height, 0);
        setCompSize(compWidth, compHeight, viewWidth, viewHeight);
        setScaleType(type == TYPE_CAMERA ? LSOScaleType.CROP_FILL_COMPOSITION : LSOScaleType.VIDEO_SCALE_TYPE);
        controller = type == TYPE_VIDEO ? new PlayerController(path) : null;
    }

    @Override
    public IVideoController getVideoController() {
        return controller;
    }

    /** Stops a video layer's sound once the layer leaves the composition. */
    public void release() {
        if (controller != null) controller.player.release();
        releaseAll();
    }

    static class PlayerController implements IVideoController {
        final MediaPlayer player = new MediaPlayer();
        private OnIVideoControllerListener listener;

        PlayerController(String path) {
            try {
                player.setDataSource(path);
                player.prepare();
                player.setLooping(true);
                player.start();
            } catch (Exception e) {
                LSOLog.e("video layer: cannot play " + path, e);
            }
            player.setOnCompletionListener(mp -> {
                if (listener != null) listener.onCompleted();
            });
        }

        @Override public void start() { try { player.start(); } catch (IllegalStateException ignored) {} }
        @Override public boolean isPlaying() { try { return player.isPlaying(); } catch (IllegalStateException e) { return false; } }
        @Override public void pause() { try { player.pause(); } catch (IllegalStateException ignored) {} }
        @Override public void setLooping(boolean loop) { player.setLooping(loop); }
        @Override public boolean isLooping() { return player.isLooping(); }
        @Override public void setVolume(float volume) { player.setVolume(volume, volume); }
        @Override public void setOnIVideoControllerListener(OnIVideoControllerListener l) { listener = l; }
    }
}
