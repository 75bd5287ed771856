/*
 * Loads a person-segmentation model into the SegmentEngine singleton and runs it on RGBA byte
 * frames or on GL textures. All state is static: the context and modelDir stored by initSDK, the
 * current modelName and modelKey, the loaded and supported flags, and an optional background init
 * thread. Each segment or release call first joins any pending init thread. If no model is loaded
 * yet, the segment calls load the high-precision model. Switching models unloads the current one,
 * then loads the new one on the calling thread, or, for useFastModel, on an InitTask thread.
 */
package com.lansosdk.box;

import android.content.Context;

public class LSOLiveSegmentAPI {

	static boolean supported = false;
	public static boolean supportGPU=false;

	private static String modelDir;
	static String modelName, modelKey;
	private static Context context;
	/**
	 * Set after SegmentEngine.init is called for the current model and cleared by unloadModel; the
	 * segment calls check it to decide whether to load.
	 */
	static boolean loaded = false;

	/**
	 * Non-null from startInitThread until a waitForInit join or a sync model switch clears it.
	 */
	static Thread initThread = null;

	/**
	 * This shares the class lock with waitForInit, so only one InitTask is started; a call while
	 * one is still pending does nothing.
	 */
	private static synchronized void startInitThread(Context context, String modelDir) {
		if (initThread == null) {
			initThread = new Thread(new InitTask(context, modelDir));
			initThread.start();
		}
	}

	private static void unloadModel() {
		ModelConfig.load();
		// Joins any background load before unloading, so the unload cannot overlap a load in
		// progress.
		waitForInit();
		SegmentEngine.getInstance().unload();
		loaded = false;
	}
	
	private static synchronized void waitForInit() {
		if (initThread != null) {
			try {
				initThread.join();
				// If join is interrupted, the reference is kept, so the next call joins again.
				initThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化本SDK,请在你的applicaion中来调用以便提前加载资源.
	 * @param context 上下文
	 * @param modelDir 模型要在的路径:一般放在外部路径sd卡上.
	 */
	public static void initSDK(Context context, String modelDir) {
		LSOLiveSegmentAPI.context = context;
		LSOLiveSegmentAPI.modelDir = modelDir;
		ModelConfig.init(context, modelDir);
	}

	/**
	 * 是否是精度高的切换
	 * 
	 * @return 精度高的模型返回true
	 */
	public static boolean isGoodModel() {
		// This compares references, so it is false while modelKey is still null.
		return modelKey == ModelConfig.GOOD_MODEL_KEY;
	}

	/**
	 * 本SDK是否支持当前机子(指初始化成功).
	 * @return true支持.
	 */
	public static boolean isSupport() {
		return supported;
	}

	/**
	 * 当前机子cpu是否支持FP16,如果支持,那么就可以使用在ARM端使用GPU,速度更快,更省电.
	 * @return true支持.
	 */
	public static boolean isSupportGPU(){
		return supportGPU;
	}

	/**
	 * 当前的抠图是在Arm端,GPU上来做的时候,所使用的.
	 * 当使用完毕了,可以在最后释放资源.
	 */
	public static void releaseOnGPU(){
		// Joins a pending background load first, so release does not run while that load is in
		// progress.
		waitForInit();
		SegmentEngine.getInstance().release();
	}
	/**
	 * 对本次视频帧进行抠图.
	 * 如果模型还没有加载,则先加载精度高的模型.
	 * @param in 输入的RGBA视频帧数据
	 * @return 抠图后的数据
	 * @throws Exception
	 */
	public static byte[] segmentRgba(byte[] in) throws Exception {

		waitForInit();
		// Lazy load of the high-precision model: loaded becomes true even when init returns false,
		// so init is not retried and supported holds the result.
		if (!loaded) {
			supported = SegmentEngine.getInstance().init(context, modelDir, ModelConfig.GOOD_MODEL_NAME,
					ModelConfig.GOOD_MODEL_KEY);
			modelName = ModelConfig.GOOD_MODEL_NAME;
			modelKey = ModelConfig.GOOD_MODEL_KEY;
			loaded = true;
		}
		return SegmentEngine.getInstance().segment(in);
	}

	// 原始视频帧,和抠图后的视频帧,必要要GLSurfaceView 相同的GL环境下
	/**
	 * GPU上使用抠图的方法，该方法输入的是源视频帧的纹理id，注意，该方法一般在OpenGL环境下，比如放在SurfaceTexture.OnFrameAvaliableListener()里。
	 * 请注意方法的次序和调用.
	 * @param isOESTexture 是否是OES
	 * @param textureID 视频帧的纹理ID.
	 * @param transformMatrix 纹理的变换矩阵
	 * @param width 视频帧的宽
	 * @param height 视频帧的高
	 * @return 返回抠图后的纹理.
	 * @throws Exception
	 */
	public static int segmentTextureOnGPU(boolean isOESTexture, int textureID, float[] transformMatrix, int width,
			int height) throws Exception {
		// Same wait and lazy load as segmentRgba, here on the caller's GL thread.
		waitForInit();
		if (!loaded) {
			supported = SegmentEngine.getInstance().init(context, modelDir, ModelConfig.GOOD_MODEL_NAME,
					ModelConfig.GOOD_MODEL_KEY);
			modelName = ModelConfig.GOOD_MODEL_NAME;
			modelKey = ModelConfig.GOOD_MODEL_KEY;
			loaded = true;
		}
		return SegmentEngine.getInstance().segmentTexture(isOESTexture, textureID, transformMatrix, width, height);
	}

	
	/**
	 * 使用精度高的模型，在当前线程加载;
	 */
	public static void useGoodModel(){
		useGoodModelSync();
	}

	/**
	 * 使用精度高的模型，前台线程加载.
	 */
	public static void useGoodModelSync(){
		ModelConfig.load();
		
		// When the high-precision model is already current, nothing is reloaded.
		if(modelKey==null || modelKey!=ModelConfig.GOOD_MODEL_KEY)
		{
			unloadModel();
			LSOLog.d("\u91c7\u7528useGoodModelSync....");
			modelName = ModelConfig.GOOD_MODEL_NAME;
			modelKey =  ModelConfig.GOOD_MODEL_KEY;
			
			try {
				supported = SegmentEngine.getInstance().init(context, modelDir,modelName, modelKey);
				loaded = true;
			} catch (Exception e) {
				LSOLog.e("use fast mode sync is error. ");
				supported = false;
				modelKey = null;
			}
		}
		initThread=null;
	}
	
	
	/**
	 * 采用速度快,精度差的模型,在后台线程加载
	 */
	public static void useFastModel() {
		ModelConfig.load();
		// The new name and key are set before the thread starts, because startInitThread passes
		// only context and modelDir.
		if(modelKey==null || modelKey!=ModelConfig.FAST_MODEL_KEY){
			unloadModel();
			LSOLog.d("\u91c7\u7528.useFastModel...");
			
			modelName = ModelConfig.FAST_MODEL_NAME;
			modelKey = ModelConfig.FAST_MODEL_KEY;
			startInitThread(context, modelDir);
		}
	}

	/**
	 * 快速切换模型到快速模式，在前台线程加载;用于抠人的实时视频帧
	 */
	public static void useFastModelSync() {
		ModelConfig.load();
		if(modelKey==null || modelKey!=ModelConfig.FAST_MODEL_KEY){
			unloadModel();
			LSOLog.d("\u91c7\u7528.useFastModelSync...");
			
			modelName = ModelConfig.FAST_MODEL_NAME;
			modelKey = ModelConfig.FAST_MODEL_KEY;
			
			try {
				supported = SegmentEngine.getInstance().init(context, modelDir, modelName, modelKey);
				loaded = true;
			} catch (Exception e) {
				LSOLog.e("use fast mode sync is error. ");
				supported = false;
				modelKey = null;
			}
			
			initThread=null;
		}
		
	}

	

}
