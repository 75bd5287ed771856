/*
 * Collects an email and a message, then submits them with zipped logs. initData2 sets the resize
 * soft-input mode and fetches the InputMethodManager. initView wires the title bar, with the
 * right-hand "send" text calling validateAndSend, and opens the keyboard on the content field
 * after 500 ms. validateAndSend requires both fields to be non-empty and the email to contain "@",
 * then prefixes the content with the user id. submitFeedback checks connectivity and, on a
 * background thread, zips LOG_DIR into CACHE_DIR, passes email, content and any archive path to
 * FeedbackSubmitter, shows a toast with the result, and closes the screen 500 ms after success.
 */
package com.pelnemex.apowergreen.ui.feedback

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityFeedbackBinding
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.business.utils.AppStorageUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.safe.MD5
import com.blankj.utilcode.util.ToastUtils
import zip.ZipUtils
import app.service.FeedbackSubmitter
import app.manager.SessionManager
import java.io.File
import java.util.UUID

/**
 * description 反馈
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * 输入法管理
     */
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Returns at once with a toast when offline. Otherwise all work, including the blocking
     * FeedbackSubmitter call, runs on a new Thread so the UI thread is not held.
     */
    private fun submitFeedback(email: String, content: String) {
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtils.showShort(getString(R.string.key_currentNoNet))
            return
        }

        Thread {
            ToastUtils.showShort(getString(R.string.key_feedbackToastUploading))
            // Stays empty when no archive is made; the filter below then drops it, so an empty
            // attachment list is sent.
            var logfile = ""
            val logFileDir = File(AppStorageUtil.LOG_DIR)
            if (logFileDir.exists()) {
                // The archive name is the MD5 of a random UUID, so each submission writes a fresh
                // zip into CACHE_DIR. When LOG_DIR does not exist, no archive is built and none is attached.
                val filename = MD5.getMD5(UUID.randomUUID().toString()) + ".zip"
                logfile = AppStorageUtil.CACHE_DIR + File.separator + filename
                val zipSrcDir = arrayOf(AppStorageUtil.LOG_DIR)
                val zipFileName = logfile
                ZipUtils.zip(zipSrcDir, zipFileName)
            }

            // The attachment list holds one path when a zip was built and is empty otherwise.
            // result is the submitter's boolean success flag.
            val result = FeedbackSubmitter(this@FeedbackActivity).submitFeedback(
                email,
                content, listOf(logfile).filter { it.isNotEmpty() }
            )

            if (result) {
                ToastUtils.showShort(getString(R.string.key_feedbackToastSuccessHint))
                // finish() is posted to the main handler with a 500 ms delay, so it runs on the UI
                // thread after the success toast has been issued.
                HandlerUtil.getMainHandler().postDelayed({
                    finish()
                }, 500)
            } else {
                ToastUtils.showShort(getString(R.string.key_feedbackToastUploadFail))
            }
        }.start()
    }

    private fun validateAndSend() {
        // Both fields are trimmed first, so input that is only whitespace counts as empty.
        val email = binding.etEmail.text.toString().trim()
        val content = binding.etContent.text.toString().trim()

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(email)) {
            ToastUtils.showShort(getString(R.string.key_feedbackToastNoNull))
            return
        } else if (!email.contains("@")) {
            ToastUtils.showShort(getString(R.string.key_emailFormatError))
            return
        }
        // The content sent gets the user id as a prefix, for example "【UID:42】text". When
        // SessionManager has no user info, the template renders the id as "null".
        submitFeedback(email, "【UID:${SessionManager.getUserInfo()?.user?.user_id}】$content")
    }

    override fun initView() {
        binding.titleLayout.flBack.setOnClickListener {
            finish()
        }

        binding.titleLayout.tvTitle.text = getString(R.string.key_mineFeedback)
        binding.titleLayout.tvRight.visibility = View.VISIBLE
        binding.titleLayout.tvRight.text = getString(R.string.key_send)
        binding.titleLayout.tvRight.setOnClickListener {
            validateAndSend()
        }

        binding.etEmail.typeface = Typeface.DEFAULT//设置文字类型
        //设置为明文显示
        binding.etEmail.transformationMethod = HideReturnsTransformationMethod.getInstance()

        binding.etContent.requestFocus()

        // Enter in the email field hides the keyboard. Returning false lets the key event continue
        // to its default handling.
        binding.etEmail.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                inputMethodManager?.hideSoftInputFromWindow(binding.etEmail.windowToken, 0)
            }
            false
        }

        // Opening the keyboard is delayed 500 ms after etContent takes focus and is skipped if the
        // activity is finishing by then.
        HandlerUtil.getMainHandler().postDelayed({
            if (!isFinishing) {
                inputMethodManager?.showSoftInput(
                    binding.etContent,
                    0
                )
            }
        }, 500)
    }

    override fun initData2(bundle: Bundle?) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the fields are laid out
        // above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Taken from the application context. It stays null until this line runs, and the ?. calls
        // in initView do nothing before that.
        inputMethodManager =
            applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }
}
