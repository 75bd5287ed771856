/*
 * Builds a popup panel with two tabs of camera-overlay controls. The first tab covers window
 * shape, size, front or back camera, mirror and green matting. The second covers beauty level and
 * a horizontal filter list. The constructor copies the given WXCameraModel values into the views,
 * then wires the click handlers. Shape and camera clicks update the icons or selection here, then
 * forward the choice to the listener the caller registered. Filter clicks go straight to the
 * listener passed to setFilterItemClickListener. The public setters only change what the views
 * show and never write back into the model.
 */
package app.material.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.bean.FilterItem
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.apowergreen.databinding.ViewRoomHumanWindowBinding
import com.pelnemex.apowergreen.ui.room.adapter.FilterItemAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.base.BasePopupWindow

class HumanWindowPopup(setting: WXCameraModel, activity: Activity) :
    BasePopupWindow(activity.layoutInflater.inflate(R.layout.view_room_human_window, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, activity) {
    /**
     * Nullable, so most view access below uses safe calls that do nothing when it is null.
     */
    val binding: ViewRoomHumanWindowBinding? = DataBindingUtil.bind(contentView)

    /**
     * Loaded once per popup; a mutable copy is handed to the adapter in setupViews.
     */
    private val filterItems: List<FilterItem> = FilterItemAdapter.loadFilterItems(contentView.context)
    private var frontCameraListener: ((Boolean) -> Unit)? = null
    private var sizeChangeListener: ((Int) -> Unit)? = null
    private var filterAdapter: FilterItemAdapter? = null
    /**
     * Read only during setupViews; later changes arrive through the public setters and are not
     * stored here.
     */
    private var cameraSetting: WXCameraModel = setting

    /**
     * setupViews runs in init, so filterAdapter exists before any caller can register a filter
     * click listener; setFilterItemClickListener does nothing while the adapter is null.
     */
    init {
        setupWindow(true)
        setupViews()
    }

    private fun setupViews() {
        setCameraShape(cameraSetting.cameraShape)
        // Scale is taken as a fraction of 100: cameraScale 0.45 gives progress 45, and because of
        // truncation 0.456 also gives 45.
        binding?.layoutTab1?.sizeSeekBar?.progress = (cameraSetting.cameraScale * 100).toInt()

        setFrontCamera(cameraSetting.frontCamera)
        setMirror(cameraSetting.mirror)
        setGreenMatting(cameraSetting.greenMatting)
        setGreenMattingLevel(cameraSetting.greenMattingLevel)

        binding?.tvTab1?.setOnClickListener(::selectTab1)
        binding?.tvTab2?.setOnClickListener(::selectTab2)

        binding?.layoutTab1?.ivBigWin?.setOnClickListener(::selectBigWindow)
        binding?.layoutTab1?.ivSmallWin1?.setOnClickListener(::selectSmallSquareWindow)
        binding?.layoutTab1?.ivSmallWin2?.setOnClickListener(::selectSmallRoundWindow)

        binding?.layoutTab1?.tvCameraFront?.setOnClickListener(::onFrontCameraClick)
        binding?.layoutTab1?.tvCameraBack?.setOnClickListener(::onBackCameraClick)

        setBeauty(cameraSetting.beauty)
        // The adapter must exist before setFilterIndex below, which does nothing while
        // filterAdapter is null.
        filterAdapter = FilterItemAdapter(R.layout.item_filters, filterItems.toMutableList())
        binding?.layoutTab2?.reFilters?.layoutManager = LinearLayoutManager(contentView.context, RecyclerView.HORIZONTAL, false)
        binding?.layoutTab2?.reFilters?.adapter = filterAdapter
        setFilterIndex(cameraSetting.filterIndex)

    }

    /**
     * Shows the first tab and gives the second tab's label the half-transparent white; selectTab2
     * does the reverse.
     */
    private fun selectTab1(view: View) {
        binding!!.tab1.visibility = View.VISIBLE
        binding.tab2.visibility = View.GONE

        binding.tvTab1.setTextColor(contentView.resources.getColor(R.color.colorWhite))
        binding.tvTab2.setTextColor(contentView.resources.getColor(R.color.colorWhite_50))
    }

    private fun selectTab2(view: View) {
        binding!!.tab1.visibility = View.GONE
        binding.tab2.visibility = View.VISIBLE

        binding.tvTab1.setTextColor(contentView.resources.getColor(R.color.colorWhite_50))
        binding.tvTab2.setTextColor(contentView.resources.getColor(R.color.colorWhite))
    }

    /**
     * Updates the icons first, then reports the shape's ordinal to the listener, so the receiver
     * gets the same integer that setCameraShape expects and that setupViews reads from
     * cameraSetting.cameraShape.
     */
    private fun selectBigWindow(view: View) {
        val cameraShape = CameraShape.Big
        setCameraShape(cameraShape.ordinal)
        sizeChangeListener?.invoke(cameraShape.ordinal)
    }

    private fun selectSmallSquareWindow(view: View) {
        val cameraShape = CameraShape.SmallSq
        setCameraShape(cameraShape.ordinal)
        sizeChangeListener?.invoke(cameraShape.ordinal)
    }

    private fun selectSmallRoundWindow(view: View) {
        val cameraShape = CameraShape.SmallRound
        setCameraShape(cameraShape.ordinal)
        sizeChangeListener?.invoke(cameraShape.ordinal)
    }

    /**
     * Passes true for the front camera; onBackCameraClick passes false.
     */
    private fun onFrontCameraClick(view: View) {
        setFrontCamera(true)
        frontCameraListener?.invoke(true)
    }

    private fun onBackCameraClick(view: View) {
        setFrontCamera(false)
        frontCameraListener?.invoke(false)
    }

    /**
     * Exactly one of the two camera labels is selected, and the mirror row is shown only for the
     * front camera.
     */
    fun setFrontCamera(front: Boolean) {
        binding?.layoutTab1?.tvCameraFront?.isSelected = front
        binding?.layoutTab1?.tvCameraBack?.isSelected = !front
        binding?.layoutTab1?.llMirror?.visibility = if (front) View.VISIBLE else View.GONE
    }

    /**
     * Takes a CameraShape ordinal, and any other value leaves the icons and the size row
     * unchanged. The size row is hidden for the big window and shown for both small shapes.
     */
    fun setCameraShape(cameraShape: Int) {
        if (cameraShape == CameraShape.Big.ordinal) {
            binding?.layoutTab1?.ivBigWin?.setImageResource(R.drawable.ic_big_win_select)
            binding?.layoutTab1?.ivSmallWin1?.setImageResource(R.drawable.ic_small_win1_normal)
            binding?.layoutTab1?.ivSmallWin2?.setImageResource(R.drawable.ic_small_win2_normal)
            binding?.layoutTab1?.llHumanWindowSize?.visibility = View.GONE
        } else if (cameraShape == CameraShape.SmallSq.ordinal) {
            binding?.layoutTab1?.ivBigWin?.setImageResource(R.drawable.ic_big_win_normal)
            binding?.layoutTab1?.ivSmallWin1?.setImageResource(R.drawable.ic_small_win1_select)
            binding?.layoutTab1?.ivSmallWin2?.setImageResource(R.drawable.ic_small_win2_normal)
            binding?.layoutTab1?.llHumanWindowSize?.visibility = View.VISIBLE
        } else if (cameraShape == CameraShape.SmallRound.ordinal) {
            binding?.layoutTab1?.ivBigWin?.setImageResource(R.drawable.ic_big_win_normal)
            binding?.layoutTab1?.ivSmallWin1?.setImageResource(R.drawable.ic_small_win1_normal)
            binding?.layoutTab1?.ivSmallWin2?.setImageResource(R.drawable.ic_small_win2_select)
            binding?.layoutTab1?.llHumanWindowSize?.visibility = View.VISIBLE
        }
    }

    /**
     * Only switches the icon; the toggle state itself is not kept in this class.
     */
    fun setGreenMatting(greenMatting: Boolean) {
        if (greenMatting) {
            binding?.layoutTab1?.ivGreenMattingBtn?.setImageResource(R.drawable.ic_switch_on)
        } else {
            binding?.layoutTab1?.ivGreenMattingBtn?.setImageResource(R.drawable.ic_green_matting_off)
        }
    }

    fun setMirror(mirror: Boolean) {
        if (mirror) {
            binding?.layoutTab1?.ivMirror?.setImageResource(R.drawable.ic_switch_on)
        } else {
            binding?.layoutTab1?.ivMirror?.setImageResource(R.drawable.ic_green_matting_off)
        }
    }

    /**
     * Forwarded to the filter adapter, which exists from construction onward.
     */
    fun setFilterItemClickListener(listener: OnItemClickListener?) {
        filterAdapter?.setOnItemClickListener(listener)
    }

    fun setSizeChangeListener(sizeChangeListener: ((Int) -> Unit)?) {
        this.sizeChangeListener = sizeChangeListener
    }

    /**
     * Beauty is a fraction of the seek bar's max, so 0.3 with a max of 100 gives 30. The 100
     * fallback applies only when the view is absent, and then the assignment does nothing.
     */
    fun setBeauty(beauty: Float) {
        binding?.layoutTab2?.beautySeekBar?.progress = (beauty * (binding?.layoutTab2?.beautySeekBar?.max ?: 100)).toInt()
    }

    fun setFrontCameraListener(frontCameraListener: ((Boolean) -> Unit)?) {
        this.frontCameraListener = frontCameraListener
    }

    /**
     * Index into the list from loadFilterItems; the adapter handles how the selection is shown.
     */
    fun setFilterIndex(filterIndex: Int) {
        filterAdapter?.setSelectedIndex(filterIndex)
    }

    /**
     * Level is written as raw progress, unlike size and beauty, which are scaled from fractions.
     */
    fun setGreenMattingLevel(level: Int) {
        binding?.layoutTab1?.mattingSeekBar?.progress = level
    }
}
