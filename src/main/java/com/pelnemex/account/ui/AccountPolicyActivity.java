package com.pelnemex.account.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnemex.account.databinding.WxaccountActivityAccountPolicyBinding;
import com.pelnemex.mvvmframework.BaseViewBindingActivity;

import util.StatusBarUtil;

import app.account.AccountStrings;

public class AccountPolicyActivity extends BaseViewBindingActivity<WxaccountActivityAccountPolicyBinding> {
    public static final String TITLE_KEY = "title_key";
    public static final String URL_KEY = "url_key";

    private String mTitle;
    private String mUrl;

    private View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithAnimation();
        }
    };

    @Override
    public void initVariables(Intent intent) {
        mTitle = intent.getStringExtra(TITLE_KEY);
        mUrl = intent.getStringExtra(URL_KEY);
    }

    @Override
    public void initView() {
        viewBinding.ivLeft.setOnClickListener(leftListener);

        viewBinding.tvRight.setVisibility(View.INVISIBLE);
        viewBinding.tvTitle.setVisibility(View.VISIBLE);
        viewBinding.tvTitle.setText(mTitle);

        viewBinding.fwvWebView.setWebViewClient(new PolicyWebViewClient());
    }

    private void finishWithAnimation() {
        finish();
    }

    private void loadData() {
        viewBinding.fwvWebView.loadUrl(mUrl);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public boolean isFitSystem() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    public class PolicyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder b = new AlertDialog.Builder(AccountPolicyActivity.this);
            b.setMessage("SSL Certificate Verification Failed");
            b.setPositiveButton(AccountStrings.CONFIRM, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //继续加载页面
                    handler.proceed();
                }
            });
            b.setNegativeButton(AccountStrings.CANCEL, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //取消加载页面
                    handler.cancel();
                }
            });
            b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            AlertDialog dialog = b.create();
            dialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
