/*
 * Renders one bitmap off-screen on its own thread and hands each rendered frame to a listener as a
 * new ARGB_8888 bitmap. start() launches the thread and blocks until run() has made a GL context
 * current. run() then draws a BitmapLayer once per entry in filters, or once with all
 * linkedFilters chained, and reads pixels back after each draw. It then releases GL resources,
 * calls the completion listener and signals again. stop() and waitForFinish() block on that last
 * signal, and stop() also clears mRunning so the filter loop ends early.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.lansosdk.LanSongFilter.LayerFilter;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * 本类和BitmapLayer的作用一样,只是运行在单独的线程里, 每渲染完一次,通过回调把bitmap传出去.
 * 可以使用任何滤镜对图片进行渲染. 这个类不能做动画. <br/>
 */
public class BitmapGetFilters implements Runnable {
	private final Object lock = new Object();
	private volatile boolean mReady = false;

	private Bitmap bitmap=null;

	private GLContext glContext;

	private int width=0;
	private int height=0;
	private float rotation=0;

	private ArrayList<LayerFilter> filters =null; 
	private ArrayList<LayerFilter> linkedFilters =null;
    private onGetFiltersOutFrameListener mOutFrame=null;
    private onGetFiltersCompletedListener mCompleted=null;

	private PixelReader pixelReader=null; //使用PixelBuffer读取RGBA数据.
	private IntBuffer pixelBuffer;

	/**
	 * Set once the GL context is current and never cleared, so start() returns false when no
	 * thread was launched or run() failed before that point.
	 */
	private boolean mStarted=false;
	private boolean mRunning=false;

	public BitmapGetFilters(Bitmap bitmap, ArrayList<LayerFilter> filters) {
		Bitmap b = BitmapUtils.prepareBitmap(bitmap);
		this.width = b.getWidth();
		this.height = b.getHeight();
		this.bitmap = b;
		this.filters = filters;
	}
	
	public BitmapGetFilters(Context ctx,Bitmap bitmap, ArrayList<LayerFilter> filters) {
		Bitmap b = BitmapUtils.prepareBitmap(bitmap);
		this.width = b.getWidth();
		this.height = b.getHeight();
		this.bitmap = b;
		this.filters = filters;
	}
	

	/**
	 * mReady is cleared once the wait ends, so a signal() that comes before this call still ends
	 * the wait. Interrupts are swallowed and the wait continues.
	 */
	private void waitForSignal() {
		synchronized (this.lock) {
			while (!this.mReady) {
				try {
					this.lock.wait();
				} catch (InterruptedException ignored) {
				}
			}
			this.mReady = false;
		}
	}

	private void signal() {
		synchronized (this.lock) {
			this.mReady = true;
			this.lock.notify();
		}
	}
	/**
	 * Reads width*height RGBA pixels from the current framebuffer, one int per pixel, into a fresh
	 * bitmap. The position is reset before both the read and the copy because copyPixelsFromBuffer
	 * starts at the buffer's current position.
	 */
	private void readFrameFromGl() {
		if (this.pixelBuffer != null  && mOutFrame!=null) {
			this.pixelBuffer.position(0);
			GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
					GLES20.GL_UNSIGNED_BYTE, this.pixelBuffer);

			Bitmap bmp = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			this.pixelBuffer.position(0);
			bmp.copyPixelsFromBuffer(this.pixelBuffer);
            mOutFrame.onOutFrame(this, bmp);
		}
	}
	/**
	 * A null buffer from the PixelReader means no frame is ready, and nothing is sent to the
	 * listener.
	 */
	private void readFrameFromBuffer() {
		if (mOutFrame != null) {
			ByteBuffer buf = pixelReader.readPixels();
			if (buf != null) {
				Bitmap bmp = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				buf.rewind();
				bmp.copyPixelsFromBuffer(buf);
				
				mOutFrame.onOutFrame(this, bmp);
			}
		}
	}

	public boolean isRunning(){
		return mRunning;
	}

	public void release(){
		stop();
	}
	/**
	 * 线程执行: 逐个应用滤镜进行渲染,并输出画面.
	 */
	public void run() {

		BitmapLayer  layer=null;
		try {
			this.width=BitmapUtils.alignSize(this.width);
			this.height=BitmapUtils.alignSize(this.height);

			if(rotation==90 || rotation==270){
				int  tmp=this.width;
				this.width=this.height;
				this.height=tmp;
			}
			
			this.glContext=new GLContext();
			this.glContext.create(this.width,this.height);
			this.glContext.makeCurrent();

			mStarted=true;
			mRunning=true;
			// Releases start() only after the context is current; if setup throws, the catch block
			// still signals.
			signal();
			
			ViewportController.setViewport(this.width, this.height);
			ViewportController.apply();
			
			pixelReader =new  PixelReader(width, height); 
			this.pixelBuffer = IntBuffer.allocate(this.width * this.height);
			
			
			layer=new BitmapLayer(bitmap,width,height,null,DrawPadUpdateMode.AUTO_FLUSH);
			layer.init();
			layer.setRotate(rotation);
			layer.setScaledValue(width, height);//设置为全屏的宽高,让画面能全屏.
			
			/***如果设置了使用多个滤镜
			 * 
			 */
			if (this.filters != null) {
				for (int i = 0; i < filters.size(); i++) {
					//允许线程中断运行
					if(mRunning == false){
						break;
					}
	
					LayerFilter mFilter = filters.get(i);
					layer.setFilter(mFilter);
					// If the frame cannot be cleared, the remaining filters are skipped and run()
					// goes straight to cleanup.
					if(LayerShader.clearFrame(0,0,0,0,4)){
						layer.onUpdate();
						layer.onPause();
						layer.onDraw();
						LayerShader.finishFrame();
						if(RenderFlags.usePixelReader()){
							readFrameFromBuffer();
						}else{
							readFrameFromGl();
						}
					}else{
						break;
					}
				}
				
				if(RenderFlags.usePixelReader()){
					readFrameFromBuffer();
				}
			}else{  
				/**
				 *如果设置的是一组要同时使用的滤镜.
				 */
				if(this.linkedFilters!=null){

					layer.setFilterList(linkedFilters);
					if(LayerShader.clearFrame(0,0,0,0,4)){
						layer.onUpdate();
						layer.onPause();
						layer.onDraw();
						LayerShader.finishFrame();
						if(RenderFlags.usePixelReader()){
							readFrameFromBuffer();
						}else{
							readFrameFromGl();
						}
						
						if(RenderFlags.usePixelReader()){
							readFrameFromBuffer();
						}
					}
				}
			}
			
			mRunning = false;
			layer.onRelease();
			layer=null;
			
			if(this.glContext!=null){
				this.glContext.release();
				this.glContext=null;
			}
			
			if(mCompleted!=null){
				mCompleted.onCompleted(this);
			}
			// Wakes a caller blocked in stop() or waitForFinish(), after the completion callback
			// has run on this thread.
			signal();
		} catch (Exception e) {
			// Cleanup mirrors the normal path and still signals, so a caller blocked in start() or
			// stop() is not left waiting.
			mRunning =false;
			if(layer!=null){
				layer.onRelease();
			}
			if(this.glContext!=null){
				this.glContext.release();
				this.glContext=null;
			}
			signal();
			e.printStackTrace();
			LSOLog.e("BitmapGetFilters run is error!!!",e);
		}
	}

	public void setBitmapLinkFilters(ArrayList<LayerFilter> filters){
		this.linkedFilters=filters;
		this.filters=null;
	}

	public void setDrawpadOutFrameListener(onGetFiltersOutFrameListener outframe){
		this.mOutFrame=outframe;
	}
	
	public void setGetFiltersCompletedListener(onGetFiltersCompletedListener ed){
		this.mCompleted=ed;
	}
	
	/**
	 * 设置旋转角度, 同setRotateAngle.
	 * @param rorate 角度值.
	 */
	public void setRorate(float rorate){
		setRotateAngle(rorate);
	}

	/**
	 * 设置Drawpad的旋转角度.
	 * 
	 * 是旋转Bitmap的角度.
	 * @param rorate
	 */
	public void setRotateAngle(float rorate){
		// The bitmap itself is rotated, so width and height follow the new bitmap, e.g. 640x480 at
		// 90 degrees gives 480x640. rotation is then reset to 0 so the layer adds no second
		// rotation. This also replaces any size set earlier by setScaleWH.
		this.rotation=rorate;
		
		Matrix matrix=new Matrix();
		matrix.postRotate(rorate);
		
		this.bitmap =Bitmap.createBitmap(this.bitmap,0,0,
				this.bitmap.getWidth(),this.bitmap.getHeight(),matrix,true);
		this.width=bitmap.getWidth();
		this.height=bitmap.getHeight();
		this.rotation=0;
	}
	/**
	 * 设置输出画面的宽高.
	 * 本设置必须在未启动状态时,有效
	 * @param w
	 * @param h
	 */
	public void setScaleWH(int w,int h){
	    // Ignored for non-positive sizes or while running; run() still aligns the values before
	    // use.
	    if(w>0 && h>0){
	    	if(!mRunning)
	    	{
	    		width=w;
	    		height=h;
	    	}
	    }
	}

	public boolean start(){
		// Without an out-frame listener no thread starts. mReady is reset so a signal left over
		// from an earlier run cannot end the wait early.
		if(!this.mRunning && mOutFrame!=null)
		{
			mReady = false;
			new Thread(this).start();
			waitForSignal(); //等待线程初始化完成.
		}
		return mStarted;
	}
	public void stop

	(){
		// Clearing mRunning stops the filter loop at its next check; the wait then lasts until
		// run() signals its end.
		if(this.mRunning){
			this.mRunning=false;
			this.waitForSignal(); //线程结束后,会发信号的.
		}
		this.mRunning=false;
	}

	public void waitForFinish(){
		if(this.mRunning){
            //等待信号:run结束.
			this.waitForSignal(); //线程结束后,会发信号的.
		}
		this.stop();
	}
}
