/*
 * Draws a horizontal slider as a thin rounded track, a filled part up to the current progress and
 * a round thumb, and maps touch positions to a progress from 0 to max. onDraw computes the track
 * geometry, and onTouchEvent reuses it to convert an x position into progress. Every touch event
 * updates progress and redraws. The OnSeekListener is told only on finger up, through a call
 * posted to run after the event is handled.
 */
package com.pelnemex.apowergreen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class ApowerGreenSeekBar extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint thumbPaint, thumbShadowPaint;
    /**
     * Progress is drawn as progress / max. setMax and setProgress store values as given, so
     * callers must keep 0 ≤ progress ≤ max and max above 0.
     */
    private int max = 100;
    private int progress = 0;
    private float trackRadius;
    private float trackWidth;
    private OnSeekListener seekListener;

    public ApowerGreenSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApowerGreenSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(Color.WHITE);
        thumbShadowPaint = new Paint();
        thumbShadowPaint.setAntiAlias(true);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Taking the height off the width leaves one thumb radius free at each end. For example,
        // width 400 and height 40 give trackWidth 360 and trackRadius 20, so the track runs from x
        // 20 to x 380.
        trackWidth = width - height;
        trackRadius = height / 2f;
        // Track thickness is a fifth of the height (8 px for height 40), and using the same value
        // as the corner radius rounds the ends fully.
        float halfHeight = trackRadius / 5f;
        canvas.drawRoundRect(new RectF(trackRadius, trackRadius - halfHeight, trackWidth + trackRadius, trackRadius + halfHeight), halfHeight, halfHeight,
                backgroundPaint);
        // X of the thumb centre: progress 50 of 100 on that track gives 360 * 0.5 + 20 = 200.
        float progressWidth = trackWidth * 1f * progress / max + trackRadius;

        RectF progressRectF = new RectF(trackRadius, trackRadius - halfHeight, progressWidth, trackRadius + halfHeight);

        // Start and end colours are equal, so the fill comes out uniform.
        LinearGradient progressGradient = new LinearGradient(0f, 0f, progressWidth, 0f, Color.parseColor("#40BBFF"), Color.parseColor("#40BBFF"), Shader.TileMode.CLAMP);
        progressPaint.setShader(progressGradient);
        canvas.drawRoundRect(progressRectF, halfHeight, halfHeight,
                progressPaint);

        // The white circle is drawn first and the coloured one, 2 px smaller, on top, leaving a
        // white rim.
        LinearGradient thumbGradient = new LinearGradient(progressWidth - trackRadius, height, progressWidth + trackRadius, 0, Color.parseColor("#40BBFF"), Color.parseColor("#40BBFF"), Shader.TileMode.CLAMP);
        // 画滑块
        canvas.drawCircle(progressWidth, trackRadius, trackRadius,
                thumbPaint);
        thumbShadowPaint.setShader(thumbGradient);
        canvas.drawCircle(progressWidth, trackRadius, trackRadius - 2,
                thumbShadowPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currX = event.getX();
        switch (event.getAction()) {
            // Taking the gesture from any scrolling parent keeps horizontal drags on the slider.
            case MotionEvent.ACTION_DOWN:
                // 按下的时候
                getParent().requestDisallowInterceptTouchEvent(true);
                // Positions past either end clamp to max or 0. In between, x 110 gives (110 - 20)
                // / 360 * 100 = 25, truncated toward zero.
                if (currX > trackWidth + trackRadius) {
                    progress = max;
                } else if (currX < trackRadius) {
                    progress = 0;
                } else {
                    progress = (int) ((currX - trackRadius) / trackWidth * max);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动的时候
                if (currX > trackWidth + trackRadius) {
                    progress = max;
                } else if (currX < trackRadius) {
                    progress = 0;
                } else {
                    progress = (int) ((currX - trackRadius) / trackWidth * max);
                }
                invalidate();
                break;
            // Posting defers the listener call until this event has been handled; moves only
            // redraw, so onSeek fires once per gesture.
            case MotionEvent.ACTION_UP:
                // 松手的时候
                getParent().requestDisallowInterceptTouchEvent(false);
                if (currX > trackWidth + trackRadius) {
                    progress = max;
                } else if (currX < trackRadius) {
                    progress = 0;
                } else {
                    progress = (int) ((currX - trackRadius) / trackWidth * max);
                }
                // 通知一下，我动了
                post(() -> notifySeekListener());
                invalidate();
                break;
        }
        // Returning true for every action keeps the following moves and the final up coming to
        // this view.
        return true;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setOnSeekListener(OnSeekListener seekListener) {
        this.seekListener = seekListener;
    }

    private void notifySeekListener() {
        if (seekListener != null) {
            seekListener.onSeek(progress);
        }

    }

    /**
     * Receives the final progress after the finger is lifted.
     */
    public interface OnSeekListener {
        void onSeek(int progress);
    }
}
