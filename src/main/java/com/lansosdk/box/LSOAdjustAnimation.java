/*
 * Animates a chain of layer filters over the animation's time window. On the first active draw, or
 * after onRelease, draw builds one FilterRenderer per filter, or two for a dual-pass filter. On
 * each active frame it reports progress from 0 to 1 to the listener, then pipes the input texture
 * through the renderers in order and returns the last output. Outside the window the input texture
 * is returned untouched. setDrawSize supplies the sizes, and a zero surface size falls back to the
 * layer size.
 */
package com.lansosdk.box;

import com.lansosdk.LanSongFilter.DualPassFilter;
import com.lansosdk.LanSongFilter.DualPassFilterAlt;
import com.lansosdk.LanSongFilter.LayerFilter;

import java.util.ArrayList;
import java.util.List;

/*
 * 用于处理图层的滤镜动画.
 * 支持多个滤镜链接在一起.
 * */
public class LSOAdjustAnimation extends LSOAnimationOld {

    private List<LayerFilter> filters;

    private int outputTexture;

    private ArrayList<FilterRenderer> animators;

    private int surfaceWidth; //surface的大小.
    private int surfaceHeight;

    private int layerWidth;  //layer的大小.
    private int layerHeight;

    private OnLanSongSDKAdjustAnimationListener listener;

    /**
     * Latches once the end of the window is reached so later frames report exactly 1; reset when
     * draw is called outside the window.
     */
    private boolean finished = false;

    @Override
    protected final void onRelease() {
        if (animators != null && animators.size() > 0) {
            for (FilterRenderer animator : animators) {
                animator.release();
            }
            animators.clear();
            animators = null;
        }
    }

    @Override
    public int draw(int texture, Layer layer, long presentationTimeUs) {

        // 不在动画时间内, 直接返回输入的纹理
        if (!isActiveAt(presentationTimeUs)) {
            finished = false;
            return texture;
        }

        // Renderers are built once; filters added later take effect only after onRelease clears
        // the list.
        if(animators==null) {
            if (animators != null && animators.size() > 0) {
                for (FilterRenderer animator : animators) {
                    animator.release(); // 释放资源
                }
                animators.clear();
                animators = null;
            }

            // 根据滤镜为每个动画创建渲染器
            animators = new ArrayList<FilterRenderer>();
            for (LayerFilter filter : filters) {
                // Both dual-pass kinds split into a first and a second renderer, added in that
                // order.
                if (filter instanceof DualPassFilter) {
                    DualPassFilter f = (DualPassFilter) filter;
                    if (animators == null || f == null) {
                        continue;
                    }
                    ensureSize();
                    // Each renderer takes the surface and layer sizes current when it is built.
                    FilterRenderer animator1 = new FilterRenderer(surfaceWidth, surfaceHeight, layerWidth, layerHeight);
                    animator1.setFilter(f.getFirstFilter());
                    FilterRenderer animator2 = new FilterRenderer(surfaceWidth, surfaceHeight, layerWidth, layerHeight);
                    animator2.setFilter(f.getSecondFilter());
                    animators.add(animator1);
                    animators.add(animator2);
                } else if (filter instanceof DualPassFilterAlt) {
                    DualPassFilterAlt f = (DualPassFilterAlt) filter;
                    if (animators == null || f == null) {
                        continue;
                    }
                    ensureSize();
                    FilterRenderer animator1 = new FilterRenderer(surfaceWidth, surfaceHeight, layerWidth, layerHeight);
                    animator1.setFilter(f.getFirstFilter());
                    FilterRenderer animator2 = new FilterRenderer(surfaceWidth, surfaceHeight, layerWidth, layerHeight);
                    animator2.setFilter(f.getSecondFilter());
                    animators.add(animator1);
                    animators.add(animator2);
                } else {
                    ensureSize();
                    FilterRenderer animator = new FilterRenderer(surfaceWidth, surfaceHeight, layerWidth, layerHeight);
                    animator.setFilter(filter);
                    animators.add(animator);
                }
            }

        }

        // 根据当前播放进度计算播放百分比
        float percent = 1;
        if (!finished) {
            // Progress is elapsed time over duration, ending 40 ms early: with start 0 and
            // duration 1,000,000, time 500,000 gives 0.5, and anything past 960,000 latches
            // finished with 1.
            if (presentationTimeUs <= startTimeUs + durationUs - 1000 * 40 ) {    //40毫秒 弥补误差 .
                percent = (presentationTimeUs - startTimeUs) / (float) durationUs;

                if (percent > 1) {
                    percent = 1;
                }
            } else {
                finished = true;
            }
        } else {
            finished = true;
        }

        // The listener is where progress reaches the filters; without one an error is logged on
        // every active frame.
        if (listener != null) {
            listener.onAdjustAnimation(filters, percent);
        } else {
            LSOLog.e("LSOAdjustAnimation is not OnLanSongSDKAdjustAnimationListener. MUST SET!!!");
        }
        setInputTexture(texture);
        return outputTexture;
    }

    /**
     * Feeds each renderer the previous one's output, so filters apply in list order; an input of
     * -1 leaves outputTexture as it was, and draw returns that value.
     */
    private void setInputTexture(int texture) {
        if (texture == -1) {
            return;
        }
        outputTexture = texture;
        if (animators == null || animators.size() <= 0) {
            return;
        }
        for (int i = 0; i < animators.size(); i++) {
            FilterRenderer renderer = animators.get(i);
            renderer.setInputTexture(outputTexture);
            outputTexture = renderer.getOutputTexture();
        }
    }

    private void ensureSize() {
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            surfaceWidth = layerWidth;
            surfaceHeight = layerHeight;
        }
    }

    @Override
    protected final void setDrawSize(int surfaceWidth, int surfaceHeight, int layerWidth, int layerHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.layerWidth = layerWidth;
        this.layerHeight = layerHeight;
    }

    /*
     * 设置一个滤镜.
     */

    public void setFilter(LayerFilter aFilter) {
        if (aFilter != null) {
            if(filters==null) {
                filters=new ArrayList<LayerFilter>();
            }
            this.filters.add(aFilter);
        }
    }

    /*
     * 同时设置多个滤镜,这些滤镜会同时存在.
     */
    public void setFilters(List<LayerFilter> aList) {
        if (aList != null) {
            this.filters = aList;
        }
    }

    /**
     * Starts with an empty list for setFilter to fill.
     */
    public LSOAdjustAnimation(long durationUs) {
        this.durationUs = durationUs;
        filters=new ArrayList<LayerFilter>();
    }

    public LSOAdjustAnimation(LayerFilter filter, long durationUs) {
        // With a null filter, durationUs is not set and filters stays empty.
        filters = new ArrayList<LayerFilter>();
        if (filter != null) {
            this.durationUs = durationUs;
            filters.add(filter);
        }
    }

    public LSOAdjustAnimation(List<LayerFilter> aList, long durationUs) {
        this.durationUs = durationUs;
        this.filters = aList != null ? aList : new ArrayList<LayerFilter>();
    }

    public void setOnLanSongSDKAdjustAnimationListener(OnLanSongSDKAdjustAnimationListener li) {
        this.listener = li;
    }

}
