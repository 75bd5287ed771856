/*
 * Shows a swipeable list of materials, where the user either sends the current picture to matting
 * or uses it unchanged. launch puts the list into WeakReferenceCache under the key
 * "MattingChooseActivity" and passes only the start index, which initData2 reads back. Page
 * changes keep currentMaterial in step, and both action buttons read it. Matting opens
 * MattingActivity at once for VIPs; other users first have their remaining attempts checked
 * through the view model. Replace and back post a MattingEvent and finish, and the screen also
 * closes itself when a successful MattingEvent arrives.
 */
package com.pelnemex.apowergreen.ui.matting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.util.WeakReferenceCache
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.ActivityMattingChooseBinding
import com.pelnemex.apowergreen.ui.material.adapter.PicDetailAdapter
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.UriUtils
import event.MattingEvent
import app.manager.VipManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.material.popup.VipLimitPopup

class MattingChooseActivity : Hilt_MattingChooseActivity<ActivityMattingChooseBinding>() {
    private val viewModel by viewModels<MattingChooseViewModel>()

    companion object {

        fun launch(context: Context, list: ArrayList<MyMaterial>, index: Int) {
            // Only the index goes into the intent, because the list is shared through the cache.
            WeakReferenceCache.put("MattingChooseActivity", list)
            val intent = Intent(context, MattingChooseActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    private var adapter: PicDetailAdapter? = null
    var currentMaterial: MyMaterial? = null
    private var pagerHelper: VipLimitPopup? = null
    private fun onMattingClick(view: View) {
        if (VipManager.isVip()) {
            MattingActivity.launch(Uri.parse(currentMaterial?.originPath), this)
        } else {
            binding.loading.show()
            // For non-VIP users the loader is shown while the remaining count is fetched. A value
            // of 0 or below opens the limit popup, and any positive value such as 3 launches
            // MattingActivity.
            viewModel.getRemainMattingTimes { remainingTimes ->
                binding.loading.hide()
                if (remainingTimes <= 0) {
                    // The popup is shown through runOnUiThread.
                    runOnUiThread {
                        afterLoad()
                    }
                } else {
                    MattingActivity.launch(Uri.parse(currentMaterial?.originPath), this)
                }
            }
        }
    }

    // No matting attempts left: show the VIP limit popup
    private fun afterLoad() {
        pagerHelper = VipLimitPopup(this, 1)
        pagerHelper?.showAt(binding.viewPager)
    }

    private fun onReplaceClick(view: View) {
        // UriUtils turns the material URI into a file, and its absolute path is sent with the URI
        // as a successful event, so the original picture is used unchanged.
        val path = UriUtils.uri2File(Uri.parse(currentMaterial?.originPath)).absolutePath
        EventBus.getDefault().post(
            MattingEvent(
                path,
                Uri.parse(currentMaterial?.originPath),
                true
            )
        )
        finish()
    }

    private fun onBackClick(view: View) {
        EventBus.getDefault().post(MattingEvent(isSuccess = false))
        finish()
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // When the cache holds nothing for the key, setup stops and the screen is left without
        // pages or click listeners.
        if (WeakReferenceCache.get("MattingChooseActivity") == null)
            return
        val myMaterialList =
            WeakReferenceCache.get("MattingChooseActivity") as ArrayList<MyMaterial>
        val index = intent.getIntExtra("index", 0)

        Logger.d("MattingChooseActivity", "myMaterialList:${myMaterialList.size}")
        Logger.d("MattingChooseActivity", "index:${index}")

        // An index past the end also stops setup, for example index 5 with 5 items. This happens
        // before the adapter, listeners and EventBus registration are set up.
        if (index >= myMaterialList.size)
            return

        currentMaterial = myMaterialList[index]
        adapter = PicDetailAdapter(myMaterialList, true)
        binding.viewPager.adapter = adapter
        // Passing false jumps straight to the chosen page without a scroll animation.
        binding.viewPager.setCurrentItem(index, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.d("MattingChooseActivity", "pos:${position}")
                currentMaterial = myMaterialList[position]
            }
        })
        // Keeps two pages on each side of the visible one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.btnMatting.setOnClickListener {
            onMattingClick(it)
        }
        binding.btnReplace.setOnClickListener {
            onReplaceClick(it)
        }
        binding.titleLayout.flBack.setOnClickListener {
            onBackClick(it)
        }
        binding.titleLayout.tvRight.visibility = View.GONE
        binding.titleLayout.tvTitle.visibility = View.GONE

        // Registration happens only after full setup, so early-return paths never subscribe.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events arrive on the main thread. A successful event from MattingActivity closes this screen
     * too, while failed events leave it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMattingEvent(event: MattingEvent) {
        if (event.isSuccess) {
            finish()
        }
    }

    override fun createBinding(): ActivityMattingChooseBinding {
        return ActivityMattingChooseBinding.inflate(layoutInflater)
    }
}
