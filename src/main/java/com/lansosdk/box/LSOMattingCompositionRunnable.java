/*
 * Runs an offscreen OpenGL compositor on its own Looper thread. It blends a background layer set
 * and an overlay layer set, which includes a DataLayer fed with NV21 or RGBA frames, into one
 * output frame. Caller threads stage layer changes in shared fields and request a refresh, and
 * refreshLayers applies those staged changes on the render thread. To get a frame, a caller pushes
 * data, requests a render and blocks on renderLock until renderFrame either reads pixels into
 * outputBytes or signals the native side. start() must succeed before other calls work, and
 * cancel() ends the loop so run() can release the GL resources.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;

import com.visionsdk.box.LSOOpenNative;
import com.visionsdk.box.LSOOpenNativeCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// 处理Matting的 Runnable.

public class LSOMattingCompositionRunnable implements Runnable {
	private Context context;
	/**
	 * Composition size, used for the GL surface, the pixel readback buffer and the size-based
	 * scale choice of gif and green layers.
	 */
	protected int compWidth;
	protected int compHeight;
	private GLContext glContext;

	/**
	 * Set by setBackGroundPath and setBackGroundBitmapPath for the background currently being
	 * installed.
	 */
	OnSetCompletedListener setCompletedListener;

	/**
	 * Background layers are drawn first in renderFrame and overlay layers after them, so overlays
	 * end up on top.
	 */
	LayerManager backGroundManager;
	LayerManager overLayerManager;
	/**
	 * Set only after run() finishes GL setup and read by start() as its result; nothing resets it
	 * afterwards.
	 */
	private boolean started = false;

	/**
	 * Started only in native-callback mode, to run NativeRenderTask next to the Looper thread.
	 */
	private Thread nativeThread;
	private Thread runnerThread;
	/**
	 * Handshake monitor: start() and updateDataParams hold it while waiting, and notifyWaiter
	 * wakes them from the render thread.
	 */
	private final Object waitLock = new Object();

	/**
	 * Callers hold this while requesting a render and waiting, and renderFrame notifies it after
	 * each frame it finishes.
	 */
	final Object renderLock = new Object();
	/**
	 * True from the end of setup until cancel() or a draw failure; most public methods return
	 * early when it is false.
	 */
	AtomicBoolean running = new AtomicBoolean(false);

	private RunnableHandler handler;
	/**
	 * Data layer that receives pushed frames; refreshLayers swaps it for updatingLayer.
	 */
	DataLayer mattingLayer;
	/**
	 * Passed to the managers as their duration and to most new layers as their start time.
	 */
	long maxDuration = Long.MAX_VALUE;
	/**
	 * Staged by updateDataParams and cleared by refreshLayers once installed; non-null means a
	 * parameter change is still in flight.
	 */
	DataLayer updatingLayer;

	OnRemoveCompletedListener removeCompletedListener;

	/**
	 * Copied into every new DataLayer created by updateDataParams and addNv21Layer.
	 */
	private LSOGreenMattingType greenMattingType = LSOGreenMattingType.NONE;

	/**
	 * Background currently held by backGroundManager.
	 */
	LSOCamLayer backGroundLayer = null;

	/**
	 * Bitmap background already handed to backGroundManager but not yet promoted to
	 * backGroundLayer.
	 */
	LSOCamLayer pendingBackGroundLayer = null;
	/**
	 * True from the moment a background is staged until it is installed or dropped; while true,
	 * new background requests are refused.
	 */
	AtomicBoolean backGroundAdding = new AtomicBoolean(false);

	/**
	 * Video background still preparing; prepareBackGround promotes or drops it.
	 */
	BackGroundVideoLayer backGroundVideoLayer = null;
	/**
	 * Start of preparation, in ms, measured against the 4000 ms timeout in prepareBackGround.
	 */
	private long backGroundStartTime;// ms

	/**
	 * Applied to the media player only once the video background is ready.
	 */
	private float backGroundVolume = 0;

	/**
	 * -1 means no pending move; otherwise surfaceLayer is moved to this index on the next refresh
	 * that sees an added layer.
	 */
	int overlayIndex = -1;
	LSOCamLayer surfaceLayer = null;

	/**
	 * Staged green-screen layer; refreshLayers clears it after posting GreenLayerAddedTask.
	 */
	LSOCamLayer greenLayer;
	/**
	 * Counts green video layers: capped at 10, decremented when a layer of type 12 is removed, and
	 * not increased for image files.
	 */
	private int greenFileCount = 0;

	/**
	 * Filled by setOverLayList and drained by applyOverLayList; the list object itself is the lock
	 * for both.
	 */
	private List<LSOCamLayer> pendingOverLayers = new ArrayList<LSOCamLayer>();

	// surfaceLayer
	SurfaceLayer switchingLayer;
	/**
	 * switchSurfaceLayer stages the pair; once switchingLayer is ready, it takes replacedLayer's
	 * index in the overlay list.
	 */
	SurfaceLayer replacedLayer;

	/**
	 * Listener for the green layer being added; each other add method sets it to null.
	 */
	OnAddPathListener addPathListener;

	/**
	 * Created lazily on the first non-native render. outputBytes is allocated at the same time and
	 * then reused, so every push returns the same array, overwritten by later frames.
	 */
	PixelReader2 pixelReader = null;
	byte[] outputBytes = null;

	   //打开native code时 
		protected LSOOpenNativeCallback openNativeCallback; 
		
		/**
		 * Forwarded to every new matting layer; run()'s cleanup calls onReleaseOnGPU on it.
		 */
		OnLayerTextureOutListener textureOutListener;
	     
		/**
		 * Viewport size used when drawing; set equal to the composition size here.
		 */
		int layerWidth;
		int layerHeight;
		
	    //是否使用native回调输出.
	    boolean useNativeCallback=false;
	   
	/**
	 * -1 until the first elapsedUs call, which fixes the time base.
	 */
	private long startTimeUs=-1;
	
	/**
	 * useNative selects native completion signalling instead of pixel readback. The managers are
	 * created here, so layers can be queued before start().
	 */
	public LSOMattingCompositionRunnable(Context context, int width, int height, boolean useNative) {
		this.context = context;
		this.compWidth = width;
		this.compHeight = height;
		this.backGroundManager = new LayerManager();
		this.overLayerManager = new LayerManager();

		layerWidth=compWidth;
		layerHeight =compHeight;
		
		useNativeCallback = useNative;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();

	}

	/**
	 * Receives 1200 when setup in run() throws and 1204 when LayerShader.beginDraw fails.
	 */
	private OnLanSongSDKErrorListener sdkErrorListener = null;

	public void setOnLanSongSDKErrorListener(OnLanSongSDKErrorListener l) {
		sdkErrorListener = l;
	}

	private void reportError(int errorCode) {
		if (sdkErrorListener != null) {
			sdkErrorListener.onLanSongSDKError(errorCode);
		}
	}

	/**
	 * Waits at most l ms. An interrupt is logged and treated like a wake-up, so callers cannot
	 * tell a timeout from a notify.
	 */
	private void waitFor(long l) {
		synchronized (waitLock) {
			try {
				waitLock.wait(l);
			} catch (InterruptedException e) {
				LSOLog.e("Camera Runnable wait out.", e);
			}
		}
	}

	/**
	 * notify wakes only one waiter; start() and updateDataParams take waitLock before triggering
	 * work, so this cannot fire before their wait releases the lock.
	 */
	final void notifyWaiter() {
		synchronized (waitLock) {
			waitLock.notify();
		}
	}

	/**
	 * Returns after 5000 ms even if no frame was drawn, so the caller gets whatever outputBytes
	 * already holds, null before any readback.
	 */
	private void waitRender() {
		synchronized (renderLock) {
			try {
				renderLock.wait(5000);
			} catch (InterruptedException e) {
				LSOLog.e("Camera Runnable wait out.", e);
			}
		}
	}

	/**
	 * Quits the Looper of the calling thread, so it must run on the render thread for run() to
	 * leave Looper.loop().
	 */
	static void quitLooper() {
		Looper.myLooper().quit();
	}

	// 处理图层的添加, 删除和替换.
	static void refreshLayers(LSOMattingCompositionRunnable runnable) {
		// Completes any pending releases in both managers before new layers are installed.
		runnable.releaseLayers();
		if (runnable.backGroundVideoLayer != null) {
			runnable.prepareBackGround();
		}
		// A bitmap background is promoted only after the manager reports the add; the previous
		// background is removed at that point, never earlier.
		if (runnable.backGroundManager.isLayerAdded() && runnable.pendingBackGroundLayer != null) {
			LSOCamLayer oldLayer = runnable.backGroundLayer;
			if (oldLayer != null) {
				runnable.backGroundManager.removeLayer(oldLayer);
			}
			runnable.backGroundLayer = runnable.pendingBackGroundLayer;
			runnable.pendingBackGroundLayer = null;
			runnable.backGroundAdding.set(false);
			runnable.notifyBackGroundChanged(true);
		}
		// Data-layer swap on the GL thread: initRender needs the current context. replaceLayer
		// keeps the old matting layer's position, the texture listener is moved over, and
		// notifyWaiter then releases updateDataParams.
		DataLayer newLayer = runnable.updatingLayer;
		if (newLayer != null) {
			newLayer.initRender();
			runnable.updatingLayer.setScaleType(LSOScaleType.FILL_COMPOSITION);
			runnable.updatingLayer.setStartTimeUs(runnable.maxDuration);
			runnable.overLayerManager.replaceLayer(runnable.mattingLayer, runnable.updatingLayer);
			(runnable.mattingLayer = runnable.updatingLayer).setOnLayerTextureOutListener(runnable.textureOutListener);
			runnable.mattingLayer.startOutput();
			runnable.updatingLayer = null;
			runnable.notifyWaiter();
		}
		// Removal results are reported through RemoveCompletedTask on ThreadManager, not on this
		// thread.
		if (runnable.overLayerManager.isLayerRemoved()) {
			ThreadManager.getInstance().post(new RemoveCompletedTask(runnable));
		}
		// The switching layer is initialised here but swapped in only once isReady() is true,
		// which may happen in a later refresh or in renderFrame.
		SurfaceLayer nextLayer = runnable.switchingLayer;
		if (nextLayer != null) {
			nextLayer.initRender();
		}
		if (runnable.backGroundVideoLayer != null) {
			runnable.prepareBackGround();
		}
		SurfaceLayer readyLayer = runnable.switchingLayer;
		// Example: if replacedLayer sits at index 2, it is removed and the new layer is inserted
		// at 2. With no replacedLayer, or one not in the list (indexOf returns -1), the new layer
		// goes to index 0.
		if (readyLayer != null && readyLayer.isReady()) {
			int index;
			if (runnable.replacedLayer != null) {
				index = runnable.overLayerManager.getLayers().indexOf(runnable.replacedLayer);
				runnable.overLayerManager.getLayers().remove(runnable.replacedLayer);
			} else {
				index = 0;
			}
			int insertIndex = index >= 0 ? index : 0;
			runnable.overLayerManager.getLayers().add(insertIndex, runnable.switchingLayer);
			runnable.replacedLayer = null;
			runnable.switchingLayer = null;
		}
		// Deferred work that depends on a completed add: the surface-layer reposition from
		// addSurfaceLayer and the green-layer callback.
		if (runnable.overLayerManager.isLayerAdded()) {
			// More than five overlays only logs a message; nothing is refused.
			if (runnable.overLayerManager.getLayers().size() > 5) {
				LSOLog.d("overlay layer size is bigger then 5. ");
			}
			int index = runnable.overlayIndex;
			if (index != -1) {
				runnable.overLayerManager.applyPosition(new LayerPosition(runnable.surfaceLayer, index));
				runnable.overlayIndex = -1;
			}
			LSOCamLayer layer = runnable.greenLayer;
			if (layer != null) {
				ThreadManager.getInstance().post(new GreenLayerAddedTask(runnable, layer));
				runnable.greenLayer = null;
			}
		}
	}

	// 绘制一帧, 并读取输出数据.
	static void renderFrame(LSOMattingCompositionRunnable runnable) {
		// Repeats the background and switching-layer checks each frame, so a layer that becomes
		// ready between refreshes still gets installed.
		if (runnable.backGroundVideoLayer != null) {
			runnable.prepareBackGround();
		}
		SurfaceLayer readyLayer = runnable.switchingLayer;
		if (readyLayer != null && readyLayer.isReady()) {
			int index;
			if (runnable.replacedLayer != null) {
				index = runnable.overLayerManager.getLayers().indexOf(runnable.replacedLayer);
				runnable.overLayerManager.getLayers().remove(runnable.replacedLayer);
			} else {
				index = 0;
			}
			int insertIndex = index < 0 ? 0 : index;
			runnable.overLayerManager.getLayers().add(insertIndex, runnable.switchingLayer);
			runnable.replacedLayer = null;
			runnable.switchingLayer = null;
		}
		// Without a GL context nothing is drawn and renderLock is not notified, so a waiting
		// caller times out after 5 s.
		if (runnable.glContext != null) {
			runnable.releaseLayers();
			runnable.glContext.makeCurrent();
			// Managers are updated with ms-resolution elapsed time before drawing. The background
			// is drawn before the overlays, so overlays cover it.
			runnable.backGroundManager.update(runnable.elapsedUs());
			runnable.overLayerManager.update(runnable.elapsedUs());
			runnable.backGroundManager.prepareDraw();
			runnable.overLayerManager.prepareDraw();
			ViewportController.setSize(runnable.layerWidth, runnable.layerHeight);
			ViewportController.apply();
			TextureDeleter.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
			// On beginDraw failure, error 1204 is reported and the loop is stopped. The method
			// returns without notifying renderLock, so the waiting caller times out.
			if (!LayerShader.beginDraw(0.0f, 0.0f, 0.0f, 0.0f, 1)) {
				runnable.reportError(1204);
				runnable.cancel();
				runnable.running.set(false);
				return;
			}
			runnable.backGroundManager.drawLayers();
			runnable.overLayerManager.drawLayers();
			LayerShader.endDraw();
			// Native mode never allocates outputBytes, so the push methods then return null.
			if (runnable.useNativeCallback) {
				LSOOpenNative.renderComplete();
			} else {
				if (runnable.pixelReader == null) {
					// Buffer size is stride times height; for example, a stride of 2880 bytes and
					// compHeight 1280 give 3,686,400 bytes.
					runnable.outputBytes = new byte[(runnable.pixelReader = new PixelReader2(runnable.compWidth, runnable.compHeight)).getStride() * runnable.compHeight];
				}
				// A failed read keeps the previous frame's bytes in outputBytes; the waiter is
				// still notified below.
				if (!runnable.pixelReader.readPixels(runnable.outputBytes)) {
					LSOLog.e("drop one frame...");
				}
			}
			synchronized (runnable.renderLock) {
				runnable.renderLock.notify();
			}
		}
	}

	/**
	 * Clears the listener field and always returns null.
	 */
	static OnAddPathListener clearAddPathListener(LSOMattingCompositionRunnable runnable) {
		runnable.addPathListener = null;
		return null;
	}

	/**
	 * Clears the listener field and always returns null.
	 */
	static OnRemoveCompletedListener clearRemoveCompletedListener(LSOMattingCompositionRunnable runnable) {
		runnable.removeCompletedListener = null;
		return null;
	}
	
	// 在Camera Looper线程中初始化;
	@Override
	public void run() {
		try {
			// The GL context is made current before Looper.prepare, so every handler message runs
			// with it current. The handler must exist before the native callback, which is built
			// around it.
			glContext = new GLContext();
			glContext.setSize(compWidth, compHeight);
			glContext.makeCurrent();
			ViewportController.setSize(layerWidth, layerHeight);
			ViewportController.apply();
			TextureDeleter.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);

			Looper.prepare();
			handler=new RunnableHandler(this,this);
			
			if(useNativeCallback){
			  openNativeCallback =new LSOOpenNativeCallback(handler);
			  openNativeCallback.callbackInit(compWidth, compHeight);
			  nativeThread =new Thread(new NativeRenderTask(this));
			  nativeThread.start();
			}

			// started and running are set before notifyWaiter, so start() sees a finished setup
			// when it wakes.
			started = true;
			running.set(true);
			LayerShader.init();
			LSOLog.d(getClass()
					.getName() + " gles context setup. comp size : " + compWidth + " x " + compHeight);
			notifyWaiter();
			backGroundManager.setDuration(maxDuration);
			overLayerManager.setDuration(maxDuration);
			// Blocks until the looper is quit; everything after this runs only on shutdown or on a
			// setup error.
			Looper.loop();
		} 
		catch (Exception e) {
			// On a setup failure, this wakes start() right away instead of after 3 s; started
			// stays false if the exception came before it was set.
			notifyWaiter();
			reportError(1200);
			LSOLog.e(getClass().getName() + " runnable is error!!!", e);
		}
		finally{
			
			// Cleanup runs on the render thread while its GL context still exists; the context
			// itself is released last.
			if(openNativeCallback!=null){
				openNativeCallback.callbackRelease();
				openNativeCallback=null;
			}
			
			LayerShader.release(); 
			
			running.set(false);
			backGroundManager.recycle();
			overLayerManager.recycle();
			pendingOverLayers.clear();
			
			if(textureOutListener !=null){ 
				textureOutListener.onReleaseOnGPU();
				textureOutListener=null;
			} 
			
			LayerShader.release();
			running.set(false);
			
			if (pixelReader!= null) {
				pixelReader = null;
			}
			
			if (glContext!= null) {
				glContext.release();
				glContext = null;
			}
			
			runnerThread = null;
			// Wakes any caller still blocked in waitFor after the thread ends.
			notifyWaiter();
		}
		LSOLog.d(getClass()
				.getName() + " released... ");
	}

	/**
	 * Replaces the whole overlay list with the pending one. An empty pending list leaves the
	 * current overlays untouched.
	 */
	protected final void applyOverLayList() {

		synchronized (pendingOverLayers) {
			if (pendingOverLayers != null && pendingOverLayers.size() > 0) { // 先清空

				overLayerManager.getLayers().clear();
				overLayerManager.getOverLayers().clear();
				Iterator<LSOCamLayer> iter = pendingOverLayers.iterator();
				while (iter.hasNext()) {
					LSOCamLayer layer = iter.next();
					overLayerManager.insertLayer(layer);
				}
				pendingOverLayers.clear();
			}
		}
	}

	/**
	 * Applies a reposition request; a null request is ignored.
	 */
	protected final void addOverLayer(LayerPosition p0) {
		if (p0 != null) {
			overLayerManager.applyPosition(p0);
		}
	}

	/**
	 * Time is derived from ms, so resolution is 1 ms. Example: a first call at 10,000 ms fixes the
	 * base at 10,000,000 µs and returns 0; a call at 10,033 ms returns 33,000.
	 */
	final long elapsedUs() {
		   long curMs =BitmapUtils.currentTimeMs();
		   long curUs =curMs*1000;
		   if(startTimeUs==-1){
			   startTimeUs =curUs;
			   return 0;
		   }else{
			   return (curUs-startTimeUs);
		   }
	}

	/**
	 * A video still preparing takes precedence over the installed background; image backgrounds
	 * yield null.
	 */
	public MediaPlayer getMediaPlayer() {
		if (backGroundVideoLayer != null) {
			return backGroundVideoLayer.getMediaPlayer();
		} else if (backGroundLayer != null && backGroundLayer instanceof BackGroundVideoLayer) {
			return ((BackGroundVideoLayer) backGroundLayer).getMediaPlayer();
		} else {
			return null;
		}
	}

	/**
	 * Called on the GL thread while a video background is pending. It configures and initialises
	 * the layer until updatePassThrough reports true.
	 */
	final void prepareBackGround() {
		if (!backGroundVideoLayer.updatePassThrough()) {
			backGroundVideoLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
			backGroundVideoLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
			backGroundVideoLayer.setStartTimeUs(maxDuration);
			backGroundVideoLayer.initRender();
		}
		// Installation needs both a prepared layer and SdkState.ready. recycle() drops the
		// previous background before the video layer is inserted.
		if (backGroundVideoLayer.isPrepared() && SdkState.ready.get()) {
			backGroundManager.recycle();
			backGroundManager.insertLayer(backGroundVideoLayer);

			if (backGroundVideoLayer.getMediaPlayer() != null) {
				backGroundVideoLayer.setAudioVolume(backGroundVolume);
			}

			backGroundLayer = backGroundVideoLayer;
			backGroundVideoLayer = null;
			backGroundAdding.set(false);
			notifyBackGroundChanged(true);
		}

		if (backGroundVideoLayer != null) {
			// Example: a path set at t = 0 ms that is still unprepared at 4001 ms is removed,
			// released and reported as false; a layer error drops it sooner.
			if ((BitmapUtils.currentTimeMs() - backGroundStartTime > 4000) || backGroundVideoLayer.isError()) {
				LSOLog.e("set back ground video path time out. maybe path is error.");
				backGroundManager.removeLayer(backGroundVideoLayer);
				backGroundVideoLayer.release();
				backGroundVideoLayer = null;
				backGroundAdding.set(false);
				notifyBackGroundChanged(false);
			}
		}
	}

	/**
	 * The result is posted through ThreadManager rather than delivered on the render thread.
	 */
	private void notifyBackGroundChanged(final boolean result) {
		ThreadManager.getInstance().post(new NotifyBackGroundChangedTask(this, result));
	}

	final void releaseLayers() {
		backGroundManager.release();
		overLayerManager.release();
	}

	/**
	 * Returns true at once if already running. Otherwise it waits up to 3000 ms for setup and
	 * returns false if setup has not finished by then, even if the thread later succeeds.
	 */
	public boolean start() {
		if (running.get()) {
			return true;
		}
		synchronized (waitLock) {
			runnerThread = new Thread(this);
			runnerThread.start();
			waitFor(3000);
		}
		if (started) {
			return true;
		} else {
			return false;
		}
	}

	public void release() {
		cancel();
	}

	/**
	 * Does nothing before run() has created the handler. running is cleared first so public
	 * methods refuse new work; queued messages 4 and 6 are dropped before message 1 is sent.
	 */
	public void cancel() {
		 if(handler!=null){
			handler.owner.running.set(false); 
	        handler.removeMessages(4);
	        handler.removeMessages(6);  
	        handler.sendMessage(handler.obtainMessage(1));	    
		 }
	}

	/**
	 * 修改DataLayer的宽高等.
	 * @param width
	 * @param height
	 * @param interval   输入的参数interval
	 * @param type
	 * @return
	 */
	public LSOCamLayer updateDataParams(int width, int height, int interval, LSODataFormatType type){
		if(updatingLayer!=null){
			LSOLog.e("updateCameraParams error. is updating...");
			return updatingLayer;
		}
		if(mattingLayer!=null){
			if (mattingLayer.matches(width, height, interval, type)) {
				return mattingLayer;
			}
		}
		
		if (handler == null || !isRunning())
			return null;
			
			updatingLayer = new DataLayer(width, height, interval, type,useNativeCallback);
			updatingLayer.setContext(context);
			updatingLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
			updatingLayer.setGreenMattingType(greenMattingType);
			synchronized (waitLock) {
				handler.requestRefresh();
				waitFor(1000); // 等待gl idle.
			}
			
		   return mattingLayer;
	}
	   
	   
	/**
	 * Stored as well as applied, so later matting layers get the same listener.
	 */
	public void setOnBeautyLayerTextureOutListener(OnLayerTextureOutListener listener){
		this.textureOutListener =listener;
		if(mattingLayer!=null){
			mattingLayer.setOnLayerTextureOutListener(listener);
		}
	}
	
	/**
	 * Blocks the caller until the frame is drawn or 5 s pass; the returned array is shared and is
	 * overwritten by the next render.
	 */
	public byte[] pushMattingNV21Data(byte[] bytes) {
		if(mattingLayer==null || handler==null || !isRunning()){
			LSOLog.e("pushMattingNV21Data error mattingLayer:"+mattingLayer);
			return null;
		}
		mattingLayer.pushNV21Data(bytes);
		synchronized (renderLock) {
			handler.requestRender();
			waitRender();
		}
		return outputBytes;
	}

	/**
	 * Same flow as the NV21 push, with RGBA input.
	 */
	public byte[] pushMattingRgbaData(byte[] bytes) {
		if(mattingLayer!=null && handler!=null && isRunning()){
			mattingLayer.pushRgbaData(bytes);
			synchronized (renderLock) {
				handler.requestRender();
				waitRender();
			}
			return outputBytes;
		}else{
			LSOLog.e("pushDriverRgbaData error");
			return null;
		}
	}
	/**
	 * Redraws the current layers without new input and returns the shared buffer.
	 */
	public byte[] requestRender() {
		if(handler!=null && isRunning()){	
			synchronized (renderLock) {
				handler.requestRender();
				waitRender();
			}
			return outputBytes;
		}else{
			LSOLog.e("pushMattingNV21Data error mattingLayer:"+mattingLayer);
			return null;	
		}
	}
	
	  /**
	   * Precedence: a pending bitmap background, then a video still preparing, then the installed
	   * background.
	   */
	  public LSOCamLayer getBackGroundLayer() { 
	        if (pendingBackGroundLayer != null) { 
	            return pendingBackGroundLayer; 
	        } else if (backGroundVideoLayer != null) { 
	            return backGroundVideoLayer;
	        } else { 
	        	return backGroundLayer; 
	        } 
	    } 

	    public boolean isBackGroundAdding() {
	        return backGroundAdding.get();
	    }

	    /**
	     * Removes every installed background layer; a video still preparing in
	     * backGroundVideoLayer is not affected.
	     */
	    public void removeBackGroundLayer() {
	        LayerManager manager = backGroundManager;
	        if (manager != null) {
	            manager.removeAllLayers();
	            backGroundLayer = null;
	            handler.requestRefresh();
	        }
	    }
	    
	    /**
	     * An invalid path or a stopped runnable reports false at once. Images go to
	     * setBackGroundBitmapPath. Videos are probed, then staged for prepareBackGround, which
	     * reports the result later. Other types report nothing.
	     */
	    public void setBackGroundPath(String path, float volume, OnSetCompletedListener listener) {
	        if(!BitmapUtils.isValidPath(path) || !isRunning()) {
	        	if(listener!=null){
	        		listener.onSuccess(false);
	        	}
	        	return;
	        }
	        try {
		        String type = BitmapUtils.getType(path);
		        if (BitmapUtils.isImageType(type)) {
		            setBackGroundBitmapPath(path,listener);
		        } else {
		            if (BitmapUtils.isVideoType(type)) {
		                // Only one background may be in progress; a second request fails while
		                // backGroundAdding is true.
		                if (backGroundAdding.get()) {
		                    if(listener!=null){
		                    	listener.onSuccess(false); 
		                    }
		                    LSOLog.e("setBackGroundVideoPath error. maybe is setting");
		                    return;
		                }
		                
		                BoxMediaInfo mediaInfo = new VideoMediaInfo(path);
		                boolean prepared = mediaInfo.prepare();
				      	if (!prepared || !mediaInfo.hasVideo()) {
		                	if(listener!=null){
		                		listener.onSuccess(false); 
			                }
		                    return;
		            	}
		            
		                setCompletedListener =listener;
		                pendingBackGroundLayer = null;
		                backGroundVideoLayer = new BackGroundVideoLayer(mediaInfo,handler, volume);
		                backGroundStartTime = BitmapUtils.currentTimeMs();
		                backGroundAdding.set(true);
		                backGroundVolume = volume;
		                handler.requestRefresh();
		            }
		        }
	        }catch(Exception e){
	        	LSOLog.e("setBackGroundPath error, input is:" + e);
	        	if(listener!=null){
	        		listener.onSuccess(false);
	        	}
	        }
	    } 
	    
	    /**
	     * The bitmap layer is added to the manager right away, but it becomes backGroundLayer only
	     * after refreshLayers sees the add completed.
	     */
	    public void setBackGroundBitmapPath(String str, OnSetCompletedListener listener) {
	        if(backGroundAdding.get()){
	        	if(listener!=null){
	        		listener.onSuccess(false); 
	        	}
	        	LSOLog.e("setBackGroundBitmapPath error. maybe is setting");
	        	return;
	        }
	        ImageSource source = new ImageSource(str);
	        if (source.isValid()) {
	            setCompletedListener=listener;
	        	backGroundVideoLayer = null;
	            pendingBackGroundLayer = new BackGroundBitmapLayer(source);
	            pendingBackGroundLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
	            pendingBackGroundLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
	            pendingBackGroundLayer.setStartTimeUs(maxDuration);
	            backGroundManager.addLayer(pendingBackGroundLayer);
	            backGroundAdding.set(true);
	            handler.requestRefresh();
	            return;
	        }
	        if(listener!=null){
        		listener.onSuccess(false); 
        	}
	    } 

		/**
		 * 添加一个bitmap图层
		 * @param bitmap
		 * @return
		 */
		public LSOCamLayer addBitmapLayer(Bitmap bitmap){
			if (!this.running.get()) {
				return null;
			}
	        try {
	            LSOAsset layerAsset = new LSOAsset(bitmap);
	            if (layerAsset.isBitmap()) { 
	                addPathListener=null; 
	            	BitmapLayer layer=new BitmapLayer(layerAsset.bitmap);
	            	layer.setContext(context);
		            layer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
		            layer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		            layer.setStartTimeUs(maxDuration);
		            overLayerManager.addLayer(layer);
		            handler.requestRefresh();
		            layer.waitForAdded();
	            	return layer;
	            }
	        }catch (Exception e) {
	        	LSOLog.e(" add bitmap layer error. ");
	        }
	        return null;
		}
	    
		/**
		 * 添加一个bitmap图层
		 * @param path
		 * @return
		 */
		public LSOCamLayer addBitmapLayer(String path){
			if (!this.running.get()) {
				return null;
			}
	        try {
	            LSOAsset layerAsset = new LSOAsset(path);
	            if (layerAsset.isBitmap()) { 
	                addPathListener=null; 
	            	BitmapLayer layer=new BitmapLayer(layerAsset.bitmap);
		            layer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
		            layer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
		            layer.setStartTimeUs(maxDuration);
		            overLayerManager.addLayer(layer);
		            handler.requestRefresh();
		            layer.waitForAdded();
	            	return layer;
	            }
	        }catch (Exception e) {
	        	e.printStackTrace();
	        }
	        return null;
		}

		/**
		 * 添加一个接收摄像头NV21数据的图层
		 * @param width
		 * @param height
		 * @param degree
		 * @param isFrontCamera
		 * @return
		 */
		public LSOCamLayer addCameraNv21Layer(int width, int height, int degree, boolean isFrontCamera) {
			if (width <= 0 || height <= 0) {
				LSOLog.e("addNv21Layer error. width height is " + width + " x " + height);
				return null;
			}
			addPathListener=null;
			CameraNv21Layer cameraLayer = new CameraNv21Layer(width, height, degree, isFrontCamera);
			cameraLayer.setContext(this.context);
			cameraLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
			cameraLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
			overLayerManager.addLayer(cameraLayer);
			handler.requestRefresh();
			cameraLayer.waitForAdded();
			return cameraLayer;
		}
		
		/**
		 * 增加一个Gif图层
		 * @param path
		 * @return
		 */
		public LSOCamLayer addGifPath(String path) {
	     	if (!this.running.get()) {
				return null;
			}
	        try {
	            LSOAsset gifAsset = new LSOAsset(path);
	            if (gifAsset.isGif()) {
	                addPathListener=null;
	                GifLayer tempGifLayer = new GifLayer(gifAsset.gif);
	                tempGifLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
	                
	                // Example: a 1920×1080 gif (2,073,600 px) on a 720×1280 composition (921,600
	                // px) uses VIDEO_SCALE_TYPE; a 320×240 gif keeps ORIGINAL.
	                LSOScaleType scaleType = tempGifLayer.originalWidth * tempGifLayer.originalHeight > compWidth * compHeight ? LSOScaleType.VIDEO_SCALE_TYPE : LSOScaleType.ORIGINAL;
	                tempGifLayer.setScaleType(scaleType);
	                tempGifLayer.setStartTimeUs(maxDuration);
	                tempGifLayer.setLooping(true);
	                overLayerManager.addLayer(tempGifLayer);
	                handler.requestRefresh();
	                tempGifLayer.waitForAdded();
	                
		            return tempGifLayer;
	            }
	    	} catch (Exception e) {
	    		e.printStackTrace();
	        	LSOLog.e("add gif path error. ",e);
	        }
	        return null;
		}

		
		/**
		 * 增加一个纹理layer
		 * @param width
		 * @param height
		 * @param surfaceAspectFill
		 * @param index
		 * @return
		 */
		public LSOCamLayer addSurfaceLayer(int width, int height,boolean surfaceAspectFill, int index) {
			if (width <= 0 || height <= 0) {
				LSOLog.e("addSurfaceLayer error. width height is " + width + " x " + height);
				return null;
			}
			addPathListener=null;
			SurfaceLayer tempLayer = new SurfaceLayer(width, height,handler);
			tempLayer.setContext(context);
			tempLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
			tempLayer.setScaleType(LSOScaleType.ORIGINAL);
		
			if(index!=-1){
				surfaceLayer =tempLayer;
				overlayIndex =Math.max(index, 0);
			}
			
			overLayerManager.addLayer(tempLayer);
			handler.requestRefresh();
			tempLayer.waitForAdded();
			
			if(surfaceAspectFill){
				tempLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
			}
			return tempLayer;
		}
		
		/**
		 * 把一个纹理覆盖在原始的layer之上
		 * @param width
		 * @param height
		 * @param switchLayer
		 * @return
		 */
		public LSOCamLayer switchSurfaceLayer(int width, int height,LSOCamLayer switchLayer) {
			if (width <= 0 || height <= 0) {
				LSOLog.e("switchSurfaceLayer error. width height is " + width + " x " + height);
				return null;
			}
			addPathListener=null;
			SurfaceLayer tempLayer = new SurfaceLayer(width, height,null);
			tempLayer.setContext(context);
			tempLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
			tempLayer.setScaleType(LSOScaleType.CROP_FILL_COMPOSITION);
			
			replacedLayer = (SurfaceLayer) switchLayer;
			switchingLayer = tempLayer;
			
			handler.requestRefresh();
			tempLayer.waitForAdded();
			
			return tempLayer;
		}
		
		/**
		 * Only one green layer may be staged at a time. When stopped, the method returns without
		 * calling the listener. Images become bitmap green layers; videos must have video and at
		 * most 120,000,000 µs (2 minutes), and at most 10 can be active.
		 */
		public void addGreenFileAsync(String path, OnAddPathListener listener) {
			if(greenLayer!=null){
				LSOLog.e("addGreenFileAsync error. is setting...");
				listener.onSuccess(null,false);
				return;
			}
			
			if(!running.get()){
				return ;
			}	
			
			greenLayer = null;
			 boolean isImage=BitmapUtils.isImageFile(path);
			
			 if(isImage){
				 ImageSource source = new ImageSource(path);
		         if (source.isValid()) {
		            greenLayer = new BackGroundBitmapLayer(source, (byte) 0);
		         }
		         startGreenLayer(listener);
		         return;
			 }
			 VideoMediaInfo mp=new VideoMediaInfo(path);
	           boolean success=mp.prepare();
               if(!success || !mp.hasVideo()){
                   listener.onSuccess(null, false);
                   return;
               } 
               
                if(mp.getDurationUs() > 120* 1000* 1000){ // 大于2分钟
       			     LSOLog.e("addGreenFileAsync error. max duration is 2 minute ");
       			     listener.onSuccess(null, false);
       			     return;
       		    }
               
                if(greenFileCount>=10){
                	LSOLog.e("addGreenFileAsync error. max is 10");
           		    listener.onSuccess(null, false);
           		    return;
                }
            	// Counted before construction and given back if the constructor throws.
            	greenFileCount++;
	        	try {
	        		 greenLayer= new GreenVideoLayer(context,mp); 
	        		 startGreenLayer(listener);
	        	}catch (Exception e) {
	        		  greenFileCount--;
	        		  LSOLog.e("addGreenFileAsync  error.", e); 
	        		  listener.onSuccess(null, false);
	        	}
		}
		
		/**
		 * The listener is kept so refreshLayers can post GreenLayerAddedTask once the layer is in.
		 * A null greenLayer, for example from an invalid image, reports failure.
		 */
		private void startGreenLayer(OnAddPathListener listener){
			if(greenLayer!=null){
				addPathListener =listener;
		         
	            greenLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
	            LSOScaleType scaleType = greenLayer.originalWidth * greenLayer.originalHeight > compWidth * compHeight ? LSOScaleType.VIDEO_SCALE_TYPE : LSOScaleType.ORIGINAL;
	            greenLayer.setScaleType(scaleType);
		      
		        greenLayer.setContext(context);
		        greenLayer.setStartTimeUs(Long.MAX_VALUE);
		        greenLayer.setGreenMattingType(LSOGreenMattingType.GREEN_MATTING);
		        greenLayer.setGreenMattingLevel(80); 
		        greenLayer.setLooping(true);
				overLayerManager.addLayer(greenLayer);
				handler.requestRefresh();
				return;
	        }
	        if(listener!=null){
               listener.onSuccess(null,false);
	        }
		}

		/**
		 * 释放一个指定的图层
		 * @param layer
		 */
		public void removeLayer(LSOCamLayer layer, OnRemoveCompletedListener listener)
		{
			if (layer != null && running.get() && overLayerManager.hasLayer(layer)){
				
				if((greenFileCount>0) && (layer.getLayerType()== 12)){
					greenFileCount--;
				}
				removeCompletedListener=listener;
				overLayerManager.removeOverLayer(layer); 
				
				handler.requestRefresh();
   
			} else{
				if (listener!=null){
					listener.onSuccess(false);
				}
			}
		}

		/**
		 * Applied only to the current matting layer and not stored, so a later matting layer does
		 * not inherit it.
		 */
		public void setGreenMattingProtectRect(float left, float top, float right, float bottom) {
			if (this.mattingLayer != null) {
				this.mattingLayer.setGreenMattingProtectRect(left, top, right, bottom);
			}
		}
		
		/**
		 * 设置绿幕类型
		 * @param type
		 */
		public void setGreenMattingType(LSOGreenMattingType type) {
			this.greenMattingType = type;
			if (this.mattingLayer != null) {
				this.mattingLayer.setGreenMattingType(type);
			}
		}

		/**
		 * 获取叠加图层列表
		 * @return
		 */
		public List<LSOCamLayer> getOverLayerList() {
			return overLayerManager != null ? overLayerManager.getOverLayers() : null;
		}
		
		public LSOGreenMattingType getGreenMattingType() {
			return greenMattingType;
		}

		public LSOCamLayer getMattingLayer() {
			return mattingLayer;
		}
		
		 /**
		  * Adds an extra NV21 DataLayer to the overlays, separate from the matting layer, and
		  * waits up to 1 s for the GL thread.
		  */
		 public LSOCamLayer addNv21Layer(int width, int height, int interval){
			 if(handler==null || !isRunning())
				 return null;
			 
				DataLayer nv21Layer = new DataLayer(width, height, interval, LSODataFormatType.NV21,false);
				nv21Layer.setContext(context);
				nv21Layer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
				nv21Layer.setGreenMattingType(greenMattingType);
				overLayerManager.addLayer(nv21Layer);
	            handler.requestRefresh();
	            waitFor(1000); // 等待gl idle.
				return nv21Layer;
		 }
	      
	    /**
		 * 添加一个rgba图层,目前用来处理rgba的视频.
		 * @param width
		 * @param height
		 * @return 
		 */
	    public LSOCamLayer addRGBALayer(int width,int height) {
		   if(!this.running.get()){
			   return null;
		   }
		   if(width<=0 || height<=0){
			   return null;
		   }
			try{   
				if(!((width % 4 == 0) && (height % 4 == 0))){
	            	  return null;
	            }
			    addPathListener=null;
				RGBALayer bmpLayer=new RGBALayer(width, height);
				bmpLayer.setContext(context);
				bmpLayer.setCompSize(compWidth, compHeight, layerWidth, layerHeight);
				bmpLayer.setScaleType(LSOScaleType.VIDEO_SCALE_TYPE);
		        bmpLayer.setStartTimeUs(maxDuration);
		    	overLayerManager.addLayer(bmpLayer);
	            handler.requestRefresh();
	            bmpLayer.waitForAdded();
	         	return bmpLayer;
			} catch (Exception e) {
	        	LSOLog.e("addRGBALayer error. ",e);
	        }
	        return null;
	    }
	     
	    /**
	     * 修改某一个图层的位置, 推荐在主线程调用异步调用
	     * @param layer
	     * @param newIndex
	     */
	    public void setLayerPosition(LSOCamLayer layer,int newIndex){
	    	LayerPosition p0 =new LayerPosition(layer,newIndex);
	    	if(this.handler!=null){
	    		Message msg = handler.obtainMessage(11);
				msg.obj = p0;
				handler.sendMessage(msg);
	    	}
	    }
		  
		public boolean isRunning(){
			return this.running.get();
		}
		    
		/**
		 * A null or empty list is ignored. Any queued message 12 is removed first, so at most one
		 * apply of the latest list stays pending.
		 */
		public void setOverLayList(List<LSOCamLayer> overLayList) {
			synchronized (pendingOverLayers) {
				if (overLayList != null && overLayList.size() > 0) {
					pendingOverLayers.clear();
					pendingOverLayers.addAll(overLayList);
					if(handler!=null){
						handler.removeMessages(12);
						handler.sendMessage(handler.obtainMessage(12));
					}
				}
			}
		} 
	   
}
