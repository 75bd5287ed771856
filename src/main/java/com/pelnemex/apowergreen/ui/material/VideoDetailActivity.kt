/*
 * Shows a swipeable pager of video materials that opens at a chosen position, with a selection
 * control and a confirm button. Unlike the picture screen, the launcher sends the whole list as a
 * parcelable extra, so MyMaterial must be Parcelable and the list travels inside the intent.
 * initData2 rebuilds the list, backs a ViewPager2 with a fragment-based MyMaterialPagerAdapter,
 * and updates the inherited material field on every page change for the selection view and confirm
 * handler.
 */
package com.pelnemex.apowergreen.ui.material

import app.material.MyMaterialPagerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.ActivityVideoDetailBinding
import com.pelnemex.apowergreen.ui.material.base.BaseMatDetailActivity
import com.pelnemex.common.logger.Logger
import java.io.File

class VideoDetailActivity : Hilt_VideoDetailActivity<ActivityVideoDetailBinding>() {
    companion object Launcher {
        fun start(
            activity: Activity,
            list: ArrayList<MyMaterial>,
            index: Int,
            needSave: Boolean = true,
            isFromMyMat: Boolean = false,
        ) {
            activity.startActivity(Intent(activity, VideoDetailActivity::class.java).apply {
                putParcelableArrayListExtra("list", list)
                putExtra("index", index)
                putExtra("needSave", needSave)
                putExtra("isFromMyMat", isFromMyMat)
            })
        }
    }

    /**
     * Stays uninitialized when initData2 returns early, so reading it after that throws.
     */
    lateinit var adapter: MyMaterialPagerAdapter

    override fun initData2(savedInstanceState: Bundle?) {
        // Requires the "list" extra that start sets; without it, casting the null result fails.
        val myMaterialList = intent.getParcelableArrayListExtra<MyMaterial>("list") as ArrayList<MyMaterial>
        val index = intent.getIntExtra("index", 0)
        shouldRefresh = intent.getBooleanExtra("needSave", true)
        myMaterialSource = intent.getBooleanExtra("isFromMyMat", false)
        Logger.d("VideoDetailActivity","material:${myMaterialList.size} index:${index}")
        // With two items, an index of 2 stops setup here, before the pager or any button is bound.
        if (index >= myMaterialList.size) {
            return
        }
        material = myMaterialList[index]
        // Passing the activity's fragment manager and lifecycle ties each page's fragment to this
        // screen.
        adapter = MyMaterialPagerAdapter(supportFragmentManager, lifecycle, myMaterialList)
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(index, false)
        // Keeps two pages on each side of the current one alive, one fewer than the picture
        // screen.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.d("VideoDetailActivity","pos:${position}")
                material = myMaterialList[position]
                // The title is the file name after the last separator; here it stays visible.
                binding.titleLayout.tvTitle.text = material?.path?.split(File.separatorChar)?.last()
                updateSelectedState()
            }
        })
        updateSureButton(binding.tvSure, binding.titleLayout.rlRight)

        binding.titleLayout.flBack.setOnClickListener { finish() }
        binding.titleLayout.tvTitle.text = material?.path?.split(File.separatorChar)?.last()
        // The select view's callback refreshes the confirm button after each toggle.
        binding.titleLayout.rlRight.addView(createSelectView {
            updateSureButton(binding.tvSure, binding.titleLayout.rlRight)
        })

        binding.tvSure.setOnClickListener {
            handleConfirm(binding.loading)
        }
    }

    override fun createBinding(): ActivityVideoDetailBinding {
        return ActivityVideoDetailBinding.inflate(layoutInflater)
    }


}
