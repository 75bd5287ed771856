/*
 * Shows a checkout page in a WebView and turns its redirect into a result on the PayPal callback
 * held by PayCallbackManager. onCreate reads title, token and url from the intent, sets up the
 * title bar, installs PayPalWebViewClient and loads the url. When the client sees the redirect
 * path, it clears cancellable and calls handleRedirect. A status of 1 starts a background order
 * check that reports success or error and then finishes the activity; any other status reports
 * cancel or error at once. The back key and back button report a cancel while cancellable is still
 * set, then finish.
 */
package com.pelnemex.payment.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.apowergreen.ui.web.FixedWebView;
import com.pelnemex.payment.bean.OrderBean;

import app.payment.OrderApiHelper;

import payment.PayCallbackManager;
import payment.PayTracker;

import paymentbinding.PayPalH5Binding;

import com.pelnemex.apowergreen.R;

import util.StatusBarUtil;

public class PayPalH5Activity extends AppCompatActivity {
    /**
     * Used as the log tag and also as the key of the thread pool that runs order checks.
     */
    private String tag = "PayPalActivity";

    private final static String TITLE_KEY = "title_key";
    private final static String TOKEN_KEY = "token_key";
    private final static String URL_KEY = "url_key";

    private PayPalH5Binding binding;

    private FixedWebView webView;

    private String title;
    private String token;
    private String url;

    private Activity activity;

    /**
     * Cleared once the redirect URL is seen, so leaving the screen afterwards does not send
     * onCancel on top of the redirect's result.
     */
    private boolean cancellable = true;

    private ProgressBar progressBar;

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelPayment();
            finishWithAnimation();
        }

    };

    private void finishWithAnimation() {
        // Guards against calling finish twice, for example when the redirect path and a back press
        // both reach here.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        cancelPayment();
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_h5);
        // Must run before initView and loadData, which use title and url. A missing extra leaves
        // its field null.
        readIntentExtras();
        View view = findViewById(R.id.pay_pal_root);
        activity = this;
        binding = PayPalH5Binding.bind(view);

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        initView();

        loadData();
    }

    private void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        binding.backButton.setOnClickListener(backListener);
        binding.rightView.setVisibility(View.INVISIBLE);
        binding.titleView.setVisibility(View.VISIBLE);
        binding.titleView.setText(title);
        webView.setWebViewClient(new PayPalWebViewClient());
    }

    private void cancelPayment() {
        // Reports onCancel only while cancellable is set and a callback is registered; otherwise
        // it does nothing.
        if (cancellable) {
            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getPayPalCallback();
            if (payCallback != null) {
                payCallback.onCancel();
            }
        }
    }

    /**
     * Returns whether the caller should finish now. It returns false only for status 1, where
     * checkTransaction finishes after its check. It returns true when no callback is registered,
     * so the page closes without reporting.
     */
    private boolean handleRedirect(String token, String url) {
        PayCallbackManager.PayCallback callback = PayCallbackManager.getInstance().getPayPalCallback();
        if (callback == null) {
            return true;
        }
        Uri uri = Uri.parse(url);
        // For example, a query of "status=1&transaction_id=abc" gives status "1" and transaction
        // id "abc". A missing parameter gives null, and a null status falls to the last branch
        // with the message "sdk paying error.null".
        String transactionId = uri.getQueryParameter("transaction_id");
        String status = uri.getQueryParameter("status");
        uri.getQueryParameter("token");
        if ("1".equals(status)) {
            // The token field is passed as the provider argument of the order check.
            checkTransactionAsync(token, transactionId, callback);
            //don't finish here
            return false;
        } else if ("0".equals(status)) {
            callback.onCancel();
        } else {
            if ("-1".equals(status)) {
                callback.onError(transactionId, "sdk paying error." + status);
            } else {
                callback.onError(transactionId, "sdk paying error." + status);
            }
        }
        return true;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.title = intent.getStringExtra(TITLE_KEY);
            this.token = intent.getStringExtra(TOKEN_KEY);
            this.url = intent.getStringExtra(URL_KEY);
        }
    }

    /**
     * An inner class, so it reads and writes the activity's progressBar, cancellable, token and
     * activity fields.
     */
    public class PayPalWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every way out of the dialog settles handler. The positive button proceeds. The
            // negative button, releasing the back key, and any other cancel of the dialog all call
            // cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.sslErrorMessage);
            builder.setPositiveButton(R.string.sslProceed, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.sslCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts only on key release, so the press and release of one back tap do not
                    // act twice.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            AlertDialog dialog = builder.create();
            dialog.setOnCancelListener(d -> handler.cancel());
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hit = view.getHitTestResult();
            Logger.d(tag, "shouldOverrideUrlLoading url=" + url);
            // Needs a non-empty URL and a hit-test result; otherwise this returns false and the
            // WebView loads the URL itself.
            if (!TextUtils.isEmpty(url) && hit != null) {
                Logger.d(tag, "shouldOverrideUrlLoading: type=" + hit.getType() + ",extra=" + hit.getExtra());
                TextUtils.isEmpty(hit.getExtra());
                //不区分服务器跳转网页与被客户点击跳转的方式
                if (url.contains("/providers/paypal/android/redirect?")) {
                    // Cleared before handleRedirect, so the finish that follows does not also send
                    // onCancel. Returning true stops the WebView from loading the redirect URL.
                    cancellable = false;
                    if (handleRedirect(token, url)) {
                        finishWithAnimation();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private void loadData() {
        webView.loadUrl(url);
    }


    private void checkTransaction(String provider, String transactionId, PayCallbackManager.PayCallback payCallback) {
        // Runs on the pool thread. A null result from the order lookup is retried once.
        OrderBean orderBean = OrderApiHelper.getOrderInfo(provider, transactionId);
        if (orderBean == null) {
            orderBean = OrderApiHelper.getOrderInfo(provider, transactionId);
        }
        // Success needs every level present and a transaction_status of 1. Anything else reports
        // an error, including both lookups returning null.
        if (null != orderBean && null != orderBean.getData() && null != orderBean.getData().getTransaction() &&
                orderBean.getData().getTransaction().getTransaction_status() == 1) {
            PayTracker.track();
            payCallback.onSuccess(transactionId);
        } else {
            payCallback.onError(transactionId, "transaction check error.");
        }
        // Finishes after reporting in both branches; this is the deferred finish for status 1.
        finishWithAnimation();
    }

    private void checkTransactionAsync(String provider, String transactionId, PayCallbackManager.PayCallback payCallback) {
        // Runs the network check off the calling thread, on the pool keyed by tag.
        ThreadManager.getSinglePool(tag).execute(new Runnable() {
            @Override
            public void run() {
                checkTransaction(provider, transactionId, payCallback);
            }
        });
    }
}
