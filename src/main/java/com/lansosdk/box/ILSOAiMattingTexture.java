/*
 * Contract for a GPU matting engine: asynchronous init, readiness and enable flags, camera
 * switching on the GL thread, and per-frame segmentation of an input texture.
 */
package com.lansosdk.box;

public interface ILSOAiMattingTexture {

	/*
	 * 释放...
	 * */
	public void release();

	public void setEnable(boolean isEnable);
	/*
	 * 是否准备好;
	 * */
	public boolean isReady();
	/*
	 * init 初始化抠图引擎, 异步执行.
	 * */
	public  void initAsync(int deviceWholeElec);
	
	
	/*
	 * 切换输入摄像头
	 * [注意]这个函数要在OpenGL线程里面调用
	 */
	public void changeCameraOnGPU();

	
	public  int segmentTextureOnGPU(boolean mIsActive, int inputTex, float[] texMatrix,
			boolean isLayerPass, int width, int height) throws Exception;
}
