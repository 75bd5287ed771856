/*
 * Runs background removal on a single image and lets the user save the cut-out result. launch
 * passes the image URI as a string extra, and initData2 sets up the title bar and then starts
 * MattingHelper with that URI and the session's API token. The MattingCallback shows or hides the
 * spinning loader, and on success it displays the cut bitmap and stores it in cutBitmap. Done
 * saves cutBitmap and posts a successful MattingEvent with the file path and URI, while back, a
 * save error or a missing bitmap post a failed event. Each of these button paths posts one event
 * and then finishes the activity.
 */
package com.pelnemex.apowergreen.ui.matting

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.pelnemex.apilib.bean.AiCutResult
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityMattingBinding
import com.pelnemex.apowergreen.widget.ToastView
import com.pelnemex.common.logger.Logger
import net.gardanex.ApiException
import event.MattingEvent
import app.helper.BitmapHelper
import app.manager.MatStorageManager
import app.manager.SessionManager
import app.matting.MattingCallback
import app.matting.MattingHelper
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

class MattingActivity : Hilt_MattingActivity<ActivityMattingBinding>() {
    companion object {
        /**
         * The URI travels as its string form under the key "uri", which initData2 reads back and
         * parses again.
         */
        fun launch(uri: Uri, activity: Activity) {
            Logger.d("MattingActivity", "uri:$uri")
            val intent = Intent(activity, MattingActivity::class.java)
            intent.putExtra("uri", uri.toString())
            activity.startActivity(intent)
        }
    }
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Stays null until onSuccess assigns it, and onDoneClick treats null as a failed matting.
     */
    private var cutBitmap: Bitmap? = null
    /**
     * The animator is created on the first call and reused after that. VISIBLE starts a 1000 ms
     * full turn that repeats forever, and any other value cancels it. The label text is set again
     * on every call.
     */
    private fun showLoading(visibility: Int) {
        binding.layoutLoading.rlLoading.visibility = visibility
        binding.layoutLoading.tvLoading.text = getString(R.string.key_catg_mattingDuring)
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(binding.layoutLoading.ivLoading, "rotation", 0f, 360f)
            loadingAnimator?.duration = 1000
            loadingAnimator?.repeatCount = ObjectAnimator.INFINITE
        }
        if (visibility == View.VISIBLE) {
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
        }
    }

    private fun initTitleBar() {
        binding.titleLayout.flBack.setOnClickListener {
            onBackClick(it)
        }
        // The title text is hidden and the right-hand text becomes the Done button.
        binding.titleLayout.tvTitle.visibility = View.GONE
        binding.titleLayout.ivBack.setImageResource(R.drawable.ic_arrow_left_black)
        binding.titleLayout.tvRight.text = getString(R.string.key_catg_done)
        binding.titleLayout.tvRight.setTextColor(resources.getColor(R.color.color_171631, null))
        binding.titleLayout.tvRight.visibility = View.VISIBLE
        binding.titleLayout.tvRight.setOnClickListener {
            onDoneClick(it)
        }
    }


    private fun onBackClick(view: View) {
        // A failed event is posted before finishing, so subscribers learn that no result is
        // coming. MattingChooseActivity reacts only to successful events.
        EventBus.getDefault().post(MattingEvent(isSuccess = false))
        finish()
    }

    private fun onDoneClick(view: View) {
        cutBitmap?.let {
            val path: String
            // From Android Q onward the file goes to the shared Pictures directory; older versions
            // use MatStorageManager.mattingPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            } else {
                path = MatStorageManager.mattingPath
            }
            // The millisecond clock keeps file names from repeated saves apart.
            val fileName = "matting-" + System.currentTimeMillis()
            val newUri = try {
                BitmapHelper.saveBitmap(it, path, fileName)
            } catch (e: IOException) {
                Logger.e("MattingActivity", "save matting failed: ${e.message}")
                EventBus.getDefault().post(MattingEvent(isSuccess = false))
                finish()
                return
            }
            // The path is built by hand from the directory, separator, name and ".png", for
            // example dir + "/" + "matting-123" + ".png". The URI comes from saveBitmap.
            EventBus.getDefault().post(MattingEvent("$path${File.separator}$fileName.png", newUri, true))
        } ?: run {
            Logger.e("MattingActivity", "matting failed curbitmap is null!")
            EventBus.getDefault().post(MattingEvent(isSuccess = false))
        }
        // Reached after a successful save or after the null-bitmap branch.
        finish()
    }

    override fun onDestroy() {
        // Cancels the infinitely repeating rotation so it does not outlive the activity.
        loadingAnimator?.cancel()
        super.onDestroy()
    }

    override fun createBinding(): ActivityMattingBinding {
        return ActivityMattingBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        initTitleBar()
        intent.getStringExtra("uri")?.let {
            // Matting starts only for a logged-in session. Otherwise no image is shown and Done
            // posts a failed event because cutBitmap stays null.
            if (SessionManager.isLoggedIn()) {
                MattingHelper.instance.startMatting(Uri.parse(it), SessionManager.getApiToken(), object : MattingCallback {
                    override fun onStart() {
                        showLoading(View.VISIBLE)
                    }

                    override fun onProgress(progress: Int) {}

                    override fun onBitmapsReady(originBitmap: Bitmap, blackWhiteBitmap: Bitmap) {

                    }

                    // The bitmap is kept in cutBitmap as well as shown, because onDoneClick saves
                    // it from there.
                    override fun onSuccess(aiCutResult: AiCutResult) {
                        showLoading(View.GONE)
                        binding.imageView.setImageBitmap(aiCutResult.cutBitmap)
                        cutBitmap = aiCutResult.cutBitmap
                    }

                    // cutBitmap is left untouched here, so after a first-time error Done still
                    // reports failure.
                    override fun onError(exception: ApiException) {
                        showLoading(View.GONE)
                        binding.toast.showAndAutoHide(R.drawable.ic_error_orange, getString(R.string.key_castg_mattingFail))
                        Logger.e("MattingActivity", "onError:" + exception.errorCode + ", " + exception.errorText)
                    }

                    // Hides the loader again even if onSuccess or onError already did; a repeated
                    // GONE only cancels the animator again.
                    override fun onFinish() {
                        showLoading(View.GONE)
                    }

                    // Returning null means no cached result is offered for this run.
                    override fun getCachedResult(): AiCutResult? {
                        return null
                    }
                })
            }
        }

    }
}
