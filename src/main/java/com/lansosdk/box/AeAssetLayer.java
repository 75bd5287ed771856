/*
 * Drives one AE asset as a layer: prepareFrame maps the layer clock to an asset frame, and
 * drawFrame applies that frame's size, centre, rotation, alpha and visibility. drawFrame then
 * renders the bitmap or video held by AeAssets.Media.getInstance() through a MediaRenderer into
 * the layer texture. That media texture is rebuilt only on the first draw or after the asset
 * reports a media change, and a video texture is refetched when the asset-relative time moves.
 * onStart and onStop forward to the asset, and releaseMedia stops it when a frame turns invisible
 * after a draw.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

public final class AeAssetLayer extends AeLayerBase {
    /**
     * Guards ready; onPrepare notifies one thread waiting on it.
     */
    private final Object lock = new Object();
    private int outputTexture = -1;

    // 动画是否已经准备好
    private volatile boolean ready = false;

    // 当前时间的帧是否已经处理过
    private boolean dirty = false;

    // 记录上次计算的时间，方便跟这次时间做对比判断是否需要进行下次的动画计算
    private long lastTimeUs = -1;

    private AeAssets.Asset asset;

    //每个ae动画文件的大小
    private int layerWidth;
    private int layerHeight;

    private int sourceTexture = -1;
    // Whether sourceTexture is a bitmap upload of this layer; a video's texture belongs to the video.
    private boolean ownsTexture = false;
    private int mediaWidth;
    private int mediaHeight;

    private AeFrames.Frame currentFrame;
    private MediaRenderer renderer = null;
    private boolean needsRefresh;

    private long lastSequenceUs = -1;

    /**
     * @param asset:      ae动画的素材
     *                    ;
     */
    public AeAssetLayer(AeAssets.Asset asset) {
        super(1);
        // Layer size is the asset size passed through BoxUtils.alignSize; drawFrame multiplies it
        // by each frame's width and height factors.
        layerWidth = BoxUtils.alignSize(asset.width);
        layerHeight = BoxUtils.alignSize(asset.height);

        setup(null, layerWidth, layerHeight, asset.duration);
        setStartTime(asset.startTimeUs);

        this.asset = asset;

    }

    @Override
    protected final int onPrepare() {
        super.onPrepare();
        synchronized (lock) {
            ready = true;
            lock.notify();
        }
        return 0;
    }

    @Override
    protected final boolean prepareFrame() {
        // Once a frame has been drawn for this exact time, the lookup is skipped and the cached
        // frame decides the result.
        if (dirty && lastTimeUs == currentTimeUs) {
            return currentFrame != null;
        }
        dirty = false;
        lastTimeUs = currentTimeUs;
        // 根据当前的图层时间得到资源的帧
        if (asset == null || currentTimeUs < asset.startTimeUs) {
            return false;
        }
        // Scales time since the asset start into a frame index: 1,500,000 with duration 3,000,000
        // and frameCount 90 gives 45.
        int assetLastTime = (int) (((float) (currentTimeUs - asset.startTimeUs) / asset.duration) * asset.frameCount);
        currentFrame = asset.getFrame(assetLastTime);
        if (currentFrame == null) {
            return false;
        }
        // An invisible frame is not drawn; if a draw happened since the last release, media is
        // released once and needsRefresh cleared, so later invisible frames skip the release.
        if (currentFrame.visible) {
            return true;
        } else if (needsRefresh) {
            releaseMedia();
            needsRefresh = false;
        }
        return false;
    }

    @Override
    protected final void onFrameDrawn() {
        super.onFrameDrawn();
        dirty = true;
    }

    @Override
    protected final void onStart() {
        if (asset != null)
            asset.start();
    }

    @Override
    protected final void onStop() {
        if (asset != null)
            asset.stop();
    }

    @Override
    protected final void drawFrame() {
        if (currentFrame == null) {
            return;
        }
        setDisplaySize(currentFrame.widthScale * layerWidth, currentFrame.heightScale * layerHeight);
        setCenter(currentFrame.x, currentFrame.y);
        setRotation(currentFrame.rotation);
        setAlpha(currentFrame.alpha);
        setVisible(currentFrame.visible);
        needsRefresh = true;
        // Media is set up on the first draw, while sourceTexture is still -1, or after the asset
        // flags a media change; the old renderer goes first because its sizes depend on the media.
        if (sourceTexture == -1 || asset.isMediaChanged()) {
            asset.clearMediaChanged();
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            if (AeAssets.Media.getInstance().bitmap != null) {
                Bitmap bitmap = AeAssets.Media.getInstance().bitmap;
                // Only a bitmap upload made here is deleted.
                if (ownsTexture) {
                    TextureLoader.deleteTexture(sourceTexture);
                }
                sourceTexture = -1;
                sourceTexture = TextureLoader.loadBitmap(bitmap, -1, false);
                ownsTexture = true;
                mediaWidth = bitmap.getWidth();
                mediaHeight = bitmap.getHeight();
            } else if (AeAssets.Media.getInstance().video != null) {
                mediaWidth = AeAssets.Media.getInstance().video.getWidth();
                mediaHeight = AeAssets.Media.getInstance().video.getHeight();

                if (ownsTexture) {
                    TextureLoader.deleteTexture(sourceTexture);
                    ownsTexture = false;
                }
                // Video time is measured from the asset start.
                long seqUs = currentTimeUs - asset.startTimeUs;
                sourceTexture = AeAssets.Media.getInstance().video.getTexture(seqUs);
            }
            // The renderer maps media size onto layer size and is recreated on every media change.
            renderer = new MediaRenderer(mediaWidth, mediaHeight, layerWidth, layerHeight);
            renderer.setMode(0);
        }
        // Offset and scale are read from the shared media on every draw, so changing them needs no
        // rebuild.
        renderer.setOffset(AeAssets.Media.getInstance().getOffsetX(), AeAssets.Media.getInstance().getOffsetY());
        renderer.setScale(AeAssets.Media.getInstance().getScaleX(), AeAssets.Media.getInstance().getScaleY());
        if (AeAssets.Media.getInstance().video != null) {
            long seqUs = currentTimeUs - asset.startTimeUs;
            // A new video texture is fetched only when the asset-relative time differs from the
            // last fetch.
            if (seqUs != lastSequenceUs) {
                sourceTexture = AeAssets.Media.getInstance().video.getTexture(seqUs);
                lastSequenceUs = seqUs;
            }
        }
        outputTexture = renderer.render(sourceTexture);
        setTexture(outputTexture);
        super.drawFrame();
    }

    @Override
    protected final void onRelease() {
        super.onRelease();
        // Stops the asset, then frees the owned bitmap texture and the renderer.
        releaseMedia();
        if (ownsTexture) {
            TextureLoader.deleteTexture(sourceTexture);
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    // 释放媒体资源
    @Override
    protected final void releaseMedia() {
        super.releaseMedia();
        if (asset != null)
            asset.stop();
    }


}
