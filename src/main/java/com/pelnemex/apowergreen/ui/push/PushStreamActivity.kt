/*
 * Edits the push-stream settings of one live plan model received in the "bean" extra, then hands
 * the model back to the caller as the activity result. The view model's planModel is the shared
 * state: platform-list clicks, resolution buttons and text fields write into it, and
 * refreshPlatformView and refreshResolutionView redraw the screen from it. Save and back return
 * the model, back only after a confirm dialog. Start-live also returns it, then either finishes at
 * once in record mode or, once microphone permission is granted, opens a push through
 * PushDataManager and shows a success or failure toast.
 */
package com.pelnemex.apowergreen.ui.push

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.LiveMode
import com.pelnemex.apowergreen.bean.Platform
import com.pelnemex.apowergreen.bean.Resolution
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import com.pelnemex.apowergreen.databinding.ActivityPushStreamBinding
import com.pelnemex.apowergreen.ui.picture.PictureActivity
import com.pelnemex.apowergreen.ui.push.adapter.PushPlatformAdapter
import com.pelnemex.common.bitmap.BitmapUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.DisplayUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LanguageUtil2
import app.util.PermissionUtil
import app.dialog.ConnectStatus
import app.dialog.ConnectStatusDialog
import app.dialog.TipDialog
import app.manager.PushDataManager

class PushStreamActivity : Hilt_PushStreamActivity<ActivityPushStreamBinding>() {
    /**
     * Owns planModel, whose platform, type and resolution fields are stored as enum ordinals and
     * compared against ordinals throughout this class.
     */
    private val viewModel: PushStreamViewModel by viewModels()
    private var adapter = PushPlatformAdapter()

    override fun createBinding(): ActivityPushStreamBinding {
        return ActivityPushStreamBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // The model comes from the launching intent; getParcelableExtra yields null when the extra
        // is absent, and the value is passed on unchanged.
        viewModel.setPlanModel(intent.getParcelableExtra<WXLivePlanModel>("bean"))
        binding.titleLayout.flBack.setOnClickListener {
            onBackClick()
        }
        binding.titleLayout.tvTitle.visibility = View.GONE
        // Inflating with a null parent means the root layout params of view_push_title_right are
        // not applied before it is added to rlRight.
        val rightView = LayoutInflater.from(this).inflate(R.layout.view_push_title_right, null)
        binding.titleLayout.rlRight.addView(rightView)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // The adapter gets both the current platform and the full item list, so the stored
        // platform shows as selected in the horizontal list.
        adapter.setSelectedPlatform(viewModel.resolvePlatform())
        adapter.setList(viewModel.getPlatformItems())
        adapter.setListener {
            Logger.d(TAG, "click : $it")
            // Tapping the platform that is already stored does nothing, so the entered address and
            // code survive a repeated tap; a real change also resets the live mode and clears both
            // fields through refreshPlatformView.
            if (it.platform.ordinal != viewModel.planModel.platform) {
                viewModel.planModel.platform = it.platform.ordinal
                viewModel.planModel.type = viewModel.getLiveMode(it.platform)
                refreshPlatformView(it.platform)
            }
        }
        rightView?.findViewById<TextView>(R.id.tv_save)?.setOnClickListener {
            onSaveClick()
        }
        rightView?.findViewById<TextView>(R.id.tv_start_live)?.setOnClickListener {
            onStartLiveClick()
        }
        binding.tvGetPushAdd.setOnClickListener {
            onGetPushAddClick()
        }
        binding.tvResolution1.setOnClickListener {
            onResolution540Click()
        }
        binding.tvResolution2.setOnClickListener {
            onResolution720Click()
        }
        binding.tvResolution3.setOnClickListener {
            onResolution1080Click()
        }
        binding.ivTutorial.setOnClickListener {
            onTutorialClick()
        }
    }

    override fun initView() {
        // refreshPlatformView empties both text fields at its end, so the stored address and code
        // must be written after it; swapping the order would erase them.
        refreshPlatformView(viewModel.getPlatformByIndex(viewModel.planModel.platform))
        binding.etPushAdd.setText(viewModel.planModel.pushAdd)
        binding.etPushCode.setText(viewModel.planModel.pushCode)
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        // The callback is wrapped in runOnUiThread because it may arrive off the main thread; it
        // replaces the address with the returned url and clears the code, and a null result leaves
        // the address field empty.
        viewModel.getPushStream { pushAdd ->
            runOnUiThread {
                binding.etPushAdd.setText(pushAdd?.url)
                binding.etPushCode.setText("")
            }
        }
    }

    /**
     * Acts only when the plan is in PUSH mode. The connecting dialog stays up until
     * PushDataManager reports, and then the outcome is passed to reportStreamSettings. On success
     * the activity finishes once the toast hides; on failure it stays open so the user can edit
     * and retry.
     */
    fun startPushLive() {
        if (viewModel.planModel.type == LiveMode.PUSH.ordinal) {
            var pushDialog = ConnectStatusDialog(ConnectStatus.Connecting)
            pushDialog.show(supportFragmentManager, "connecting")
            PushDataManager.startPush(viewModel.planModel) { ok -> runOnUiThread {
                pushDialog.dismiss()
                viewModel.reportStreamSettings(ok)
                if (!ok) {
                    binding.toast.showAndAutoHide(R.drawable.ic_error_orange, getString(R.string.key_pushFailTitle), getString(R.string.key_pushFailContent))
                } else {
                    binding.toast.showAndAutoHide(R.drawable.ic_suc, getString(R.string.key_catg_pushSuc), getString(R.string.key_catg_pushSucHint)) {
                        finish()
                    }
                }
            } }
        }
    }

    /**
     * The lint suppression is needed because key_catg_liveTutorial is formatted with three
     * arguments in Chinese and with two otherwise.
     */
    @SuppressLint("StringFormatMatches")
    private fun refreshPlatformView(platform: Platform) {
        Logger.d(TAG, "refreshPlatformView:${platform.name}")

        // Resolution is redrawn first, because for pdd it also forces planModel.resolution to 540.
        refreshResolutionView(platform.ordinal)

        // Each branch sets every section's visibility. douyin hides address, code and resolution
        // and shows its own hint. twitch is the only branch that shows llGetPushInfo. other is the
        // only one that shows llPlatform, and it hides the tutorial. youtube and twitch fill the
        // hint text but end with the hint and image hidden.
        when (platform) {
            Platform.pdd -> {
                binding.llPlatform.visibility = View.GONE
                binding.llPushAdd.visibility = View.VISIBLE
                binding.llGetPushInfo.visibility = View.GONE
                binding.llPushCode.visibility = View.VISIBLE
                binding.llPushResolution.visibility = View.VISIBLE
                binding.tvDouyinHint.visibility = View.GONE
                binding.tvTutorialHint.visibility = View.VISIBLE
                binding.ivTutorial.visibility = View.VISIBLE
                // The Chinese string takes an extra word after the platform name: the push word
                // for most platforms and the record word for douyin.
                if (LanguageUtil2.instance.isChinese()) {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_pdd), getString(R.string.key_catg_push))
                } else {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_pdd))
                }
            }

            Platform.kuaishou -> {
                binding.llPlatform.visibility = View.GONE
                binding.llPushAdd.visibility = View.VISIBLE
                binding.llGetPushInfo.visibility = View.GONE
                binding.llPushCode.visibility = View.VISIBLE
                binding.llPushResolution.visibility = View.VISIBLE
                binding.tvDouyinHint.visibility = View.GONE
                binding.tvTutorialHint.visibility = View.VISIBLE
                binding.ivTutorial.visibility = View.VISIBLE
                if (LanguageUtil2.instance.isChinese()) {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_kuaishou), getString(R.string.key_catg_push))
                } else {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_kuaishou))
                }
            }

            Platform.wechat -> {
                binding.llPlatform.visibility = View.GONE
                binding.llPushAdd.visibility = View.VISIBLE
                binding.llGetPushInfo.visibility = View.GONE
                binding.llPushCode.visibility = View.VISIBLE
                binding.llPushResolution.visibility = View.VISIBLE
                binding.tvDouyinHint.visibility = View.GONE
                binding.tvTutorialHint.visibility = View.VISIBLE
                binding.ivTutorial.visibility = View.VISIBLE
                if (LanguageUtil2.instance.isChinese()) {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_wechat), getString(R.string.key_catg_push))
                } else {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_wechat))
                }
            }

            Platform.douyin -> {
                binding.llPlatform.visibility = View.GONE
                binding.llPushAdd.visibility = View.GONE
                binding.llGetPushInfo.visibility = View.GONE
                binding.llPushCode.visibility = View.GONE
                binding.llPushResolution.visibility = View.GONE
                binding.tvDouyinHint.visibility = View.VISIBLE
                binding.tvTutorialHint.visibility = View.VISIBLE
                binding.ivTutorial.visibility = View.VISIBLE
                if (LanguageUtil2.instance.isChinese()) {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_douyin), getString(R.string.key_catg_record))
                } else {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_douyin))
                }
            }

            Platform.youtube -> {
                binding.llPlatform.visibility = View.GONE
                binding.llPushAdd.visibility = View.VISIBLE
                binding.llGetPushInfo.visibility = View.GONE
                binding.llPushCode.visibility = View.VISIBLE
                binding.llPushResolution.visibility = View.VISIBLE
                binding.tvDouyinHint.visibility = View.GONE
                binding.tvTutorialHint.visibility = View.VISIBLE
                binding.ivTutorial.visibility = View.VISIBLE
                if (LanguageUtil2.instance.isChinese()) {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_youtube), getString(R.string.key_catg_push))
                } else {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_youtube))
                }
                binding.tvTutorialHint.visibility = View.GONE
                binding.ivTutorial.visibility = View.GONE
            }

            Platform.twitch -> {
                binding.llPlatform.visibility = View.GONE
                binding.llPushAdd.visibility = View.VISIBLE
                binding.llGetPushInfo.visibility = View.VISIBLE
                binding.llPushCode.visibility = View.VISIBLE
                binding.llPushResolution.visibility = View.VISIBLE
                binding.tvDouyinHint.visibility = View.GONE
                binding.tvTutorialHint.visibility = View.VISIBLE
                binding.ivTutorial.visibility = View.VISIBLE
                if (LanguageUtil2.instance.isChinese()) {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_twitch), getString(R.string.key_catg_push))
                } else {
                    binding.tvTutorialHint.text = getString(R.string.key_catg_liveTutorial, getString(R.string.key_catg_twitch))
                }
                binding.tvTutorialHint.visibility = View.GONE
                binding.ivTutorial.visibility = View.GONE
            }

            Platform.other -> {
                binding.llPlatform.visibility = View.VISIBLE
                binding.llPushAdd.visibility = View.VISIBLE
                binding.llGetPushInfo.visibility = View.GONE
                binding.llPushCode.visibility = View.VISIBLE
                binding.llPushResolution.visibility = View.VISIBLE
                binding.tvDouyinHint.visibility = View.GONE
                binding.tvTutorialHint.visibility = View.GONE
                binding.ivTutorial.visibility = View.GONE
            }

            else -> {}
        }
        // getTutorialRes may return -1, which setImageView treats as no image and leaves the
        // current one in place.
        setImageView(viewModel.getTutorialRes(platform))

        // Both fields are cleared on every call, including the first one from initView and the one
        // made when the platform changes.
        binding.etPushAdd.setText("")
        binding.etPushCode.setText("")
    }

    /**
     * position is a platform ordinal, which getPlatformByIndex maps back to a Platform.
     */
    private fun refreshResolutionView(position: Int) {
        Logger.d(TAG, "resolution:${viewModel.planModel.resolution}")
        //pdd 无720P、1080P
        var platform = viewModel.getPlatformByIndex(position)
        // pdd offers only 540P. The other two buttons become INVISIBLE so they keep their space
        // but take no clicks, the resolution is forced to 540, and the lone button gets a full
        // background instead of the left-segment selector.
        if (platform == Platform.pdd) {
            binding.tvResolution2.visibility = View.INVISIBLE
            binding.tvResolution3.visibility = View.INVISIBLE
            viewModel.planModel.resolution = Resolution.Resolution540.ordinal
            binding.tvResolution1.background = AppCompatResources.getDrawable(this, R.drawable.bg_blue_10_btn)
        } else {
            binding.tvResolution2.visibility = View.VISIBLE
            binding.tvResolution3.visibility = View.VISIBLE
            binding.tvResolution1.background = AppCompatResources.getDrawable(this, R.drawable.selector_blue_left)
        }
        // Selection follows the stored ordinal. For example, a stored Resolution720 ordinal
        // selects only tvResolution2. After a switch to pdd from 1080, the forced 540 selects only
        // tvResolution1.
        binding.tvResolution1.isSelected = (Resolution.Resolution540.ordinal == viewModel.planModel.resolution)
        binding.tvResolution1.isFocusable = (Resolution.Resolution540.ordinal == viewModel.planModel.resolution)
        binding.tvResolution2.isSelected = (Resolution.Resolution720.ordinal == viewModel.planModel.resolution)
        binding.tvResolution2.isFocusable = (Resolution.Resolution720.ordinal == viewModel.planModel.resolution)
        binding.tvResolution3.isSelected = (Resolution.Resolution1080.ordinal == viewModel.planModel.resolution)
        binding.tvResolution3.isFocusable = (Resolution.Resolution1080.ordinal == viewModel.planModel.resolution)
    }

    /**
     * Copies the text fields into planModel and sets the result intent but does not finish;
     * callers call finish(). Even a cancel (isOk false) carries the edited bean along with the
     * startLive flag.
     */
    private fun finishWithResult(isStartLive: Boolean = false, isOk: Boolean = true) {
        viewModel.planModel.pushAdd = binding.etPushAdd.text.toString()
        viewModel.planModel.pushCode = binding.etPushCode.text.toString()
        val intent = Intent()
        intent.putExtra("bean", viewModel.planModel)
        intent.putExtra("startLive", isStartLive)
        setResult(if (isOk) RESULT_OK else RESULT_CANCELED, intent)
    }

    private fun onGetPushAddClick() {
        // getAuth receives this activity and reports back through a callback that may run off the
        // main thread; the returned url replaces the address and the code is cleared.
        viewModel.getAuth(this) {
            runOnUiThread {
                binding.etPushAdd.setText(it?.url)
                binding.etPushCode.setText("")
            }
        }
    }

    private fun onSaveClick() {
        finishWithResult()
        finish()
    }

    /**
     * The result is set with startLive true before the mode check. RECORD mode finishes
     * immediately. Otherwise the push starts only when requestPermission reports RECORD_AUDIO as
     * available, and with no permission this method does nothing further.
     */
    private fun onStartLiveClick() {
        finishWithResult(true)
        if (viewModel.planModel.type == LiveMode.RECORD.ordinal) {
            finish()
        } else if (PermissionUtil.requestPermission(this, "android.permission.RECORD_AUDIO", "keyPermissionRecord")) {
            startPushLive()
        }
    }

    /**
     * Each resolution handler stores its ordinal and redraws from the stored platform, so for pdd
     * the 540 rule is applied again on every click.
     */
    private fun onResolution540Click() {
        viewModel.planModel.resolution = Resolution.Resolution540.ordinal
        refreshResolutionView(viewModel.planModel.platform)
    }

    private fun onResolution720Click() {
        viewModel.planModel.resolution = Resolution.Resolution720.ordinal
        refreshResolutionView(viewModel.planModel.platform)
    }

    private fun onResolution1080Click() {
        viewModel.planModel.resolution = Resolution.Resolution1080.ordinal
        refreshResolutionView(viewModel.planModel.platform)
    }

    /**
     * Opens PictureActivity with the same tutorial resource id that setImageView uses for the
     * current platform, which can be -1.
     */
    private fun onTutorialClick() {
        val intent = Intent(this, PictureActivity::class.java)
        intent.putExtra("res", viewModel.getTutorialRes(viewModel.getPlatformByIndex(viewModel.planModel.platform)))
        startActivity(intent)
    }

    private fun setImageView(imageRes: Int) {
        // -1 is the no-tutorial marker; returning early leaves ivTutorial and its height
        // untouched.
        if (imageRes == -1)
            return
        // The 10dp corner radius is converted to pixels before being handed to Glide's
        // RoundedCorners.
        val radius = DisplayUtil.dip2px(this, 10f)
        val transformation = RoundedCorners(radius)
        val options: RequestOptions =
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)

        Glide.with(this)
            .load(imageRes)
            .apply(options)
            .into(binding.ivTutorial)

        // post defers the work until after layout, when ivTutorial has a real width. The height is
        // then width times the drawable's height divided by its width, in integer math. For
        // example, a width of 900 and a 1200x1600 drawable give 900*1600/1200 = 1200. If the
        // drawable cannot be turned into a bitmap, the height is left as is.
        binding.ivTutorial.post {
            // 只能在ImageView创建后才能拿到宽高
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    var bitmap = BitmapUtil.drawable2Bitmap(AppCompatResources.getDrawable(this@PushStreamActivity, imageRes)) ?: return@withContext
                    binding.ivTutorial.layoutParams.height = (binding.ivTutorial.width * bitmap.height / bitmap.width)
                }
            }
        }
    }

    /**
     * The system back key takes the same path as the title back button, so leaving always goes
     * through the save dialog.
     */
    override fun onBackPressed() {
        onBackClick()
    }

    /**
     * Confirming saves with RESULT_OK. Declining still returns the bean, but with RESULT_CANCELED,
     * and neither choice starts a live.
     */
    private fun onBackClick() {
        showSaveDialog {
            if (it) {
                onSaveClick()
            } else {
                finishWithResult(isOk = false)
                finish()
            }
        }
    }

    /**
     * The left button maps to callback(false) and the right to callback(true). The text resources
     * come from a delete-confirm dialog but serve here as cancel and confirm.
     */
    private fun showSaveDialog(callback: (Boolean) -> Unit) {
        val confirmDialog = TipDialog()
        confirmDialog.content = getString(R.string.key_catg_saveDialogContent)
        confirmDialog.leftText = getString(R.string.key_catg_myMatDeleteCancel)
        confirmDialog.rightText = getString(R.string.key_catg_myMatDeleteSure)
        confirmDialog.setLeftCallback {
            callback(false)
        }
        confirmDialog.setRightCallback {
            callback(true)
        }
        confirmDialog.show(supportFragmentManager, "saveDialog")
    }

    companion object {
        /**
         * Prefix for every Logger.d call in this activity.
         */
        const val TAG = "PushStreamActivity-"
    }
}
