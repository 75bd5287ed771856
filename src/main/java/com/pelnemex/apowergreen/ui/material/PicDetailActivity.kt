/*
 * Shows a swipeable gallery of picture materials that opens at a chosen position, with a selection
 * control and a confirm button. The launcher stores the list in WeakReferenceCache under the
 * "PicDetailActivity" key and puts only the index and two flags in the intent. initData2 reads
 * both back, fills a ViewPager2 with PicDetailAdapter, and keeps the inherited material field
 * pointing at the page on screen, so the selection view and confirm handler act on that item.
 */
package com.pelnemex.apowergreen.ui.material

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.WeakReferenceCache
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.ActivityPicDetailBinding
import com.pelnemex.apowergreen.ui.material.adapter.PicDetailAdapter
import com.pelnemex.apowergreen.ui.material.base.BaseMatDetailActivity
import com.pelnemex.common.logger.Logger
import java.io.File

class PicDetailActivity : Hilt_PicDetailActivity<ActivityPicDetailBinding>() {

    companion object Launcher {
        fun start(
            activity: Activity,
            list: ArrayList<MyMaterial>,
            index: Int,
            needSave: Boolean = true,
            isFromMyMat: Boolean = false,
        ) {
            // The material list is handed over through the cache, not through the intent
            WeakReferenceCache.instance.put("PicDetailActivity", list)
            // The cache key used here must match the one read in initData2, or the screen opens
            // without pages.
            activity.startActivity(Intent(activity, PicDetailActivity::class.java).apply {
                putExtra("index", index)
                putExtra("needSave", needSave)
                putExtra("isFromMyMat", isFromMyMat)
            })
        }
    }

    private var adapter: PicDetailAdapter? = null

    override fun createBinding(): ActivityPicDetailBinding {
        return ActivityPicDetailBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // With no cached list, setup stops here, leaving the pager, back button and confirm button
        // all unwired.
        if (WeakReferenceCache.instance["PicDetailActivity"] == null) {
            return
        }
        val myMaterialList = WeakReferenceCache.instance["PicDetailActivity"] as ArrayList<MyMaterial>
        val index = intent.getIntExtra("index", 0)
        shouldRefresh = intent.getBooleanExtra("needSave", true)
        myMaterialSource = intent.getBooleanExtra("isFromMyMat", false)
        Logger.d("PicDetailActivity","myMaterialList:${myMaterialList.size}")
        Logger.d("PicDetailActivity","index:${index}")
        // Rejects an index past the end: with three items, an index of 3 returns before anything
        // is bound.
        if (index >= myMaterialList.size) {
            return
        }
        material = myMaterialList[index]
        adapter = PicDetailAdapter(myMaterialList, false)
        binding.viewPager.adapter = adapter
        // Jumps straight to the start page without a smooth scroll; onPageSelected then keeps
        // material in step with each later swipe.
        binding.viewPager.setCurrentItem(index, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.d("PicDetailActivity","pos:${position}")
                material = myMaterialList[position]
                // The title is the last path segment, so "a/b/c.jpg" gives "c.jpg"; a null path
                // leaves the text null.
                binding.titleLayout.tvTitle.text = material?.path?.split(File.separatorChar)?.last()
                updateSelectedState()
            }
        })
        // Keeps up to three pages on each side of the current one built, so nearby swipes don't
        // rebind.
        binding.viewPager.offscreenPageLimit = 3
        // Runs once now and again from the select view's callback, so the button follows the
        // selection state.
        updateSureButton(binding.tvSure, binding.titleLayout.rlRight)

        binding.titleLayout.flBack.setOnClickListener { finish() }
        binding.titleLayout.tvTitle.text = material?.path?.split(File.separatorChar)?.last()
        // The title text is still set on each page change, but it stays hidden on this screen.
        binding.titleLayout.tvTitle.visibility = View.GONE
        binding.titleLayout.rlRight.addView(createSelectView {
            updateSureButton(binding.tvSure, binding.titleLayout.rlRight)
        })

        binding.tvSure.setOnClickListener {
            handleConfirm(binding.loading)
        }
    }

}
