/*
 * Shows frames of an LSOAeCompositionAsset as a layer covering the whole pad. Each updateTexture
 * reads the frame for the layer time minus startUs into a YUV or RGBA buffer, as the asset's
 * isRgbaOutput decides. It then makes a texture through YuvConverter or a direct RGBA upload, and
 * drawLayer draws that texture across the pad. Both do nothing outside the startUs–endUs range.
 * initLayer builds the GL objects and wakes a thread blocked in waitInit.
 */
package com.lansosdk.box;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class LSOAECompositionLayer extends Layer {

    /*AE合成的数据源*/
    private LSOAeCompositionAsset asset;

    private final ShaderProgram renderProgram = new ShaderProgram(ShaderSources.DEFAULT);

    private YuvConverter processor = null;

    // 用于 AE 图层的显示（全屏贴图）
    private float[] transformMatrix = new float[16];

    private final Object lock = new Object();

    private volatile boolean frameReady = false; // 是否已经初始化完成

    private long startUs = 0;   //起始时间戳, 如果在start之前,不进行绘制.
    private long endUs = Long.MAX_VALUE; //结束时间戳, 如果在end之后,不进行绘制.
    private int textureId = -1;

    private boolean initialized = false;

    private byte[] yuvFrame;
    private byte[] rgbaFrame;

    private boolean rgbaMode ;

    public LSOAECompositionLayer(LSOAeCompositionAsset aeAsset, int videoWidth, int videoHeight) {
        super(videoWidth, videoHeight, null, DrawPadUpdateMode.AUTO_FLUSH);
        asset = aeAsset;
        rgbaMode=aeAsset.isRgbaOutput();
        // Buffer size follows the pixel format: RGBA takes 4 bytes per pixel and YUV 4:2:0 takes
        // 1.5, so a 1280×720 frame needs 3,686,400 or 1,382,400 bytes.
        if (rgbaMode) {
            LSOLog.d("LSOAECompositionLayer get frame from rgba");
            rgbaFrame = new byte[aeAsset.getFrameWidth() * aeAsset.getFrameHeight() * 4];
        }else {
            yuvFrame = new byte[aeAsset.getFrameWidth() * aeAsset.getFrameHeight() * 3 / 2];
        }
        this.transform = new QuadTransform(renderProgram);

        this.layerWidth = aeAsset.getFrameWidth();
        this.layerHeight = aeAsset.getFrameHeight();
    }

    /**
     * Both ends are inclusive; with the default range every non-negative time is inside.
     */
    private boolean isInRange() {
        if ((timestampUs >= startUs) && (timestampUs <= endUs)) {
            return true;
        }
        return false;
    }

    protected final void setRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    protected final int initLayer() {
        super.initLayer();

        // Pixel-space projection over the pad, with the quad centred and sized to cover it.
        MatrixUtils.ortho(transformMatrix, 0f, padWidth, 0f, padHeight);
        transform.setCenter(padWidth / 2f, padHeight / 2f);
        transform.setSize(padWidth, padHeight);
        // The converter exists only in YUV mode, and updateTexture picks its path by whether it
        // exists.
        if(!rgbaMode) {
            processor = new YuvConverter(padWidth, padHeight, layerWidth, layerHeight, true);
        }
        setScaledToPadSize();
        updateScale();
        synchronized (lock) {
            frameReady = true; // 初始化完成
            lock.notify();
        }
        return 0;
    }

    @Override
    protected final void updateTexture() {
        if (!isInRange()) {
            return;
        }

        long currentUs = timestampUs - startUs;

        byte[] dataPtr=null;
        if(rgbaMode) {
            dataPtr=rgbaFrame;
        }else {
            dataPtr=yuvFrame;
        }

        boolean ret = this.asset.readFrame(dataPtr,currentUs);
        int repeatCount = 0;  //同步等待数据
        // Retries up to 20 times, 10 ms apart, about 200 ms in all, unless the asset reports
        // decoding ended at this time; the texture step below runs with whatever the buffer then
        // holds.
        while(!ret && repeatCount < 20 && !this.asset.isDecodeEnd(currentUs)){
            ret = this.asset.readFrame(dataPtr, currentUs);
            BoxUtils.sleepMs(10);
            repeatCount++;
        }
        if (!ret) {
            LSOLog.e("LSOAECompositionLayer get frame data error. repeat: " + repeatCount + " getUs:" + currentUs);
        }

        int outTextureId=-1;
        if (processor != null) {
            processor.update(dataPtr, false, true);
            processor.render();
            outTextureId=processor.getTextureId();
        }else {
            // Passing the previous textureId lets TextureLoader reuse one texture across frames;
            // releaseLayer deletes it.
            textureId = TextureLoader.loadRgba(ByteBuffer.wrap(dataPtr), layerWidth, layerHeight, textureId);
            outTextureId=textureId;
        }
        setCurrentTexture(outTextureId);

        super.updateTexture();
    }


    @Override
    protected final void drawLayer() {
        if (!isInRange()) {
            return;
        }

        if (isDisplayed()) {
            transform.draw(currentTexture, transformMatrix, getOpacity());
        }
    }

    @Override
    protected final void releaseLayer() {
        super.releaseLayer();
        asset = null;
        if (processor != null) {
            processor.release();
            processor = null;
        }
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }

    /*
     * 等待初始化完成.
     */
    @Override
    protected final boolean waitInit() {
        synchronized (lock) {
            // Clearing the flag first means true comes back only if initLayer runs during this
            // wait of at most 500 ms.
            frameReady = false; // 重置为false,等待初始化完成后再刷新为true.
            try {
                lock.wait(500);
            } catch (Exception e) {
            }
        }
        return frameReady;
    }

    @Override
    protected final void onDrawStart() {

    }

    @Override
    protected final boolean canDraw() {
        return true;
    }

    @Override
    protected final boolean isFrameAvailable() {
        return true;
    }

    @Override
    protected final void onPause() {
        super.onPause();

    }

    @Override
    protected final void onResume() {
        super.onResume();

    }

    @Override
    protected final void onStop() {
        super.onStop();

    }
}
