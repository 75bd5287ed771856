/*
 * Configures a WebView on construction for JavaScript, zoom, storage, caching and cookies. It adds
 * a JavaScript bridge named "mobile", through which a page can pass http or https audio and video
 * links to an outside player. A state field holding 1 (resumed) or 2 (paused) makes onPause and
 * onResume act only on a real change, pausing or resuming timers along with it. On each move,
 * onTouchEvent decides whether the parent may take over the gesture, using isAtTop, isAtBottom and
 * the drag direction measured from the touch-down point.
 */
package com.pelnemex.apowergreen.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnemex.common.logger.Logger;

public class FixedWebView extends WebView {
    private int scrollThreshold = 75;
    /**
     * 1 means resumed and 2 means paused; because a new view starts at 1, an onResume before any
     * onPause does nothing.
     */
    private int initialState = 1;
    int state = initialState;
    /**
     * Latest page scale, as reported to the WebViewClient set up in setupWebView.
     */
    float contentScale;
    protected GestureDetector gestureDetector;
    View.OnTouchListener onTouchListener;

    public class JavaScriptBridge  {

        Context context;

        JavaScriptBridge(Context context) {

            this.context = context;

        }

        @JavascriptInterface
        public void openMediaPlayer(String url) {
            Logger.d("FixedWebView", "openMediaPlayer:"+url);
            // The extension comes from the URL's path: .../clip.mp4 gives mp4 and so video/mp4. An
            // unknown extension gives a null MIME type, which the check below rejects.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().
                    getMimeTypeFromExtension(extension);
            // Only web links to audio or video are handed on, so a page can't start other activities.
            String scheme = Uri.parse(url).getScheme();
            if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    || mimeType == null || !(mimeType.startsWith("video/") || mimeType.startsWith("audio/"))) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Setting data and type together lets the system pick an app registered for that media
            // type.
            intent.setDataAndType(Uri.parse(url), mimeType);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.d("FixedWebView", "openMediaPlayer: no handler for " + url);
            }

        }

    }

    /**
     * Content height is in page units, so it is multiplied by the scale to get view pixels and
     * then compared with the visible bottom edge. For example, height 1000 at scale 2 gives 2000;
     * with a view 800 tall scrolled to 1200 the gap is 0, under 1, so it counts as the bottom.
     */
    private boolean isAtBottom() {
        getContentHeight();
        return (getContentHeight() *  getScale()) - (getHeight() + getScrollY()) < 1;
    }

    PointF downPoint = new PointF();

    /**
     * Value handed to the parent's requestDisallowInterceptTouchEvent on each move; true keeps the
     * gesture in this view.
     */
    private boolean parentDisallowIntercept = true;


    /**
     * Runs from the constructor; the context supplies the app-private databases and appcache
     * directories used below.
     */
    void setupWebView(Context context) {
        // 获取WebView的设置
        WebSettings webSettings = getSettings();

        if (webSettings != null) {
            webSettings.setSaveFormData(true);
            webSettings.setSavePassword(true);
            String originalEncoding = WebSettings.ZoomDensity.MEDIUM.toString();
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(originalEncoding));
            requestFocus();
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            originalEncoding = WebSettings.PluginState.ON_DEMAND.toString();
            webSettings.setPluginState(WebSettings.PluginState.valueOf(originalEncoding));

            setLongClickable(true);
            setScrollbarFadingEnabled(true);
            setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
            setDrawingCacheEnabled(true);

            // This later call replaces the inside-overlay style set above.
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            // 启用JavaScript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);

            // 启用缩放
            webSettings.setBuiltInZoomControls(true);

            // 设置自适应屏幕
            webSettings.setUseWideViewPort(true);
            //加载图片支持
            webSettings.setLoadsImagesAutomatically(true);
            // 自适应屏幕
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setAppCacheEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);

            // Mode 0 asks for a private directory, which is created if missing.
            String dir = context.getApplicationContext().getDir("databases", 0).getPath();
            webSettings.setDatabasePath(dir);

            // 8 * 1024 * 1024 = 8,388,608 bytes.
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            String appCachePath = context.getApplicationContext().getDir("appcache", 0).getPath();
            // Pages are fetched from the network rather than from the HTTP cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCachePath(appCachePath);

            webSettings.setGeolocationEnabled(true);
            webSettings.setAllowFileAccess(true);

            setLongClickable(true);

            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setAllowContentAccess(true);

            addJavascriptInterface(new JavaScriptBridge(context), "mobile");

            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            webSettings.setBuiltInZoomControls(true);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webSettings.setDisplayZoomControls(false);

            // Only onScaleChanged is overridden, to keep contentScale current.
            setWebViewClient(new WebViewClient() {

                @Override
                public void onScaleChanged(WebView view, float oldScale, float newScale) {
                    super.onScaleChanged(view, oldScale, newScale);

                    contentScale = newScale;

                }
            });
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }



    public FixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An Error thrown during setup is printed, and the view keeps whatever settings were
        // applied before it; exceptions are not caught and still propagate.
        try {
            setupWebView(context);
        } catch (Error e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Schedules a redraw on every measure pass, before the normal measuring.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * pauseTimers pauses JavaScript timers and layout for every WebView in the process, not only
     * this one.
     */
    @Override
    public void onPause() {
        if (state == 2) {
            return;
        }
        state = 2;
        super.onPause();
        pauseTimers();
    }

    @Override
    public void onResume() {
        // The guard keeps a second resume from calling super and resumeTimers again.
        if (state == 1) {
            return;
        }
        state = 1;
        super.onResume();
        resumeTimers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The down point is the reference for all later moves, and the parent is told not to
            // intercept so the page gets the gesture first.
            case MotionEvent.ACTION_DOWN: {
                parentDisallowIntercept = true;
                lastPoint.x = event.getX();
                lastPoint.y = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }


            // Later checks override earlier ones, so when content fits the view and both edges
            // hold, the top checks decide. Example at the top, with the finger down at y 500:
            // moving to 450 gives 50 > 0, so this view keeps scrolling its content. Moving to 560
            // gives -60, so the flag stays false and the parent may take the drag. At the bottom,
            // moving toward larger y keeps the gesture here.
            case MotionEvent.ACTION_MOVE: {

                // Y of the highest-index pointer, compared with the down point rather than with
                // the previous move.
                float x = event.getY(event.getPointerCount() - 1);
                if(isAtBottom())
                {
                    parentDisallowIntercept = false;
                }
                if(isAtBottom() && lastPoint.y - x < 0)
                {
                    parentDisallowIntercept = true;
                }
                if(isAtTop())
                {
                    parentDisallowIntercept = false;
                }
                if(isAtTop() && lastPoint.y - x > 0)
                {
                    parentDisallowIntercept = true;
                }


                getParent().requestDisallowInterceptTouchEvent(parentDisallowIntercept);
                break;
            }


            case MotionEvent.ACTION_UP: {
                parentDisallowIntercept = false;
                float x = event.getY(event.getPointerCount() - 1);
                if (lastPoint.y - x < -10) {
                    //上滑
                } else if (lastPoint.y - x > 10) {
                    //下滑
                    getScrollY();
                }


                break;
            }
            default:
                break;
        }


        // The event always reaches the WebView, so it scrolls and handles clicks whatever the
        // parent was told.
        return super.onTouchEvent(event);
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    /**
     * Set only on ACTION_DOWN.
     */
    PointF lastPoint = new PointF();

    /**
     * Returns 1 after a resume or before any pause, and 2 after a pause.
     */
    public int getState() {
        return state;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setOnTouchListener2(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
}
