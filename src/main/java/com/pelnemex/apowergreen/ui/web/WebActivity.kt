/*
 * Shows one web page whose URL and optional title come from the launching intent, inside a WebView
 * with its own page and chrome clients. initView installs both clients, and initData2 then sets
 * the title, loads the URL and wires the back button, so the clients are in place before the first
 * load. The page client shows the progress bar while a page loads and handles certificate errors.
 * The chrome client fills in the page title when none was passed and logs console messages. Back,
 * from the title bar or the system key, steps back through the WebView history and finishes once
 * there is none.
 */
package com.pelnemex.apowergreen.ui.web

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityWebBinding
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger

class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {

    inner class ChromeClient : WebChromeClient(),
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        // 加载videoview 图片
        private var loadingView: View? = null

        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        // 接收网页的标题
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The page's own title is used only while the title view is empty, so a title passed
            // in the intent takes priority over it.
            if (TextUtils.isEmpty(binding.titleLayout.tvTitle.text.toString())) {
                binding.titleLayout.tvTitle?.text = title
            }
        }

        override fun onCloseWindow(window: WebView) {
            Log.d("onCloseWindow", "called")
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.i(
                "WebActivity",
                ("onConsoleMessage message:" + consoleMessage.message() + ", lineNumber:"
                        + consoleMessage.lineNumber() + ",messageLevel:" + consoleMessage.messageLevel()
                        + ",sourceId:" + consoleMessage.sourceId())
            )
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onPrepared(mp: MediaPlayer) {
            try {
                if (null != loadingView) {
                    loadingView!!.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }

        override fun onCompletion(mp: MediaPlayer) {
            onHideCustomView()
        }

        /**
         * Returning false means the error is not treated as handled, so the player goes on to call
         * onCompletion, which hides the custom view.
         */
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return false
        }
    }

    inner class PageWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Shown on every page start and hidden in onPageFinished, so a redirect chain may show
            // and hide it more than once.
            binding.progressbar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.progressbar.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the WebView load every navigation itself, so followed links
            // stay inside this activity.
            return false
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            try {
                // Only the "chn-google" app type lets the user choose to proceed; every other type
                // cancels the load at once.
                if (AppConfig.meta().appType == "chn-google") {
                    val builder = AlertDialog.Builder(view.context)
                    builder.setMessage(R.string.key_catg_error_ssl_alert)
                    builder.setPositiveButton(R.string.key_catg_continue) { _, _ ->
                        handler.proceed()
                    }
                    builder.setNegativeButton(R.string.account_cancel) { _, _ ->
                        handler.cancel()
                    }
                    // Back, on key release, cancels the load and closes the dialog, and the true
                    // return keeps the key from reaching the activity.
                    builder.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            dialog.dismiss()
                            return@setOnKeyListener true
                        }
                        false
                    }
                    val dialog = builder.create()
                    // Cancelling the dialog in other ways, such as touching outside it, also
                    // cancels the load, so the handler still gets an answer.
                    dialog.setOnCancelListener { handler.cancel() }
                    dialog.show()
                } else {
                    handler.cancel()
                }
            } catch (e: Exception) {
                // Exceptions from the config lookup or from building the dialog are printed and
                // then logged.
                e.printStackTrace()
                Logger.e(e, e.message)
            }
        }
    }

    private fun finishWithAnimation() {
        finish()
    }

    /**
     * 页面交互回调
     */
    private fun onBackClick(view: View) {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finishWithAnimation()
        }
    }


    override fun onBackPressed() {
        // Same rule as the title-bar back button: go back in history if possible, otherwise
        // finish.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finishWithAnimation()
        }
    }

    override fun createBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.webview.webViewClient = PageWebViewClient()
        binding.webview.webChromeClient = ChromeClient()
    }

    override fun initData2(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title_key")
        // A missing URL becomes an empty string, which is still passed to loadUrl.
        val url = intent.getStringExtra("url_key") ?: ""
        // A missing title leaves the view empty, which lets onReceivedTitle put the page title in
        // later.
        binding.titleLayout.tvTitle?.text = title
        //跳转
        binding.webview.loadUrl(url)
        binding.titleLayout.flBack.setOnClickListener { view -> onBackClick(view) }
    }

    companion object
}
