/*
 * Lets the user pick local photos or videos by device folder and reports the result over EventBus.
 * start stores the handling mode in MaterialSelectManager and passes the type filter, first tab
 * and save flag as extras. initView builds a two-page pager with pictures on page 0 and videos on
 * page 1, switched only through the tabs. It also fills a collapsible folder list that opens with
 * an all-media row. Picking a folder hands it to the pager and selects the matching tab; a
 * successful matting or a checked MaterialEvent closes the screen.
 */
package com.pelnemex.apowergreen.ui.material

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.databinding.ActivityLocalMaterialBinding
import com.pelnemex.apowergreen.popwindow.adapter.LocalFolderAdapter
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import event.MaterialEvent
import event.MattingEvent
import app.helper.FileHelper
import app.manager.MaterialSelectManager
import media.BucketInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.material.MaterialPagerAdapter
import app.util.PermissionUtil

/**
 * 选择相片和视频的界面
 */
class LocalMaterialActivity : Hilt_LocalMaterialActivity<ActivityLocalMaterialBinding>() {

    companion object {
        /**
         * Launches only when PermissionUtil.requestPermission returns true. handleType is kept in
         * the shared MaterialSelectManager, not the intent, so initView and onMattingEvent read it
         * back and a later launch overwrites it.
         */
        fun start(
            activity: AppCompatActivity,
            handleType: MatHandleType,
            mtType: MaterialType? = null,
            needSave: Boolean = true,
            firstType: MaterialType? = null
        ) {
            if (PermissionUtil.instance.requestPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "keyPermissionStorage"
                )
            ) {
                MaterialSelectManager.handleType = handleType
                val intent = Intent(activity, LocalMaterialActivity::class.java)
                intent.putExtra("type", mtType)
                intent.putExtra("firstType", firstType)
                intent.putExtra("needSave", needSave)
                activity.startActivity(intent)
            }
        }
    }

    override fun createBinding() = ActivityLocalMaterialBinding.inflate(layoutInflater)

    private var pagerAdapter: MaterialPagerAdapter? = null
    private var folderAdapter: LocalFolderAdapter? = null
    /**
     * -1 matches no MaterialType ordinal, so the first selectTab call always applies.
     */
    private var currentTabIndex = -1
    /**
     * The arrow points up while the folder list is open and down while it is closed.
     */
    private fun toggleContent(view: View) {
        if (binding.llContent.visibility == View.VISIBLE) {
            binding.llContent.visibility = View.GONE
            binding.titleLayout.ivTitle.setImageResource(R.drawable.ic_round_arrow_down)
        } else {
            binding.llContent.visibility = View.VISIBLE
            binding.titleLayout.ivTitle.setImageResource(R.drawable.ic_round_arrow_up)
        }
    }
    /**
     * PIC moves to page 0 and highlights the picture tab; VIDEO moves to page 1 and highlights the
     * video tab. Repeating the current index returns early. Any other ordinal changes nothing on
     * screen but is still stored as current.
     */
    private fun selectTab(index: Int) {
        Logger.d("MaterialChooseActivity", "index:$index, current:$currentTabIndex")
        if (currentTabIndex == index) return

        when (index) {
            MaterialType.VIDEO.ordinal -> {
                binding.viewPager.currentItem = 1
                binding.tvTabPic.setTextColor(resources.getColor(R.color.colorWhite_50))
                binding.tvTabVideo.setTextColor(resources.getColor(R.color.colorWhite))
            }

            MaterialType.PIC.ordinal -> {
                binding.viewPager.currentItem = 0
                binding.tvTabPic.setTextColor(resources.getColor(R.color.colorWhite))
                binding.tvTabVideo.setTextColor(resources.getColor(R.color.colorWhite_50))
            }
        }

        currentTabIndex = index
    }
    /**
     * Count is videos plus images, e.g. 12 + 30 gives 42; bucketId is taken from the first real
     * folder when one exists, otherwise BucketInfo's default stays.
     */
    private fun createAllFolder() = BucketInfo().apply {
        path = ""
        count = FileHelper.getVideoCount() + FileHelper.getImageCount()
        name = getString(R.string.key_catg_allPicturesAndVideos)

        val folders = FileHelper.getFolders()
        if (folders.isNotEmpty()) {
            bucketId = folders[0].bucketId
        }

        Logger.d("MaterialChooseActivity", "first Folder:$this")
    }


    private fun setupFolderList() {
        folderAdapter = LocalFolderAdapter().apply {
            setNewInstance(FileHelper.getFolders().toMutableList())
            // Inserted after loading so the all-media row sits at index 0, ahead of the real
            // folders.
            data.add(0, createAllFolder())
        }

        binding.recyclerView.apply {
            adapter = folderAdapter
            layoutManager = LinearLayoutManager(this@LocalMaterialActivity, LinearLayoutManager.VERTICAL, false)
        }
        folderAdapter?.setOnItemClickListener { adapter, view, position ->
            onFolderItemClick(adapter, view, position)
        }
    }

    /**
     * The tab follows the folder's content: an image folder chosen while on videos calls selectTab
     * with PIC, which returns to page 0.
     */
    private fun onFolderItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val folder = adapter.data[position] as BucketInfo
        pagerAdapter?.setFolder(folder)
        binding.titleLayout.tvTitle.text = folder.name
        binding.titleLayout.ivTitle.setImageResource(R.drawable.ic_round_arrow_down)

        val type =
            if (FileHelper.isImageFolder(folder)) MaterialType.PIC else MaterialType.VIDEO
        selectTab(type.ordinal)
        binding.llContent.visibility = View.GONE
    }
    /**
     * The unchecked event posted here does not reach finish through onMessageEvent, which only
     * reacts to checked events.
     */
    private fun onBackClick(view: View) {
        EventBus.getDefault().post(MaterialEvent(false))
        finish()
    }

    override fun initView() {
        super.initView()

        // REPLACE and MATTING share the exchange title; any other handle type hides the title
        // text.
        when (MaterialSelectManager.handleType) {
            MatHandleType.ADD -> {
                binding.titleLayout.tvTitle.text =
                    getString(R.string.key_materialChooseTitleAdd)
            }
            MatHandleType.REPLACE -> {
                binding.titleLayout.tvTitle.text =
                    getString(R.string.key_materialChooseTitleExchange)
            }
            MatHandleType.MATTING -> {
                binding.titleLayout.tvTitle.text =
                    getString(R.string.key_materialChooseTitleExchange)
            }
            else -> {
                binding.titleLayout.tvTitle.visibility = View.GONE
            }
        }

        val type = intent.getSerializableExtra("type") as MaterialType?
        val firstType = intent.getSerializableExtra("firstType") as MaterialType?
        val needSave = intent.getBooleanExtra("needSave", true)

        pagerAdapter = MaterialPagerAdapter(this, type, needSave)
        binding.viewPager.adapter = pagerAdapter
        // With swiping off, pages change only through selectTab; a limit of 1 keeps both pages
        // alive.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1

        // With no filter both tabs respond, starting on firstType or on pictures when it is null;
        // with a filter only the matching tab stays visible and neither tab gets a click listener.
        if (type == null) {
            binding.tvTabVideo.setOnClickListener { onVideoTabClick(it) }
            binding.tvTabPic.setOnClickListener { onPicTabClick(it) }
            selectTab(firstType?.ordinal ?: MaterialType.PIC.ordinal)
        } else {
            if (type == MaterialType.PIC) {
                binding.tvTabVideo.visibility = View.GONE
                selectTab(MaterialType.PIC.ordinal)
            } else {
                binding.tvTabPic.visibility = View.GONE
                selectTab(MaterialType.VIDEO.ordinal)
            }
        }

        binding.titleLayout.flBack.setOnClickListener { onBackClick(it) }
        binding.titleLayout.llTitle.setOnClickListener { toggleContent(it) }

        // Matches the all-media row that setupFolderList puts first.
        binding.titleLayout.tvTitle.text = getString(R.string.key_catg_allPicturesAndVideos)
        binding.titleLayout.ivTitle.setImageResource(R.drawable.ic_round_arrow_down)
        binding.titleLayout.ivTitle.visibility = View.VISIBLE
        setupFolderList()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(MaterialEvent(false))
    }

    /**
     * Balances the register call in initData2.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMattingEvent(event: MattingEvent) {
        if (event.isSuccess) {
            // 抠图成功后关闭当前页面
            if (MaterialSelectManager.handleType == MatHandleType.MATTING) {
                finish()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MaterialEvent) {
        Logger.d("MaterialChooseActivity", "event:${event.checked}")
        // Unchecked events, including those this screen posts on back, leave the picker open.
        if (event.checked) {
            finish()
        }
    }

    private fun onVideoTabClick(view: View) {
        selectTab(MaterialType.VIDEO.ordinal)
    }

    private fun onPicTabClick(view: View) {
        selectTab(MaterialType.PIC.ordinal)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }
}
