/*
 * Keeps the state of one composited layer and passes its GPU texture through a processing chain on
 * every frame. The state covers source size, composition and view sizes, position, scale,
 * rotation, mirroring, opacity and visibility. Setters may run on other threads. They change
 * shared fields under mFilterSync or maskLock, or through atomics, and queue filter, mask and
 * green-matting changes. renderChain applies those queued changes at the start of each frame and
 * then draws the texture through matting, the texture listener, beauty, user filters and the mask.
 * drawFBO passes the result to LayerTexture, which places and transforms it. The required order is
 * setOriginalInfo, then setCompSize, which builds LayerTexture from the original size, then
 * initRender, then startRender, drawFBO and endRender on each frame; releaseAll frees the GPU
 * objects.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Range;
import android.view.Surface;
import android.view.View;

import com.lansosdk.LanSongFilter.BitmapFilter;
import com.lansosdk.LanSongFilter.BitmapSourceFilter;
import com.lansosdk.LanSongFilter.DualPassFilter;
import com.lansosdk.LanSongFilter.DualPassFilterAlt;
import com.lansosdk.LanSongFilter.LayerFilter;
import com.lansosdk.box.render.GreenMattingDefaults;
import com.lansosdk.box.render.TextureInputFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses supply the source texture through setDrawFilterId and drive the render calls. This
 * class owns the filter chain and the geometry sent to LayerTexture.
 */
public abstract class LSOCamLayer implements ILayerInterface {

    /**
     * Created once in setCompSize and set to null by releaseAll. Most setters skip their
     * LayerTexture update while it is null, but setPosition and initRender use it without a check,
     * so they need setCompSize to have run first.
     */
    private LayerTexture layerTexture;
    protected int layerIndex = 0;


    /**
     * Integer code compared against fixed values. isBitmapLayer and switchBitmap test 3, isMVLayer
     * tests 5, isVideoLayer tests 7, isCameraLayer tests 8 and pushRgbaData tests 15.
     * setGreenMattingType accepts a wider set of codes.
     */
    private int layerType;
    private String originalPath = null;

    /**
     * Source frame size in px. Every stage of renderChain draws at this size, and setScaleType
     * derives its layer size from it.
     */
    protected int originalWidth;
    protected int originalHeight;
    /**
     * Composition canvas size in px. Positions and layer sizes are measured in this space.
     */
    protected int compWidth;
    protected int compHeight;

    /**
     * Centre of the layer in composition px, with the origin at the top-left. LayerTexture is
     * given the y value flipped against compHeight.
     */
    private float positionX,positionY;
    /**
     * Size the layer currently occupies in the composition. setOriginalInfo starts it at the
     * original size, and setScaleType or setScaledValue replace it. Edge anchoring and
     * getCurrentRectInView read it.
     */
    protected float layerWidth,layerHeight;
    private float scaleWidth,scaleHeight;
    /**
     * Holds the angle exactly as given, which may be negative or 360 or more. Only LayerTexture
     * receives the normalized value.
     */
    private float rotation;

    /**
     * Texture id of the current frame. The subclass sets it. drawFBO replaces it first with the
     * chain output and then with LayerTexture's output, and recycleDrawFbo hands that final id
     * back to the FBO pool. The value -1 marks a failed frame.
     */
    private int drawFilterId;

    private boolean mirrorX,mirrorY;

    private Object userObject=null;
    private Context context;

    /**
     * Size chosen by the last setScaleType call, which resetLayout restores. It stays 0x0 if
     * setScaleType was never called, so resetLayout would then apply a size of 0x0.
     */
    private float defaultWidth,defaultHeight;

    /**
     * Set to true at the end of releaseAll. No shown code sets it back to false.
     */
    private AtomicBoolean removed = new AtomicBoolean(false);

    /**
     * Active filter nodes, drawn in list order on every frame. Only renderChain adds nodes to it,
     * taking them from mAddFilters. setFilter and removeAllFilter empty it at once and move its
     * nodes to mDeleteFilters for release on the GL thread.
     */
    private List<FilterNode> mFilterList=new ArrayList<FilterNode>();

    /**
     * When true, set by skipListenerRelease, releaseAll does not call the listener's
     * onReleaseOnGPU.
     */
    private boolean listenerReleasedFobCalledFlag=false;

    private BeautyFilter beautyFilter;

    /**
     * Preview view size in px. It is used to convert between view and composition coordinates and
     * to size the FBO pool. A zero value makes the float conversions return Infinity or NaN.
     */
    private int viewWidth,viewHeight;

    private OnLayerTextureOutListener textureOutListener;

    /**
     * Pool of FBOs. begin and end mark each frame, and recycle takes back the frame's output
     * texture.
     */
    private FboPool renderHelper;

    private String tag = "";
    /**
     * Time of the current composition frame in microseconds. renderChain passes it to every filter
     * draw.
     */
    protected long timestampUs = 0;

    protected long originalDurationUs;
    /**
     * Lets initRender run its setup only once. releaseAll clears it, so a later initRender runs
     * the setup again, which needs setCompSize first to rebuild the LayerTexture that releaseAll
     * set to null.
     */
    protected AtomicBoolean inited = new AtomicBoolean(false);
    private long startTimeUs;
    /**
     * Holds only View.VISIBLE or View.INVISIBLE. Both setVisibility overloads map every other
     * value to INVISIBLE.
     */
    private AtomicInteger visibility = new AtomicInteger(View.VISIBLE); //是否可见,
    private AtomicBoolean touchEnable = new AtomicBoolean(true); //是否可以touch操作.
    /**
     * Only stored and read by setTouching and isTouching.
     */
    private AtomicBoolean touching = new AtomicBoolean(false);


    /**
     * Last opacity passed on to LayerTexture. It stays unchanged if setOpacityPercent runs before
     * LayerTexture exists.
     */
    private float opacityPercent = 1.0f;

    //-----------------------------green matting
    private boolean greenMattingAfterFilters=false;

    /**
     * passThrough is true only while both the AI and the green matting types are NONE. It decides
     * whether a texture returned by the listener is copied through TextureInputFilter or used as
     * it is.
     */
    private void updatePassThrough() {
        this.passThrough = (aiMattingType == LSOAIMattingType.NONE && greenMattingType == LSOGreenMattingType.NONE);
    }

    /**
     * Guards the filter lists, beautyFilter, layerFilter and greenMatting. When nested with
     * maskLock, releaseAll takes this lock first.
     */
    private Object mFilterSync=new Object();

    /**
     * TextureInputFilter node that copies the listener's output texture. It is created lazily
     * while passThrough is true and released when the listener returns a texture while passThrough
     * is false.
     */
    private FilterNode layerFilter = null;
    private boolean passThrough = true;



    /**
     * Pending changes from caller threads, applied at the next renderChain. Deletions are applied
     * before additions.
     */
    private List<FilterNode> mAddFilters = new ArrayList<FilterNode>();
    private List<FilterNode> mDeleteFilters = new ArrayList<FilterNode>();

    /**
     * Runs on the GL thread and returns the final texture id. It first applies queued work: it
     * frees disabled green matting, applies pending deletes and adds, and rebuilds or drops the
     * mask. It then draws in a fixed order: green matting if it is set to run first, the texture
     * listener, beauty, green matting if it is set to run later, each user filter, and the mask.
     * Each stage takes the previous stage's output at originalWidth x originalHeight.
     */
    private int renderChain(int inputTex) {
        // cancelGreenMatting only clears the flag, so the GPU release happens here on the GL
        // thread. The instance is thrown away with its settings, and the next setGreenMattingType
        // creates a fresh one.
        if(!greenMattingEnabled.get() && greenMatting != null) {
            greenMatting.releaseOnGPU();
            greenMatting = null;
        }
        synchronized (mFilterSync) {
        // Each queued node is released even when it is already gone from mFilterList, as with
        // nodes moved there by setFilter. Running deletes before adds lets setFilter swap the
        // whole chain in a single frame.
        if(mDeleteFilters.size() > 0) {
            for(FilterNode n : mDeleteFilters) {
                if(mFilterList.contains(n)) {
                    mFilterList.remove(n);
                }
                n.release();
            }
            mDeleteFilters.clear();
        }
        if(mAddFilters.size() > 0) {
            for(FilterNode n : mAddFilters) {
                // Skips a node object that is already in the list, so the same node is never drawn
                // twice.
                if(!mFilterList.contains(n)) {
                    mFilterList.add(n);
                }
            }
            mAddFilters.clear();
        }
        }
        // maskState 1 means a new bitmap is waiting, 2 means a cancel is waiting and 0 means
        // nothing is waiting; it is reset to 0 each frame. The old mask node is released before
        // its replacement is built, and the reference to the bitmap is dropped once it has been
        // uploaded.
        synchronized (this.maskLock) {
            if (this.maskState == 1 && this.maskBitmap != null) {
                if(this.maskFilter != null) {
                    this.maskFilter.release();
                    this.maskFilter = null;
                }
                BitmapFilter bf = new BitmapSourceFilter();
                bf.setBitmapOnGPU(this.maskBitmap, this.maskRecycle);
                this.maskFilter = new FilterNode(this.context, bf);
                this.maskBitmap = null;
            }
            if (this.maskState == 2) {
                if(this.maskFilter != null) {
                    this.maskFilter.release();
                    this.maskFilter = null;
                }
            }
            this.maskState = 0;
        }

        // Read once, so every stage of this frame gets the same timestamp.
        long ts = timestampUs;
        synchronized (mFilterSync) {

            if(!greenMattingAfterFilters && greenMatting != null) {
                inputTex = greenMatting.renderOnGPU(context, inputTex, originalWidth, originalHeight);
            }

            int outTex = inputTex;

            // The listener may return a new texture id or -1 to keep the input. If the listener
            // throws, outTex is still the input and the frame goes on unchanged. If the
            // TextureInputFilter copy throws, the frame goes on with the listener's texture.
            if(textureOutListener != null) {
                try {
                    outTex = textureOutListener.textureProcessOnGPU(outTex,originalWidth,originalHeight);
                    if(outTex == -1) {
                        outTex = inputTex;
                    }else {
                        // While no matting is active, the listener's texture is drawn into a new
                        // texture through TextureInputFilter. Otherwise it is used directly and
                        // any leftover copy node is released.
                        if (passThrough) {
                            if (layerFilter == null) {
                                layerFilter = new FilterNode(this.context, new TextureInputFilter());
                            }
                            inputTex = layerFilter.draw(originalWidth, originalHeight, outTex, ts);
                        }else {
                            if(layerFilter != null) {
                                layerFilter.release();
                                layerFilter = null;
                            }
                            inputTex = outTex;
                        }
                    }
                }catch (Exception e) {
                    LSOLog.e("LSOCamLayer onLayerTextureOutListener  error. exception is ",e);
                    inputTex = outTex;
                }
            }

            if(beautyFilter != null) {
                inputTex = beautyFilter.draw(originalWidth,originalHeight,inputTex,ts);
            }

            if(greenMattingAfterFilters && greenMatting != null) {
                inputTex = greenMatting.renderOnGPU(context, inputTex, originalWidth, originalHeight);
            }

            // Filters are chained, so each one's output becomes the next one's input. Their order
            // is the order in which additions were applied.
            if(mFilterList.size() > 0) {
                for(FilterNode n : mFilterList) {
                    inputTex = n.draw(originalWidth, originalHeight, inputTex,ts);
                }
            }

            // The mask runs last, so it applies to the result of every filter above.
            if(this.maskFilter != null) {
                inputTex = this.maskFilter.draw(originalWidth, originalHeight, inputTex, ts);
            }
            return inputTex;
        }
    }

    /**
     * Centres the layer in the composition and stores the view size. LayerTexture is built only on
     * the first call, from the original and composition sizes as they are at that moment; later
     * calls change the fields but do not rebuild it. The centred position is not pushed to
     * LayerTexture here.
     */
    protected final void setCompSize(int w_comp, int h_comp, int view_w,int view_h){
        this.compWidth  = w_comp;
        this.compHeight = h_comp;

        positionX = w_comp/2.0f;
        positionY = h_comp/2.0f;

        viewWidth = view_w;
        viewHeight= view_h;

        if(layerTexture == null){
            layerTexture = new LayerTexture(originalWidth,originalHeight,w_comp,h_comp);
        }
    }

    private float touchRotateAngle=0.0f;
    /**
     * setPosition(LSOLayerPosition) sets positionFixed, so its inner setPosition call keeps the
     * anchor. Any direct setPosition call resets the anchor to NONE.
     */
    private LSOLayerPosition layerPosition=LSOLayerPosition.NONE;
    private boolean positionFixed=false;
    protected LSOScaleType scaleType =LSOScaleType.NONE;

    /**
     * 按预览视图中的坐标设置图层的中心点.
     *
     * @param offectXPosPercent :视图中的x坐标
     * @param offectYPosPercent :视图中的y坐标
     */
    @Override
    public void setCenterPositionInView(float offectXPosPercent, float offectYPosPercent) {
        // Converts view px to composition px. For example, with a 540x960 view and a 1080x1920
        // composition, an input of (270, 480) becomes (540, 960), the composition centre.
        float offX = offectXPosPercent*this.compWidth / viewWidth;
        float offY = offectYPosPercent*this.compHeight / viewHeight;
        this.setPosition(offX,offY);
    }

    @Override
    public LSOPoint getCenterPositionInView() {
        // Inverse of setCenterPositionInView. With the same sizes, a position of (540, 960)
        // returns (270, 480).
        float offX = positionX*viewWidth / compWidth;
        float offY = positionY*viewHeight / compHeight;
        return new LSOPoint(offX, offY);
    }

    /**
     * 当前图层在预览视图中的矩形位置.
     * @return 当前图层在预览视图中的矩形位置
     */
    @Override
    public LSORect getCurrentRectInView() {
        // Scale factors from composition to view. Example: a 1080x1920 composition, a 540x960 view
        // and a 540x960 layer at (540, 960) give factors of 0.5 and a rect with left 135, top 240,
        // width 270 and height 480.
        float unitWidth = (float) this.viewWidth / compWidth;
        float unitHeight = (float) this.viewHeight / compHeight;

        return new LSORect((positionX-layerWidth/2)* unitWidth,(positionY-layerHeight/2)* unitHeight,layerWidth * unitWidth,layerHeight*unitHeight);
    }

    public void setTouchRotateAngle(float angle){
        this.touchRotateAngle = angle;
    }

    /**
     * 设置图层中心点的位置, 单位px, 坐标原点在合成的左上角.
     * @param offectXPosX
     * @param offectYPosY
     */
    public void setPosition(float offectXPosX, float offectYPosY) {

        this.positionX = offectXPosX;
        this.positionY = offectYPosY;
        // Clears the anchor only when the call did not come from the anchor overload.
        // positionFixed is then cleared so the next direct call counts as free placement.
        if(!this.positionFixed){
            this.layerPosition = LSOLayerPosition.NONE;
        }
        this.positionFixed = false;
        // The y value is flipped for LayerTexture, which counts from the bottom edge. With
        // compHeight 1920, a y of 100 is sent as 1820.
        offectYPosY = this.compHeight-offectYPosY;

        layerTexture.setPosition(offectXPosX,offectYPosY);
    }

    /**
     * 设置图层放置在的位置.
     * @param layerPosition
     */
    public void setPosition(LSOLayerPosition layerPosition){

        // Each anchor puts the centre half a layer size in from the edges it names, so the layer
        // touches those edges. For example, LEFT_TOP with a 400x300 layer gives (200, 150). The
        // current layerWidth and layerHeight are used, so scale before anchoring; later resizes do
        // not re-anchor. NONE, or any value not listed, leaves the position as it is.
        this.layerPosition = layerPosition;
        this.positionFixed = true;

        if (layerPosition == LSOLayerPosition.LEFT_TOP) {
            this.setPosition(layerWidth/2, layerHeight/2);
        } else if (layerPosition == LSOLayerPosition.LEFT_BOTTOM) {
            this.setPosition(layerWidth/2, compHeight-layerHeight/2);
        } else if (layerPosition == LSOLayerPosition.RIGHT_TOP) {
            this.setPosition(compWidth-layerWidth/2, layerHeight/2);
        } else if (layerPosition == LSOLayerPosition.RIGHT_BOTTOM) {
            this.setPosition(compWidth-layerWidth/2, compHeight-layerHeight/2);
        } else if (layerPosition == LSOLayerPosition.LEFT) {
            this.setPosition(layerWidth/2, compHeight/2.0f);
        } else if (layerPosition == LSOLayerPosition.RIGHT) {
            this.setPosition(compWidth-layerWidth/2, compHeight/2.0f);
        } else if (layerPosition == LSOLayerPosition.TOP) {
            this.setPosition(compWidth/2.0f, layerHeight/2);
        } else if (layerPosition == LSOLayerPosition.BOTTOM) {
            this.setPosition(compWidth/2.0f, compHeight-layerHeight/2);
        } else if (layerPosition == LSOLayerPosition.CENTER) {
            this.setPosition(compWidth/2.0f, compHeight/2.0f);
        }
    }

    /**
     * Passes false for the Y axis, so this also clears any vertical mirroring.
     */
    public void setMirrorX(boolean mirrorX){
        setLayerMirror(mirrorX,false);
    }

    /***
     * 设置图层的旋转角度, 单位度, 360度是一周.
     */
    @Override
    public void setRotation(float angle) {
        this.rotation = angle;

        // Normalizes the angle into [0, 360) before handing it to LayerTexture. For example, -90
        // becomes 270 and 450 becomes 90.
        while(angle>=360){
            angle-=360;
        }
        while (angle<0){
            angle+=360;
        }
        if(layerTexture!=null){
            layerTexture.setRotation(angle);
        }
    }

    /**
     * 按类型缩放图层.
     */
    public void setScaleType(LSOScaleType scaleType){
        // Works out one size and stores it as the default, current and scaled size.
        // VIDEO_SCALE_TYPE and CROP_FILL_COMPOSITION are computed by BitmapUtils, FILL_COMPOSITION
        // uses the composition size, and every other type keeps the original size. The fields are
        // set even before LayerTexture exists, but the layer is not re-anchored.
        this.scaleType = scaleType;

        LayerSize outSize;
        if(scaleType==LSOScaleType.VIDEO_SCALE_TYPE){
            outSize= BitmapUtils.getVideoScaleSize(originalWidth, originalHeight, compWidth, compHeight);
        }else if(scaleType==LSOScaleType.CROP_FILL_COMPOSITION){
            outSize= BitmapUtils.getCropFillSize(originalWidth, originalHeight, compWidth, compHeight);
        }else if(scaleType==LSOScaleType.FILL_COMPOSITION){
            outSize=new LayerSize(compWidth, compHeight);
        }else{
            outSize=new LayerSize(originalWidth, originalHeight);
        }

        this.defaultWidth  = outSize.width;
        this.defaultHeight = outSize.height;

        this.layerWidth =outSize.width;
        this.layerHeight=outSize.height;
        this.scaleWidth = outSize.width;
        this.scaleHeight= outSize.height;

        if(layerTexture!=null){
            layerTexture.setScaledSize(outSize.width, outSize.height);
        }
    }

    @Override
    public void setScaledValue(float w,float h){
        // Always resets scaleType to NONE. The size fields change only when LayerTexture exists;
        // otherwise the given size is dropped.
        this.scaleType = LSOScaleType.NONE;

        if(layerTexture!=null){
            layerTexture.setScaledSize(w,h);
            this.layerWidth = w;
            this.layerHeight = h;
            this.scaleWidth=w;
            this.scaleHeight=h;
        }
    }

    protected LSOCamLayer(int layerType){
        this.layerType = layerType;

        // The FBO pool is made here, but it is given its size only in initRender.
        renderHelper = new FboPool();
    }

    protected final void setDrawFilterId(int drawFilterId){
        this.drawFilterId = drawFilterId;
    }

    /**
     * Returns false here; subclasses may override it.
     */
    protected boolean isCustomRender(){
         return false;
    }
    /**
     * 给定一个当前的时间戳 以us为单位. (1000 * 1000为一秒)
     * @param compositionTimeUs 时间戳,单位us
     */
    protected final boolean setTimestampUs(long compositionTimeUs){
        // Always returns true.
        this.timestampUs =compositionTimeUs;
        return true;
    }

    protected final void setStartTimeUs(long startTimeUs){
        this.startTimeUs = startTimeUs;
    }

    protected final void setContext(Context context){
        this.context = context;
    }
    /**
     * 记录原视频等属性.
     * @param originalPath
     * @param originalWidth
     * @param originalHeight
     * @param originalDurationUs
     */
    protected final void setOriginalInfo(String originalPath,int originalWidth, int originalHeight, long originalDurationUs){
        // Resets the layer size to the original size and the rotation field to 0, without telling
        // LayerTexture. Call it before setCompSize, which builds LayerTexture from these values.
        this.originalPath=originalPath;
        this.originalWidth =originalWidth;
        this.originalHeight=originalHeight;
        this.originalDurationUs=originalDurationUs;

        this.layerWidth  = originalWidth;
        this.layerHeight = originalHeight;
        this.rotation = 0;
    }

    /**
     * 图层添加滤镜, 已添加的同一个滤镜不会重复添加.
     *
     * @see #getOriginalWidth()
     * @see #getOriginalHeight()
     * @param filter 要设置的滤镜
     */
    public void addFilter(final LayerFilter filter) {
        // The duplicate check looks only at the active list and compares each node's filter with
        // the given one, or with its first pass for two-pass filters. Nodes still waiting in
        // mAddFilters are not checked.
        synchronized (mFilterSync) {
            // A null filter is ignored. Each pass of a two-pass filter becomes its own node,
            // queued first then second, and the node is built with the Context that is current at
            // this moment.
            if (filter != null) {
                LayerFilter key = filter;
                if (filter instanceof DualPassFilter) {
                    key = ((DualPassFilter)filter).getFirstFilter();
                } else if (filter instanceof DualPassFilterAlt) {
                    key = ((DualPassFilterAlt)filter).getFirstFilter();
                }
                for (FilterNode fn : mFilterList) {
                    if (fn.filter.equals(key)) {
                        return;
                    }
                }
                if (filter instanceof DualPassFilter) {
                    mAddFilters.add(new FilterNode(context,((DualPassFilter)filter).getFirstFilter()));
                    mAddFilters.add(new FilterNode(context,((DualPassFilter)filter).getSecondFilter()));
                } else if (filter instanceof DualPassFilterAlt) {
                    mAddFilters.add(new FilterNode(context,((DualPassFilterAlt)filter).getFirstFilter()));
                    mAddFilters.add(new FilterNode(context,((DualPassFilterAlt)filter).getSecondFilter()));
                } else {
                    mAddFilters.add(new FilterNode(context,filter));
                }
            }
        }
    }

    /**
     * The caller must hold mFilterSync. Every active node whose filter equals the argument is
     * queued, so duplicates are removed together. A node still waiting in mAddFilters is not
     * searched.
     */
    private void queueFilterRemoval(final LayerFilter filter){
        for (FilterNode fn : mFilterList) {
            if(filter.equals(fn.filter)){
                mDeleteFilters.add(fn);
            }
        }
    }

    /**
     * 删除图层的某个滤镜
     * @param filter 要删除的滤镜
     */
    public void removeFilter(final LayerFilter filter){
        synchronized (mFilterSync) {
            if (filter != null) {
                if (filter instanceof DualPassFilter) {
                    queueFilterRemoval(((DualPassFilter)filter).getFirstFilter());
                    queueFilterRemoval(((DualPassFilter)filter).getSecondFilter());
                } else if (filter instanceof DualPassFilterAlt) {
                    queueFilterRemoval(((DualPassFilterAlt)filter).getFirstFilter());
                    queueFilterRemoval(((DualPassFilterAlt)filter).getSecondFilter());
                } else {
                    queueFilterRemoval(filter);
                }
            }
        }
    }

    /**
     * Replaces the whole chain. Active nodes are moved to the delete queue at once, and the new
     * filter's nodes are queued for adding. Earlier additions still waiting in mAddFilters are not
     * cleared, so they are applied as well. A null filter just empties the chain.
     */
    public void setFilter(final LayerFilter filter) {
        synchronized (mFilterSync) {
            if(mFilterList.size() > 0) {
                mDeleteFilters.addAll(mFilterList);
                mFilterList.clear();
            }
            if (filter != null) {
                if (filter instanceof DualPassFilter) {
                    mAddFilters.add(new FilterNode(context,((DualPassFilter)filter).getFirstFilter()));
                    mAddFilters.add(new FilterNode(context,((DualPassFilter)filter).getSecondFilter()));
                } else if (filter instanceof DualPassFilterAlt) {
                    mAddFilters.add(new FilterNode(context,((DualPassFilterAlt)filter).getFirstFilter()));
                    mAddFilters.add(new FilterNode(context,((DualPassFilterAlt)filter).getSecondFilter()));
                } else {
                    mAddFilters.add(new FilterNode(context,filter));
                }
            }
        }
    }
    /**
     * Empties only the active list. Additions still waiting in mAddFilters are applied at the next
     * frame.
     */
    public void removeAllFilter(){
        synchronized (mFilterSync) {
            if(mFilterList.size() > 0) {
                mDeleteFilters.addAll(mFilterList);
                mFilterList.clear();
            }
        }
    }

    /**
     * Empty hooks for subclasses.
     */
    protected void onStart(){

    }

    protected void onStop(){

    }
    /**
     *
     * 添加了OpenGL滤镜后的FBO;
     *
     * */
    protected void drawFBO(){
        // A source id of -1 skips the frame and leaves drawFilterId at -1. Otherwise the chain
        // output goes to LayerTexture, and its result is kept so recycleDrawFbo can return it to
        // the pool.
        if(drawFilterId==-1){
            LSOLog.e("drawFBO last filter id  is -1. error.");
            return;
        }
        drawFilterId = renderChain(drawFilterId);

        drawFilterId = layerTexture.draw(drawFilterId);

        if(drawFilterId==-1){
            LSOLog.e(" last filter id  is -1. error.");
        }
    }

    /**
     * Returns the last frame's output to the pool, unless that frame failed with -1.
     */
    protected void recycleDrawFbo(){
        if(renderHelper!=null && drawFilterId!=-1){
            renderHelper.recycle(drawFilterId);
        }
    }

    /**
     * Returns 0 in both branches. The setup runs only while inited is false and needs LayerTexture
     * to exist.
     */
    protected int initRender(){
        if(this.inited.get()){
            return 0;
        }else{
            this.inited.set(true);

            layerTexture.init();
            renderHelper.setSize(viewWidth,viewHeight);
            return 0;
        }
    }

    /**
     * restartRender and startRender both open a pool frame, and endRender and stopRender both
     * close it. Each begin should be matched by an end.
     */
    protected final void restartRender(){
        if(renderHelper!=null){
            renderHelper.begin();
        }
    }

    protected final void startRender(){
        if(renderHelper!=null){
            renderHelper.begin();
        }
    }

    protected final void endRender(){
        if(renderHelper!=null){
            renderHelper.end();
        }
    }
    protected final void stopRender(){
        if(renderHelper!=null){
            renderHelper.end();
        }
    }

    /**
     * 释放图层在GPU上的资源.
     */
    protected void releaseAll(){
        // Releases every GPU object that this class holds under mFilterSync, with the mask
        // released under maskLock nested inside. Nodes still waiting in mAddFilters are not
        // released here. LayerTexture is set to null, so setCompSize must run again before the
        // layer can be rendered.
        synchronized (mFilterSync) {
            if(greenMatting != null) {
                greenMatting.releaseOnGPU();
                greenMatting = null;
            }
            if (beautyFilter != null) {
                beautyFilter.release();
                beautyFilter = null;
            }
            if (layerFilter != null) {
                layerFilter.release();
                layerFilter = null;
            }
            synchronized (this.maskLock) {
                if(this.maskFilter != null) {
                    this.maskFilter.release();
                    this.maskFilter = null;
                }
            }
            if(mDeleteFilters.size() > 0) {
                for(FilterNode n : mDeleteFilters) {
                    n.release();
                }
                mDeleteFilters.clear();
            }
            if(mFilterList.size() > 0) {
                for(FilterNode n : mFilterList) {
                    n.release();
                }
                mFilterList.clear();
            }
            if(layerTexture != null) {
                layerTexture.release();
                layerTexture=null;
            }
            // Lets the listener free its own GPU objects, unless skipListenerRelease was called.
            if(this.textureOutListener != null && !this.listenerReleasedFobCalledFlag) {
                this.textureOutListener.onReleaseOnGPU();
            }
            removed.set(true);
        }
        inited.set(false);
    }

    protected void onInit(){ }
    /**
     * shouldDraw calls this once after the layer changes from visible to hidden.
     */
    protected void onHidden(){ }

    protected final void skipListenerRelease(){
        this.listenerReleasedFobCalledFlag=true;
    }

    /**
     * Type checks compare layerType with a fixed code each.
     */
    public boolean isCameraLayer() {
         return layerType==8;
    }

    public boolean isInit() {
        return inited.get();
    }


    /**
     * 获取原始图像宽
     * @return 宽 单位px
     */
    public int getOriginalWidth() {
        return originalWidth;
    }

    /**
     * 获取原始图像高
     * @return 高 单位px
     */
    public int getOriginalHeight() {
        return originalHeight;
    }

    /**
     * 获取当前图层x方向的坐标, 单位px
     *
     * @return x方向的坐标
     */
    public float getPositionX() {
        return positionX;
    }

    /**
     * 获取当前图层y坐标, 单位px
     * @return y方向的坐标
     */
    public float getPositionY() {
        return positionY;
    }

    /**
     * 图层的宽度 单位px
     * @return  宽度
     */
    public float getLayerWidth() {
        return layerWidth;
    }

    /**
     * 图层的高度, 单位为px
     * @return 高度
     */
    public float getLayerHeight() {
        return layerHeight;
    }

    /**
     * 图层的旋转角度
     * @return 旋转
     */
    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public float getScaleWidth() {
        return scaleWidth;
    }

    @Override
    public float getScaleHeight() {
        return scaleHeight;
    }

    /**
     * 获取图层的类型.
     * @return
     */
    public  int getLayerType(){
        return layerType;
    }

    /***
     * 是否是图片图层.
     */
    public boolean isBitmapLayer(){
        return layerType==3;
    };

    public boolean isVideoLayer(){
        return layerType == 7;
    }

    public boolean isMVLayer() {
        return layerType == 5;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * 本图层的时长
     */
    public long getOriginalDurationUs() {
        return originalDurationUs;
    }

    /**
     * 设置是否可见
     * @param visiable 当false时, 将不被渲染线程合成绘制. true时相反.
     */
    public void setVisibility(boolean visiable){
        // pendingHide is set only when the layer goes from visible to hidden, so onHidden fires
        // once per hide.
        boolean wasVisible = this.visibility.get() == View.VISIBLE;
        this.visibility.set(visiable? View.VISIBLE:View.INVISIBLE);
        if(wasVisible && !visiable){
            pendingHide.set(true);
        }
    }

    /**
     * 设置是否可见
     * @param visibility
     */
    public void setVisibility(int visibility){
        // Values other than VISIBLE and INVISIBLE, such as View.GONE, are stored as INVISIBLE.
        boolean wasVisible = this.visibility.get() == View.VISIBLE;
        if(visibility ==View.VISIBLE || visibility== View.INVISIBLE){
            this.visibility.set(visibility);
        }else {
            this.visibility.set(View.INVISIBLE);
        }
        if(wasVisible && this.visibility.get() == View.INVISIBLE){
            pendingHide.set(true);
        }
    }

    public int getVisibility() {
        return this.visibility.get();
    }

    /**
     * 是否支持touch
     * @param enable
     */
    public void setTouchEnable(boolean enable){
        // Only disabling is passed on to LayerTexture; enabling just updates the flag.
        this.touchEnable.set(enable);
        if(!enable &&  layerTexture!=null){
            layerTexture.setTouchEnable(false);
        }
    }

    public boolean getTouchEnable(){
        return this.touchEnable.get();
    }


    public boolean isMirrorX() {
        return mirrorX;
    }

    public boolean isMirrorY() {
        return mirrorY;
    }


    /**
     * Has no effect at all, flags included, until LayerTexture exists.
     */
    public void setLayerMirror(boolean mirrorX, boolean mirrorY){
        if(layerTexture!=null){
            this.mirrorX = mirrorX;
            this.mirrorY = mirrorY;

            layerTexture.setMirror(mirrorX,mirrorY);
        }
    }

    public void cancelLayerMirror() {
        if(layerTexture!=null){
            this.mirrorX = false;
            this.mirrorY = false;
            layerTexture.cancelMirror();
        }
    }

    @Override
    public Object getUserObject() {
        return userObject;
    }


    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    /**
     *
     * 给图层设置透明度, 范围是0-1之间.
     * @param alphaToAllLayer  透明度 0-1  1为不透明
     */
    public void setOpacityPercent(float alphaToAllLayer){
        // The same factor is applied to the red, green, blue and alpha percentages. For example,
        // 0.5 sets all four to 0.5. The call is ignored before LayerTexture exists.
        if(layerTexture!=null){
            this.opacityPercent = alphaToAllLayer;

            layerTexture.setRedPercent(alphaToAllLayer);
            layerTexture.setGreenPercent(alphaToAllLayer);
            layerTexture.setBluePercent(alphaToAllLayer);
            layerTexture.setAlphaPercent(alphaToAllLayer);
        }
    }

    public float getOpacityPercent() {
        return this.opacityPercent;
    }

    // --------------------蒙板
    private FilterNode maskFilter = null;
    /**
     * Guards maskBitmap, maskState, maskRecycle and maskFilter between caller threads and
     * renderChain.
     */
    private Object maskLock = new Object();
    private Bitmap maskBitmap = null;
    private int  maskState = 0;
    private boolean maskRecycle = false;

    private AtomicBoolean spareFlag = new AtomicBoolean(true);

    //----------------------------- 美颜相关
    private AtomicBoolean beautyEnabled=new AtomicBoolean(false);
    private float beautyLevel=0f;



    /**
     * 获取美颜级别.
     * @return
     */
    public float getBeautyLevel() {
        return this.beautyLevel;
    }
    /**
     * Only sets beautyEnabled; it neither creates nor changes beautyFilter.
     */
    public void setBeautyLevel() {
        this.beautyEnabled.set(true);
    }

    /**
     * 设置图层美颜级别, 0时为不美颜.
     * @param level
     */
    public void setBeautyLevel(float level) {

        // The filter is created lazily under mFilterSync and then changed outside the lock. A
        // level of 0 disables it without releasing it, and any other level is passed on to
        // setLevel.
        this.beautyLevel = level;

        synchronized (mFilterSync) {
            if(beautyFilter==null) {
                beautyFilter=new BeautyFilter(this.context);
            }
        }

        if(level == 0) {
            beautyFilter.disable();
        } else {
            beautyFilter.setLevel(level);
        }
    }

    public void setLooping(boolean loop){
        this.looping.set(loop);
    }
    private AtomicBoolean looping = new AtomicBoolean(false);

    // greenScreen Composition
    private LSOGreenMatting greenMatting = null;
    /**
     * Set by a valid setGreenMattingType and cleared by cancelGreenMatting. When it is false,
     * renderChain releases greenMatting.
     */
    private AtomicBoolean greenMattingEnabled=new AtomicBoolean(false);

    /**
     * These types only feed passThrough. getAIMattingType does not read aiMattingType.
     */
    private LSOAIMattingType aiMattingType=LSOAIMattingType.NONE;
    private LSOGreenMattingType greenMattingType=LSOGreenMattingType.NONE;

    private float spareValue=0;


    /**
     * Only clears the flag. greenMatting stays non-null until the next renderChain, so the setters
     * below still reach it until then.
     */
    public void cancelGreenMatting() {
        greenMattingEnabled.set(false);
    }

    public boolean isGreenMatting() {
        return greenMattingEnabled.get();
    }

    /**
     * The matting setters forward only while an instance exists and otherwise do nothing. The
     * getters fall back to GreenMattingDefaults, or 1 for the shadow percent, when there is no
     * instance.
     */
    public void setGreenMattingShadowPercent(float shadowPercent){
        if(greenMatting!=null){
            greenMatting.setShadowPercent(shadowPercent);
        }else {
            LSOLog.e("setGreenMattingShadowPercent error: green matting is null");
        }
    }

    public void setGreenMattingProtectRect(float rectLeft,float rectTop,float rectRight,float rectBottom){
        if(greenMatting!=null){
            greenMatting.setGreenMattingProtectRect(rectLeft,rectTop,rectRight,rectBottom);
        }
    }
    public void cancelGreenMattingProtectRect(){
        if(greenMatting!=null){
            greenMatting.cancelGreenMattingProtectRect();
        }
    }

    public void setGreenMattingLevel(int level) {
        if(greenMatting!=null){
            greenMatting.setGreenMattingLevel(level);
        }
    }

    public int getGreenMattingDefaultLevel() {
        if(greenMatting!=null){
            return greenMatting.getGreenMattingDefaultLevel();
        }else {
            return GreenMattingDefaults.DEFAULT_LEVEL;
        }
    }
    public int getGreenMattingLevel() {
        if(greenMatting!=null){
            return greenMatting.getGreenMattingLevel();
        }else {
            return GreenMattingDefaults.DEFAULT_LEVEL;
        }
    }

    public float getGreenMattingShadowPercent() {
        if(greenMatting!=null){
           return greenMatting.getShadowPercent();
        }else {
            return 1f;
        }
    }

    public void setMattingGreenMinThreshold(float green) {
        if(greenMatting!=null){
            greenMatting.setMattingGreenMinThreshold(green);
        }
    }
    public void setMattingGreenMaxThreshold(float green) {
        if(greenMatting!=null){
            greenMatting.setMattingGreenMaxThreshold(green);
        }
    }
    public float getMattingGreenMinThreshold() {
        if(greenMatting!=null){
            return greenMatting.getMattingGreenMinThreshold();
        }else {
            return GreenMattingDefaults.GREEN_MIN_DEFAULT;
        }
    }
    public Range<Float> getMattingGreenMinThresholdRange() {
        if(greenMatting!=null){
            return greenMatting.getMattingGreenMinThresholdRange();
        }else {
            return new Range<>(Float.valueOf(GreenMattingDefaults.GREEN_MIN_LOWER) , Float.valueOf(GreenMattingDefaults.GREEN_MIN_UPPER));
        }
    }


    public float getMattingGreenMaxThreshold() {
        if(greenMatting!=null){
            return greenMatting.getMattingGreenMaxThreshold();
        }else {
            return GreenMattingDefaults.GREEN_MAX_DEFAULT;
        }
    }
    public Range<Float> getMattingGreenMaxThresholdRange() {
        if(greenMatting!=null){
            return greenMatting.getMattingGreenMaxThresholdRange();
        }else {
            return new Range<>(Float.valueOf(GreenMattingDefaults.GREEN_MAX_LOWER) , Float.valueOf(GreenMattingDefaults.GREEN_MAX_UPPER));
        }
    }

    /**
     * Unlike the other setters, the red min, red max and blue max setters also need the enabled
     * flag, and they log an error when they skip.
     */
    public void setMattingRedMinThreshold(float value) {
        if(greenMattingEnabled.get() && greenMatting!=null){
            greenMatting.setMattingRedMinThreshold(value);
        }else {
            LSOLog.e("setRedStartColorPercent  error .enable:"+greenMattingEnabled.get());
        }
    }
    public float getMattingRedMinThreshold() {
        if(greenMatting!=null){
            return greenMatting.getMattingRedMinThreshold();
        }else {
            return GreenMattingDefaults.RED_MIN_DEFAULT;
        }
    }
    public Range<Float> getMattingRedMinThresholdRange() {
        if(greenMatting!=null){
            return greenMatting.getMattingRedMinThresholdRange();
        }else {
            return new Range<>(Float.valueOf(GreenMattingDefaults.RED_MIN_LOWER) , Float.valueOf(GreenMattingDefaults.RED_MIN_UPPER));
        }
    }
    public float getMattingRedMaxThreshold() {
        if(greenMatting!=null){
            return greenMatting.getMattingRedMaxThreshold();
        }else {
            return GreenMattingDefaults.RED_MAX_DEFAULT;
        }
    }
    public Range<Float> getMattingRedMaxThresholdRange() {
        if(greenMatting!=null){
            return greenMatting.getMattingRedMaxThresholdRange();
        }else {
            return new Range<>(Float.valueOf(GreenMattingDefaults.RED_MAX_LOWER) , Float.valueOf(GreenMattingDefaults.RED_MAX_UPPER));
        }
    }
    public void setMattingRedMaxThreshold(float value) {
        if(greenMattingEnabled.get() && greenMatting!=null){
            greenMatting.setMattingRedMaxThreshold(value);
        }else {
            LSOLog.e("setRedEndColorPercent  error .enable:"+greenMattingEnabled.get());
        }
    }


    public void setMattingBlueMinThreshold(float value) {
        if(greenMatting!=null){
            greenMatting.setMattingBlueMinThreshold(value);
        }
    }
    public float getMattingBlueMinThreshold() {
        if(greenMatting!=null){
            return greenMatting.getMattingBlueMinThreshold();
        }else {
            return GreenMattingDefaults.BLUE_MIN_DEFAULT;
        }
    }
    public Range<Float> getMattingBlueMinThresholdRange() {
        if(greenMatting!=null){
            return greenMatting.getMattingBlueMinThresholdRange();
        }else {
            return new Range<>(Float.valueOf(GreenMattingDefaults.BLUE_MIN_LOWER) , Float.valueOf(GreenMattingDefaults.BLUE_MIN_UPPER));
        }
    }
    public float getMattingBlueMaxThreshold() {
        if(greenMatting!=null){
            return greenMatting.getMattingBlueMaxThreshold();
        }else {
            return GreenMattingDefaults.BLUE_MAX_DEFAULT;
        }
    }
    public Range<Float> getMattingBlueMaxThresholdRange() {
        if(greenMatting!=null){
            return greenMatting.getMattingBlueMaxThresholdRange();
        }else {
            return new Range<>(Float.valueOf(GreenMattingDefaults.BLUE_MAX_LOWER) , Float.valueOf(GreenMattingDefaults.BLUE_MAX_UPPER));
        }
    }

    public void setMattingBlueMaxThreshold(float value) {
        if(greenMattingEnabled.get() && greenMatting!=null){
            greenMatting.setMattingBlueMaxThreshold(value);
        }else {
            LSOLog.e("setBlueEndColorPercent  error .enable:"+greenMattingEnabled.get());
        }
    }

    public LSOGreenMattingType getMattingType() {
        if(greenMatting!=null){
            return greenMatting.getMattingType();
        }else {
            return LSOGreenMattingType.NONE;
        }
    }

    /**
     *  设置绿幕抠图的类型.
     * @param type  取值Green, Blue , Red
     */
    public void setGreenMattingType(LSOGreenMattingType type) {
        // The type and passThrough are updated before the layer-type check, so passThrough changes
        // even on layers that reject matting. On accepted layers, RED, GREEN or BLUE creates or
        // reuses the instance and enables it; any other type cancels matting.
        this.greenMattingType = type;
        this.updatePassThrough();
        if(this.layerType == 11 || this.layerType == 12
            || this.layerType == 8 || this.layerType == 14 || this.layerType == 13
            || this.layerType == 9 || this.layerType == 15) {

            if(type == LSOGreenMattingType.RED_MATTING || type == LSOGreenMattingType.GREEN_MATTING || type ==LSOGreenMattingType.BLUE_MATTING) {
                if(greenMatting == null) {
                    greenMatting = new LSOGreenMatting();
                }
                greenMatting.setMattingType(type);
                greenMattingEnabled.set(true);
            }else {
                this.cancelGreenMatting();
            }
        } else {
            LSOLog.e("setGreenMattingType error. this layer not support green matting. layer type is :" + this.layerType);
        }
    }
    public LSOAIMattingType getAIMattingType() {
        // Always returns NONE, whatever was set.
        return LSOAIMattingType.NONE;
    }

    /**
     * 设置AI抠图的类型.
     * @param type
     */
    public void setAIMattingType(LSOAIMattingType type) {
        this.aiMattingType=type;
        this.updatePassThrough();
    }

    /**
     * 设置绿幕抠图执行的时机.
     * true表示 在纹理监听和美颜之后执行.
     * false表示 在最前面执行.
     * @param set
     */
    public void setAfterDoGreenMatting(boolean set) {
        // true runs matting after the texture listener and beauty and before the user filters.
        // false runs it first.
        this.greenMattingAfterFilters=set;
    }

    /**
     * 给定一张蒙板bitmap, 在GL线程中生效.
     *
     * 注意: 该方法可以在运行中动态更换. 参考{@link #cancelMaskBitmap()}
     * @param bitmap 要更换的蒙板图片。
     * @param recycle 是否回收其中Bitmap
     */
    public void setMaskBitmapWithRecycle(Bitmap bitmap, boolean recycle) {
        // A null or recycled bitmap is ignored. The last bitmap set before a frame wins, and one
        // replaced before upload is dropped without being recycled here.
        if (bitmap != null && !bitmap.isRecycled()) {
            synchronized (this.maskLock) {
                this.maskBitmap = bitmap;
                this.maskState = 1;
                this.maskRecycle = recycle;
            }
        }
    }
    /**
     *
     * 注意: 该方法可以在运行中动态更换. 参考{@link #setMaskBitmapWithRecycle(Bitmap, boolean)}
     */
    public void cancelMaskBitmap() {
        synchronized (this.maskLock) {
            // Takes effect at the next renderChain, which releases the mask node.
            this.maskState = 2;
        }
    }

    /**
     * Returns false while the layer is invisible. The first call after a hide also calls onHidden
     * and clears pendingHide.
     */
    protected final boolean shouldDraw() {
        if(visibility.get() == View.INVISIBLE){
            if(pendingHide.get()){
                onHidden();
                pendingHide.set(false);
            }
            return false;
        }else{
            return true;
        }
    }
    private AtomicBoolean pendingHide=new AtomicBoolean(false);

    private AtomicBoolean useBlurBackground =new AtomicBoolean(false);


    /**
     * 返回绑定到图层的Surface, 此处返回null.
     * @return 错误时返回null;
     */
    public Surface getSurface(){
        // Returns null here; subclasses may override it.
        return null;
    }

    /**
     * 设置纹理监听, 在GL线程中通过
     * {@link  OnLayerTextureOutListener#textureProcessOnGPU(int, int, int)} 返回一个新的Texture ID给引擎,
     * 返回-1时使用原纹理.
     *
     * @param listener
     */
    public void setOnLayerTextureOutListener(OnLayerTextureOutListener listener){
        this.textureOutListener = listener;
    }

    /**
     * 设置音量, 此处不做处理.
     * @param volume
     */
    public void setAudioVolume(float volume){
    }

    /**
     * 获取外置输入源的音量大小。
     * @return
     */
    public float getAudioVolume(){
        // Logs an error and always returns 1.0 here.
        LSOLog.e("get Audio  Volume error. use parent LSOLayer method");
        return 1.0f;
    }

    /**
     * 输入NV21数据, 此处不支持, 只打印错误.
     * @param data
     */
    public void pushNV21Data(byte[] data){
        LSOLog.e("pushMattingNV21Data error. current layer type is :" + this.layerType);
    };

    /**
     * 传递一个相同格式的Bitmap,以便切换背景... 支持的图层为:bitmap layer...
     * @param bitmap
     * @param recycle
     */
    public void switchBitmap(Bitmap bitmap,boolean recycle){
        // Logs an error for any type other than 3. For type 3 the body does nothing here.
        if(this.layerType != 3){
            LSOLog.e("only bitmap layer support this method. switch bitmap error. current layer type is :" + this.layerType);
        }
    }

    /**
     * 返回一个IVideoController, 用户来控制播放等状态..
     * 此处返回null.
     */
    public IVideoController getVideoController() {
        // Logs an error and returns null here.
        LSOLog.e("get video controller error. layer type is: " + this.layerType);
        return null;
    }

    /**
     * 获取设置Tag
     * @return
     */
    @Override
    public  String getTag() { return this.tag;}
    public  void setTag(String s){ this.tag =s; }

    public void resetLayout(){
        // Puts the layer back at the composition centre with the size from the last setScaleType,
        // a rotation of 0 and full opacity. setScaledValue also resets scaleType to NONE, and
        // every step needs LayerTexture to exist.
        this.setPosition(this.compWidth/2.0f,this.compHeight/2.0f);
        this.setScaledValue(this.defaultWidth,this.defaultHeight);
        this.setRotation(0);
        this.setOpacityPercent(1.0f);
    }


    /**
     * 图层是否已经从合成中移除并释放.
     */
    public boolean isRemovedFromComp()
    {
        return this.removed.get();
    }

    public int getCompWidth()
    {
        return this.compWidth;
    }

    public int getCompHeight()
    {
        return this.compHeight;
    }

    public void setTouching(boolean t)
    {
        this.touching.set(t);
    }

    public boolean isTouching()
    {
        return this.touching.get();
    }


    public int getLayerIndex()
    {
        return this.layerIndex;
    }

    /**
     * 输入RGBA数据, 只有RGBA图层支持.
     */
    public void pushRgbaData(byte[] buffer) {
        // Logs an error for any type other than 15. For type 15 the body does nothing here.
        if(this.layerType!=15){
            LSOLog.e("pushRgbaData error. current layer type is :" + this.layerType);
        }
    }

    public boolean isBackGroundBlur()
    {
        return this.useBlurBackground.get();
    }

    @Override
    public String toString() {
        return "Layer Size: " + getLayerWidth() + " x " + getLayerHeight() + "\n position:" + getPositionX() + " x "
                + getPositionY();
    }

}
