/*
 * Shows a screen for choosing material: two tab labels drive a two-page pager, and the title
 * depends on whether MaterialHandleConfig reports the ADD handle type. The activity registers with
 * the default EventBus in registerEvents and unregisters in onDestroy. While registered, a
 * MaterialEvent whose shouldFinish() is true closes the screen.
 */
package com.pelnemex.apowergreen.ui.material

import android.os.Bundle
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.databinding.ActivityMaterialChooseBinding
import com.pelnemex.apowergreen.event.MaterialEvent
import com.pelnemex.apowergreen.manager.material.MaterialHandleConfig
import com.pelnemex.apowergreen.ui.material.adapter.MaterialPagerAdapter
import com.pelnemex.common.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MaterialChooseActivity : com.pelnemex.apowergreen.base.BaseActivity<ActivityMaterialChooseBinding>() {

    private val TAG = "MaterialChooseActivity"

    /**
     * Ordinal of the selected tab. Starting at -1, which matches no tab, lets the first updateTab
     * call from initViews apply the page and colors.
     */
    private var currentIndex = -1

    override fun inflateBinding(): ActivityMaterialChooseBinding =
        ActivityMaterialChooseBinding.inflate(layoutInflater)

    override fun registerEvents(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        super.initViews()
        binding.titleLayout.tvTitle.text =
            getString(if (MaterialHandleConfig.getHandleType() == MatHandleType.ADD) R.string.key_materialChooseTitleAdd else R.string.key_materialChooseTitleExchange)

        binding.viewPager.adapter = MaterialPagerAdapter(this)
        // Swiping is off, so only updateTab moves the page, keeping page and tab colors in step.
        binding.viewPager.isUserInputEnabled = false

        binding.tabVideo.setOnClickListener {
            updateTab(MaterialType.VIDEO.ordinal)
        }
        binding.tabPic.setOnClickListener {
            updateTab(MaterialType.PIC.ordinal)
        }

        updateTab(MaterialType.PIC.ordinal)

        binding.titleLayout.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun updateTab(index: Int) {
        Logger.d(TAG, "index:$index, current:$currentIndex")
        // Clicking the already selected tab does nothing.
        if (currentIndex == index) {
            return
        }

        // Ordinals map to pager positions explicitly, video to page 0 and picture to page 1,
        // whatever the enum order. The selected label turns full white and the other turns the 50%
        // white color.
        if (index == MaterialType.VIDEO.ordinal) {
            binding.viewPager.currentItem = 0
            binding.tabPic.setTextColor(resources.getColor(R.color.colorWhite_50))
            binding.tabVideo.setTextColor(resources.getColor(R.color.colorWhite))
        } else if (index == MaterialType.PIC.ordinal) {
            binding.viewPager.currentItem = 1
            binding.tabPic.setTextColor(resources.getColor(R.color.colorWhite))
            binding.tabVideo.setTextColor(resources.getColor(R.color.colorWhite_50))
        }
        currentIndex = index
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so finish() is called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MaterialEvent) {
        Logger.d(TAG, "event:${event.shouldFinish()}")
        if (event.shouldFinish()) {
            finish()
        }
    }

}
