/*
 * Shows a downloaded material template full screen, lets the user replace its image elements, and
 * saves the edited canvas as a new picture material. The source material arrives in the launch
 * intent. Its zip is downloaded and unpacked, and the JSON configs become image and text views on
 * the edit view. Tapping an image element remembers it and opens the local picker in matting mode,
 * and the result comes back as an event that is written into that element. Picking, retrying and
 * saving each go through a login check, and the check's tag is matched again in the login callback
 * event.
 */
package com.pelnemex.apowergreen.ui.materialedit

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MatSource
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.ActivityMaterialEditBinding
import com.pelnemex.apowergreen.ui.material.LocalMaterialActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.library_mat_edit.bean.WXMatConfigViewBean
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import app.dialog.TipDialog
import app.manager.MaterialSelectManager
import app.manager.SessionManager
import app.util.DownloadUtil
import app.util.PermissionUtil
import app.view.WXViewConfigHelper
import app.view.ZipTemplateHelper
import event.LoginCallbackEvent
import event.MaterialSaveEvent
import event.MattingEvent
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException

class MaterialEditActivity : Hilt_MaterialEditActivity<ActivityMaterialEditBinding>() {
    private val viewModel by viewModels<MaterialEditViewModel>()
    private var material: MyMaterial? = null
    /**
     * Set on any tap on a template element, even a text one. When true, the back button asks
     * whether to save instead of closing.
     */
    private var hasEdits: Boolean = false
    /**
     * Image element tapped last. onMattingEvent writes the returned picture path into it, so a
     * newer tap before the result arrives sends the result to the newer element.
     */
    private var currentConfig: WXMatConfigViewBean? = null
    private var loadingAnimator: ObjectAnimator? = null

    override fun initView() {
        super.initView()
        val decorView = window.decorView
        // Lay content under the system bars and hide the navigation bar in immersive mode.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        // When the system reports a visibility change without the fullscreen bit, for example
        // after a swipe reveals the bars, the same flag set is applied again so the bars hide.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    override fun createBinding(): ActivityMaterialEditBinding {
        return ActivityMaterialEditBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        initTitleBar()
        loadTemplate()
        // EventBus registration comes after the download has started. Both subscriber methods
        // below depend on it, and onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    private fun initTitleBar() {
        binding.titleLayout.flBack.setOnClickListener {
            // 提示保存素材
            if (hasEdits) {
                showSaveDialog()
            } else {
                finish()
            }
        }
        binding.titleLayout.tvRight.text = getString(R.string.key_matLibBtnSave)
        binding.titleLayout.tvRight.visibility = View.VISIBLE
        binding.titleLayout.tvRight.setOnClickListener {
            onSaveRequest()
        }
    }

    /**
     * 加载模板文件
     */
    private fun loadTemplate() {
        // The edit view gets the full screen size before any element is added to it.
        binding.wxEditView.setWidthAndHeight(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        binding.wxEditView.setActivity(this)

        // These keys match the ones written by start(): a nested Bundle under "bundle" that holds
        // the material under "item". If either is absent, material stays null and a null URL is
        // passed to the download.
        val bundle = intent.getParcelableExtra<Bundle>("bundle")
        material = bundle?.getParcelable("item")
        // 下载并解压模板
        showLoading(View.VISIBLE, R.string.key_catg_materialZipResolveDuring)
        DownloadUtil.downloadFile(material?.srcUrl, object : DownloadUtil.DownloadListener {
            override fun onSuccess(file: File) {
                showLoading(View.GONE, null)
                val path: String = file.absolutePath
                val dstFile = ZipTemplateHelper.unzipTemplate(path)
                // A null or missing unpacked directory means the zip could not be resolved. The
                // user only gets a toast, and the screen stays open with an empty editor.
                if (dstFile != null && dstFile.exists()) {
                    Log.d("MaterialEditActivity", "dstFile:" + dstFile.absolutePath)
                    // 动态设置背景图
                    binding.wxEditView.setBg(ZipTemplateHelper.getBackgroundPath(dstFile))
                    // 解析json配置文件
                    val configs = WXViewConfigHelper.loadMatConfigs(ZipTemplateHelper.getTemplateJsonPath(dstFile))
                    // Only configs of type "image" or "text" become views. Any other type is
                    // logged and skipped.
                    for (config in configs) {
                        Log.d("MaterialEditActivity", config.type.toString())
                        if (config.type == "image") {
                            binding.wxEditView.addImageView(config)
                        }
                        if (config.type == "text") {
                            binding.wxEditView.addTextView(config)
                        }
                    }
                    // 激活编辑
                    binding.wxEditView.setControlEnable(true)
                    // 添加回调
                    binding.wxEditView.setClickListener(mattingCallback)
                } else {
                    ToastUtils.showShort(R.string.key_catg_materialZipResolveError)
                    Log.e("MaterialEditActivity", "dstFile not exist")
                }
            }

            // A failed download only hides the spinner and logs the message. Nothing is shown to
            // the user.
            override fun onError(errorMsg: String?) {
                showLoading(View.GONE, null)
                Logger.d("MaterialEditActivity", "download error:$errorMsg")
            }
        })
    }

    /**
     * Tap handler for template elements, and it always returns false. An image tap stores the
     * tapped bean in currentConfig and opens the local picture picker in matting mode behind a
     * login check. A text tap only marks the screen as edited.
     */
    val mattingCallback: (position: Int, configViewBean: WXMatConfigViewBean) -> Boolean = { position: Int, configViewBean: WXMatConfigViewBean ->

        hasEdits = true
        val config = configViewBean.config
        if (config.type == "image") {
            currentConfig = configViewBean
            // 检查是否有登录权限
            SessionManager.requireLogin(this, "MaterialEditActivity-click") {
                LocalMaterialActivity.start(
                    this,
                    MatHandleType.MATTING,
                    MaterialType.PIC,
                    false
                )
            }
        }
        false
    }

    /**
     * Runs on the main thread because it updates views. On success the remembered element's image
     * path is replaced and the element is redrawn. If no element is remembered, nothing changes.
     * On failure the picker opens again through the login check under its own tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMattingEvent(event: MattingEvent) {
        if (event.isSuccess) {
            currentConfig?.let {
                it.config.img = event.path
                binding.wxEditView.updateView(it.config)
            }
        } else {
            // 检查是否有登录权限
            SessionManager.requireLogin(this, "MaterialEditActivity-event") {
                LocalMaterialActivity.start(
                    this,
                    MatHandleType.MATTING,
                    MaterialType.PIC,
                    false
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the endlessly repeating spinner rotation together with the screen.
        loadingAnimator?.cancel()
    }

    /**
     * 登录回调
     */
    @Subscribe
    fun onLoginCallbackEvent(event: LoginCallbackEvent) {
        // Resumes the action that asked for login, keyed by the tag passed to requireLogin. Both
        // picker tags clear the shared selection before reopening the picker, and unknown tags are
        // ignored. No threadMode is given, so this runs on whichever thread posts the event.
        when (event.fromPage) {
            "MaterialEditActivity-click" -> {
                MaterialSelectManager.clearSelection()
                LocalMaterialActivity.start(
                    this,
                    MatHandleType.MATTING,
                    MaterialType.PIC,
                    false
                )
            }
            "MaterialEditActivity-event" -> {
                MaterialSelectManager.clearSelection()
                LocalMaterialActivity.start(
                    this,
                    MatHandleType.MATTING,
                    MaterialType.PIC,
                    false
                )
            }
            "MaterialEditActivity-save" -> {
                saveMaterial()
            }
        }
    }

    /**
     * 保存素材
     */
    private fun saveMaterial() {
        // 检查是否有权限
        if (PermissionUtil.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "keyPermissionStorage"
            )
        ) {
            // Reached only when requestPermission reports storage write access. Otherwise
            // saveMaterial does nothing.
            showLoading(View.VISIBLE, R.string.key_catg_materialUploadSaveDuring)
            // Controls are off only while the view is drawn to a bitmap. They are switched back on
            // right after, so the editor stays usable if saving fails.
            binding.wxEditView.setControlEnable(false)
            val bitmap = ImageUtils.view2Bitmap(binding.wxEditView)
            binding.wxEditView.setControlEnable(true)
            // 保存到文件
            try {
                // When the save completes, the spinner hides and a hint toast shows. The new
                // material joins the shared selection only when myMatType is HANDLE. Then
                // MaterialSaveEvent(true) is posted and the screen closes.
                viewModel.saveBitmapAsMaterial(bitmap) {
                    showLoading(View.GONE, null)
                    it.let { mat ->
                        ToastUtils.showShort(getString(R.string.key_matLibBtnSaveHint))
                        if (MaterialSelectManager.myMatType == MyMatType.HANDLE) {
                            MaterialSelectManager.addMaterial(mat, MatSource.MyMaterial)
                        }
                        EventBus.getDefault().post(MaterialSaveEvent(true))
                        finish()
                    }
                }
            } catch (e: IOException) {
                Logger.e("MaterialEditActivity", "save material failed: ${e.message}")
                showLoading(View.GONE, null)
            }
        }
    }

    /**
     * 加载中动画
     */
    private fun showLoading(visibility: Int, resId: Int?) {
        binding.layoutLoading.rlLoading.visibility = visibility
        // A null resId clears the label instead of keeping the previous text.
        binding.layoutLoading.tvLoading.text =
            if (resId == null) null else getString(resId)
        // The animator is created once and reused. It repeats without end at one full turn per
        // 1000 ms until the GONE path or onDestroy cancels it.
        if (loadingAnimator == null) {
            loadingAnimator =
                ObjectAnimator.ofFloat(binding.layoutLoading.ivLoading, "rotation", 0f, 360f)
            loadingAnimator?.duration = 1000
            loadingAnimator?.repeatCount = ObjectAnimator.INFINITE
        }
        // Any visibility other than VISIBLE, such as GONE, cancels the rotation.
        if (visibility == View.VISIBLE) {
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
        }
    }

    private fun onSaveRequest() {
        // The tag "MaterialEditActivity-save" routes the login callback back to saveMaterial, so
        // it must match the case in onLoginCallbackEvent.
        SessionManager.requireLogin(this, "MaterialEditActivity-save") {
            saveMaterial()
        }
    }

    /**
     * 显示保存对话框
     */
    private fun showSaveDialog() {
        // The right button saves through the same login check as the title bar. The left button
        // discards the edits by closing the screen.
        val saveSureDialog = TipDialog()
        saveSureDialog.title = ""
        saveSureDialog.content = getString(R.string.key_catg_editSaveHint)
        saveSureDialog.rightText = getString(R.string.key_matLibBtnSave)
        saveSureDialog.leftText = getString(R.string.key_catg_editSaveNo)
        saveSureDialog.show(supportFragmentManager, "SaveSure")
        saveSureDialog.setRightCallback {
            Logger.d("MaterialEditActivity", "save")
            onSaveRequest()
        }
        saveSureDialog.setLeftCallback {
            Logger.d("MaterialEditActivity", "no save")
            finish()
        }
    }

    companion object {
        /**
         * Packs the material into a nested Bundle under the keys that loadTemplate reads. Changing
         * either key here needs the same change there.
         */
        fun start(material: MyMaterial, activity: Activity) {
            val intent = Intent(activity, MaterialEditActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("item", material)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
        }
    }
}
