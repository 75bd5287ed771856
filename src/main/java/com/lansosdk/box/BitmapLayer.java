/*
 * Shows a bitmap as a textured quad on a pad, with optional filters and sub-layers. The GL texture
 * is made in init() or lazily in onUpdate(). A bitmap handed in from another thread through
 * switchBitmap is stored under switchLock and becomes a new texture on the next onUpdate(). When
 * built from a list, onUpdate() steps through the bitmaps as currentFrameTime passes
 * nextFrameTime, reloading the texture and refitting the quad. fitToViewport() shrinks oversized
 * bitmaps to the pad while keeping their aspect ratio, and setScale multiplies the resulting size.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.lansosdk.LanSongFilter.LayerFilter;

import java.util.ArrayList;

/**
 *bitmap 层把传递进来的Bitmap进行显示,可以对此层添加滤镜,也可以按时间间隔依次显示一组bitmap,实现类似PNG序列帧的画面显示效果.
 */

public class BitmapLayer extends Layer {

	private final ShaderProgram shaderProgram = new ShaderProgram(ShaderSources.DEFAULT_SHADER);
	private final Object frameLock = new Object();

	private float[] transformMatrix = new float[16];
	private int textureId = -1;
	private Bitmap bitmap = null;
	private int bitmapWidth;
	private int bitmapHeight;
	private BitmapSource source;
	private boolean scaleEnabled = false;
	private volatile boolean frameReady = false; //只用于bitmap显示.所以同步初始化很简单.
	private SubLayerManager subLayers;
	private boolean recycleOnSwitch = true;

	/**
	 * 用户主动更新bitmap后置为true, 在下一次更新时重新创建纹理.
	 */    
	private boolean bitmapSwitched;
	/**
	 * 切换bitmap后, 是否按画布大小重新适配显示尺寸.
	 * 默认是false.
	 */
	public static boolean switchBitmapScaleEnable;
	private Object switchLock = new Object();

	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	/**
	 * Time each list bitmap stays on screen, in the same units as currentFrameTime.
	 */
	private long frameInterval = 40*1000*1000;
	private boolean loop=true;
	private int listIndex=0;
	/**
	 * Starts at -1 and grows by frameInterval on each list step, so with an interval of 40 the
	 * first step lands it at 39.
	 */
	private long nextFrameTime=-1;
	private ArrayList<Bitmap> bitmapList=null;
	private boolean initialized=false;

	/**
	 * 构造函数<br/>
	 */
	public BitmapLayer(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		this.source = null;
		this.bitmapWidth = bitmap.getWidth();
		this.bitmapHeight = bitmap.getHeight();
		scaleEnabled = false;
		quadTransform = new QuadTransform(this.shaderProgram);
		
		sourceWidth = bitmapWidth;
		sourceHeight = bitmapHeight;
	}
	
	/**
	 *  按时间间隔依次显示一组bitmap.
	 * @param bitmapLists
	 * @param timeInterval 每张bitmap显示的时间间隔
	 * @param playLoop 是否循环显示
	 */
	public BitmapLayer(ArrayList<Bitmap> bitmapLists,long timeInterval, boolean playLoop){
		this.bitmapList=bitmapLists;
		this.frameInterval=timeInterval;
		this.loop=playLoop;

		if(this.bitmapList!=null && this.bitmapList.size()>0){
			listIndex=0;
			// Fetching the first bitmap through nextBitmap already advances listIndex and
			// nextFrameTime, so the first step in onUpdate shows the second bitmap.
			bitmap=nextBitmap();
			if(bitmap!=null){
				this.bitmapWidth=bitmap.getWidth();
				this.bitmapHeight=bitmap.getHeight();
			}else{
				LSOLog.e(" bitmap layer error  get bitmap  is null");
			}
		}
		scaleEnabled =false;
		quadTransform = new QuadTransform(this.shaderProgram);
	}

	/**
	 *  按时间间隔依次显示一组bitmap, 并指定画布的宽高和更新模式.
	 */
	public BitmapLayer(ArrayList<Bitmap> bitmapLists,long timeInterval, boolean playLoop,int wantedWidth,int wantedHeight,DrawPadUpdateMode mode){
		super(wantedWidth, wantedHeight, null,mode);
		this.bitmapList=bitmapLists;
		this.frameInterval=timeInterval;
		this.loop=playLoop;

		if(this.bitmapList!=null && this.bitmapList.size()>0){
			bitmap=this.bitmapList.get(0);
			this.bitmapWidth=bitmap.getWidth();
			this.bitmapHeight=bitmap.getHeight();
			listIndex++;
			if(listIndex>=this.bitmapList.size()){
				listIndex=0;
			}
			nextFrameTime+=timeInterval;
		}
		scaleEnabled =false;
		quadTransform = new QuadTransform(this.shaderProgram);
		sourceWidth = bitmapWidth;
		sourceHeight = bitmapHeight;
	}
	
	/**
	 * Returns the bitmap at listIndex, moves the index on and adds one frameInterval to
	 * nextFrameTime. For a looping list of 3 the index runs 0,1,2,0. Without loop it stays at 3,
	 * so every later call returns null and leaves nextFrameTime unchanged.
	 */
	private Bitmap nextBitmap(){
	   if(listIndex< this.bitmapList.size()){
		   Bitmap bmp=this.bitmapList.get(listIndex);
		   listIndex++;
		   nextFrameTime+=frameInterval;
		   
		   if(listIndex>=this.bitmapList.size() && loop==true){
			   listIndex=0;
		   }
		   return bmp;
	   }else{
		   return null;
	   }
	}
	
	/**
	 * @param bmp
	 * @param wantedWidth
	 * @param wantedHeight
	 * @param filter
	 * @param mode
	 */
	public BitmapLayer(Bitmap bmp,int wantedWidth,int wantedHeight,LayerFilter filter,DrawPadUpdateMode mode){
		super(wantedWidth, wantedHeight, filter,mode);
        this.bitmap = BitmapUtils.prepareBitmap(bmp);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        
        this.sourceWidth = this.bitmapWidth;
        this.sourceHeight = this.bitmapHeight;

		scaleEnabled = false;
		quadTransform = new QuadTransform(this.shaderProgram);
	}
	/**
	 *	使用BitmapSource提供的bitmap.
	 */
	public BitmapLayer(BitmapSource bmpSource, int wantedWidth, int wantedHeight,LayerFilter filter, DrawPadUpdateMode anim){
		super(wantedWidth, wantedHeight, filter,anim);
		// No bitmap is held yet; onUpdate fetches it from the source when the texture is first
		// needed.
		this.source = bmpSource;
		this.bitmapWidth = this.source.getWidth();
		this.bitmapHeight = this.source.getHeight();
		
		this.sourceWidth = this.bitmapWidth;
        this.sourceHeight = this.bitmapHeight;

		scaleEnabled = false;
		quadTransform = new QuadTransform(this.shaderProgram);
	}
	
	/**
	 * @param bitmap
	 * @param wantedWidth
	 * @param wantedHeight
	 * @param enable
	 */
	public BitmapLayer(Bitmap bitmap, int wantedWidth, int wantedHeight, boolean enable) {
		super(wantedWidth, wantedHeight, null,DrawPadUpdateMode.AUTO_FLUSH);
		
        this.bitmap = BitmapUtils.prepareBitmap(bitmap);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        this.sourceWidth=this.bitmapWidth;
        this.sourceHeight=this.bitmapHeight;
        this.scaleEnabled = enable;
		
		quadTransform = new QuadTransform(this.shaderProgram);
	}
    public BitmapLayer(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		super(wantedWidth, wantedHeight, null,DrawPadUpdateMode.AUTO_FLUSH);

        this.bitmap = bitmap;
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        
        this.sourceWidth=this.bitmapWidth;
        this.sourceHeight=this.bitmapHeight;
       
        scaleEnabled = false;
		quadTransform = new QuadTransform(this.shaderProgram);
	}
	
	public SubLayer addSubLayer() {
		
		return subLayers!=null? subLayers.addSubLayer():null;
	}
	public SubLayer addSubLayerUseMainFilter(boolean added) {
		return subLayers!=null? subLayers.addSubLayerUseMainFilter(added):null;
	}
  
    /**
     * Only shrinks: when the bitmap has more pixels than the pad, its longer side takes the pad's
     * size and the other side keeps the aspect ratio, and square bitmaps take the pad height. For
     * example, 1920x1080 on a 1280x720 pad gives 1280x720, while 640x480 stays 640x480.
     * displayWidth and displayHeight keep the unscaled size; only the quad gets scaleX and scaleY.
     */
    private void fitToViewport() {
        int xRes = this.bitmapWidth;
        int yRes = this.bitmapHeight;
        
        float newXres = (float) xRes;
        float newYres = (float) yRes;
        
        int sw = padWidth;
        int sh = padHeight;

        if (xRes * yRes > sw * sh) {  //图片的像素数大于画布的像素数时,需要等比例缩小.
            if (xRes > yRes) {       //宽>高, 则设置宽为画布宽; 高等比例缩放;
                newYres = (float) yRes * sw / (float) xRes;
                newXres = (float) sw;
            } else {
            	//高>宽, 则设置高为画布高; 宽等比例缩放;
                newXres = (float) xRes * sh / (float) yRes;
                newYres = (float) sh;
            }
        }
        displayWidth = (int) newXres;
        displayHeight = (int) newYres;
        /***
         * 设置绘制区域的大小, 并乘上缩放系数.
         */
        if (this.quadTransform != null) {
            this.quadTransform.setSize(newXres * this.scaleX, newYres * this.scaleY);
        }

        this.refreshSize();
    }

    /***
     * 初始化: 创建纹理, 设置显示区域, 创建子图层管理.
     */
	@Override protected final int init() {
		super.init();
		if(this.bitmap!=null){
		    // Loads now only when a bitmap was given; source-backed layers get theirs in onUpdate.
		    this.textureId = TextureLoader.loadTexture(this.bitmap, -1, this.scaleEnabled);
		}
		if (this.padWidth > 0 && this.padHeight > 0) {
			// Projection in pad pixels, so placing the quad at half the pad size centers it.
			MatrixUtils.orthoMatrix(this.transformMatrix, 0, this.padWidth, 0, this.padHeight);
			this.quadTransform.setPosition(this.padWidth / 2f, this.padHeight / 2f);
			fitToViewport();
		}
		this.subLayers = new SubLayerManager(this.padWidth, this.padHeight, 3);
		this.subLayers.setLayerSize(this.displayWidth, this.displayHeight);
		this.refreshSize();

		this.setBitmapSize(bitmapWidth, bitmapHeight); //初始化bitmap宽高.
		
		this.initialized=true;
		// Wakes a thread blocked in waitFrame(); notify wakes only one waiter.
		synchronized (this.frameLock) {
			this.frameReady = true;
			this.frameLock.notify();
		}
		return 0;
	}
  
	@Override protected final void onUpdate() {
		// init() creates GL textures, so this lazy call relies on a current GL context, as
		// onUpdate has.
		if( this.initialized==false){
			 this.init();
		}
		
		// The lock keeps bitmap and bitmapSwitched consistent with switchBitmap on other threads.
		// The old texture is deleted before the switched bitmap is uploaded.
		synchronized (this.switchLock) {
			if (this.bitmapSwitched && this.bitmap != null) {
				this.bitmapWidth = this.bitmap.getWidth();
				this.bitmapHeight = this.bitmap.getHeight();

				TextureDeleter.deleteTextures(1, new int[] { this.textureId });
				this.textureId = TextureLoader.loadTexture(this.bitmap, -1,this.recycleOnSwitch);
				// The refit is opt-in through a static flag, which affects every BitmapLayer at
				// once.
				if(switchBitmapScaleEnable){
					fitToViewport();
				}
				this.bitmapSwitched = false;
			} else if (this.textureId == -1) {  //纹理还没有创建时,在这里创建.
				if (this.source != null) {
					this.bitmap = source.getBitmap();
					this.scaleEnabled =false;
				}
				if (this.bitmap != null) {
					this.textureId = TextureLoader.loadTexture(this.bitmap, -1,this.scaleEnabled);
					if(this.source!=null){
						source.releaseBitmap();
					}
				}
			}
		}
		// Steps once when the current time passes nextFrameTime, and once more when it is over a
		// full interval behind. With interval 40, nextFrameTime 39 and time 130, the first step
		// gives 79, and 130 > 119 forces a second step, skipping a frame. At time 100 only one
		// step happens.
		if(bitmapList!=null && this.currentFrameTime>this.nextFrameTime){
			bitmap=nextBitmap();
			if(this.currentFrameTime >this.nextFrameTime+frameInterval){
				bitmap=nextBitmap();
			}
			
			// A null bitmap, as at the end of a non-looping list, keeps the current texture.
			if(bitmap!=null){
				this.bitmapWidth = bitmap.getWidth();
				this.bitmapHeight = bitmap.getHeight();

				TextureDeleter.deleteTextures(1, new int[] { this.textureId });
				this.textureId = TextureLoader.loadTexture(this.bitmap, -1,false);
				fitToViewport();
			}
		}
		super.onUpdate();
		this.setInputTexture(this.textureId);
		
		if(this.subLayers!=null){
			this.subLayers.update(this.textureId,this.getDrawState());
		}
	}
	/***
	 * *绘图线程:开始绘制
	 * */
	@Override
	protected final void onDraw(){
		
		if(isVisible()==false){
			 return;
		}
		
		// With a display time set, only the time window decides; otherwise isDrawEnabled does.
		// Sub-layers are drawn either way once the layer is visible.
		if(hasDisplayTime()){
			if(this.isInDisplayTime()){
			    this.quadTransform.draw(this.inputTexture, this.transformMatrix, getDrawState());
			}
		}else{
			if(isDrawEnabled()){
				this.quadTransform.draw(this.inputTexture, this.transformMatrix, getDrawState());
			}
		}
		this.subLayers.draw();
	}

	@Override protected final void onRelease() {
		super.onRelease();
		if (this.subLayers != null) {
			this.subLayers.release();
			this.subLayers = null;
		}
	}

	@Override protected final boolean waitFrame() {
		synchronized (this.frameLock) {
			// The flag is cleared first, so this returns true only if init() notifies during the
			// wait, and false after 500 ms without that.
			this.frameReady = false;
			try {
				this.frameLock.wait(500);//最多等待500毫秒.
			} catch (Exception ignored) {
			}
			return this.frameReady;
		}
	}

	/***
	 *  本layer层用于bitmap的显示, 总是返回true.
	 */
	@Override protected final boolean needsUpdate() {
		return true;
	}

	@Override protected final void onPause() {
		super.onPause();
		if (this.subLayers != null) {
			this.subLayers.pause();
		}
	}

	@Override protected final void onResume() {
		super.onResume();
		if (this.subLayers != null) {
			this.subLayers.resume();
		}
	}

	@Override protected final void onDestroy() {
		super.onDestroy();
		if (this.subLayers != null) {
			this.subLayers.destroy();
		}
	}
    
	public void removeAllSubLayer() {
		if (this.subLayers != null) {
			this.subLayers.removeAllSubLayers();
		}
	}

	public void removeSubLayer(SubLayer layerToRemove) {
		if (layerToRemove != null) {
			if (this.subLayers != null) {
				this.subLayers.removeSubLayer(layerToRemove);
			}
		}
	}
 
	@Override public void setScale(float scaleVal) {
		this.scaleX = scaleVal;
		this.scaleY = scaleVal;
		// The size comes from the last fit; later refits in fitToViewport apply scaleX and scaleY
		// again.
		if (this.quadTransform != null) {
			this.quadTransform.setSize(this.displayWidth * scaleVal,this.displayHeight * scaleVal);
		}
	}

	@Override public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		if (this.quadTransform != null) {
			this.quadTransform.setSize(this.displayWidth * scaleX,this.displayHeight * scaleY);
		}
	}
  
	/***
	 * 主动更换Bitmap, 在下一次更新时生效.
	 */
	public void switchBitmap(Bitmap bmp) {
			// Only stores the bitmap; the next onUpdate swaps the texture, reading the flag under
			// the same lock. recycleOnSwitch keeps its previous value.
			synchronized (this.switchLock) {
			this.bitmap = bmp;
			this.bitmapSwitched = true;
		}
	}
	
	/**
	 * 主动更换Bitmap, 在下一次更新时生效.
	 * @param bmp 输入的bitmap
	 */
	public void switchBitmap(Bitmap bmp, boolean requestScaled) {
		
		synchronized (this.switchLock) {
			this.bitmap = bmp;
			this.bitmapSwitched = true;
			// requestScaled is passed as the third argument of TextureLoader.loadTexture when the
			// switched bitmap is uploaded.
			this.recycleOnSwitch =requestScaled;
		}
	}
	
	/***
	 * 主动替换bitmap, 在下一次更新时生效.
	 * @param bmp 要显示的bitmap
	 * @param requestScaled 创建纹理时使用的参数.
	 */
	public void switchBitmapWithRecycle(Bitmap bmp, boolean requestScaled) {
		
		// Same effect as switchBitmap(Bitmap, boolean).
		synchronized (this.switchLock) {
			this.bitmap = bmp;
			this.bitmapSwitched = true;
			this.recycleOnSwitch =requestScaled;
		}
	}
}
