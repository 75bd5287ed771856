/*
 * Binds live-room cards in a two-column grid. A full bind sets the margin, the rounded thumbnail,
 * the date, the name and the delete icon. Partial binds with a "delete" or "pic" payload refresh
 * only the icon or only the thumbnail. While attached to a RecyclerView the adapter is an EventBus
 * subscriber, and a cover-update event refreshes the thumbnail of every row. Touches on delete
 * icons are passed to the owner's touchListener.
 */
package com.pelnemex.apowergreen.ui.home.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.annotation.SuppressLint
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.FileUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.DisplayUtil
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import event.LiveCoverUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat

class HomeItemAdapter  (

) : BaseQuickAdapter<WXLiveRoom, BaseViewHolder>(R.layout.layout_item_live_room) {
    /**
     * Created once in init and reused by every bind.
     */
    private var dateFormat: SimpleDateFormat? = null

    companion object {
        private const val TAG = "HomeItemAdapter"
    }


    /**
     * Receives touches on every row's delete icon, and its return value decides whether the touch
     * is consumed.
     */
    var touchListener: ((View, MotionEvent) -> Boolean)? = null

    public var isDeleteMode = false

    init {
        // Registers both views so that taps on them reach the base adapter's child-click listener.
        addChildClickViewIds(R.id.ll_more)
        addChildClickViewIds(R.id.iv_delete)
        dateFormat = SimpleDateFormat("yyyy.MM.dd")
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: WXLiveRoom) {
        // For the margin branch below, a 1080 px screen where 352 dp comes to 1056 px gives odd
        // rows a left margin of (1080 - 1056) / 2 = 12 px, while even rows get 0.
        Logger.d(TAG, "convert:${item.roomName}")
        // Odd positions are shifted so the two-column grid stays centered
        if (holder.adapterPosition % 2 == 1) {
            (holder.getView<LinearLayout>(R.id.ll).layoutParams as RelativeLayout.LayoutParams).leftMargin = (AppConfig.screen().getScreenWidth() - DisplayUtil.dip2px(
                context,
                352F
            )) / 2
        } else {
            (holder.getView<LinearLayout>(R.id.ll).layoutParams as RelativeLayout.LayoutParams).leftMargin = 0
        }
        // Uses the local thumbnail only when the file behind its URI exists; otherwise it falls
        // back to the default item background, so a card with a missing cover still shows an
        // image.
        val imagePath = if (FileUtils.isFileExists(UriUtils.uri2File(Uri.parse(item.thumbImageLocalPath)))) {
            UriUtils.uri2File(Uri.parse(item.thumbImageLocalPath)).absolutePath
        } else {
            FileUtil.getDefaultItemBgPath()
        }
        Logger.d(TAG, "path:$imagePath")
        val roundedCorner = RoundedCorners(DisplayUtil.dip2px(context, 4F))
        val requestOptions =
            MultiTransformation(CenterCrop(), roundedCorner)

        // RESOURCE caches the transformed image on disk, so a rebind reuses the cropped, rounded
        // result instead of transforming it again.
        val options = RequestOptions().diskCacheStrategy(
            DiskCacheStrategy.RESOURCE
        ).transform(requestOptions)

        val imageView = holder.getView<ImageView>(R.id.image_view)

        // The signature ties the cache entry to updateThumbnailTime, so a changed cover at the
        // same path loads afresh. Using the current drawable as the placeholder keeps the old
        // image visible while the new one loads.
        Glide.with(context)
            .load(imagePath).placeholder(imageView.getDrawable()).signature(ObjectKey(item.updateThumbnailTime)).apply(options).into(imageView)
        val textView = holder.getView<TextView>(R.id.tv_time)
        textView.text = dateFormat?.format(item!!.modifyTime)
        val nameTextView = holder.getView<TextView>(R.id.tv)
        nameTextView.text = item.roomName
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so cards don't shift
        // when delete mode toggles.
        if (isDeleteMode) {
            holder.getView<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_delete).visibility = View.INVISIBLE
        }
        // Set on every bind because views are recycled. dispatchTouch reads touchListener at touch
        // time, so a listener replaced later still takes effect.
        holder.getView<ImageView>(R.id.iv_delete).setOnTouchListener { view, event ->
            dispatchTouch(view, event)
        }
    }

    /**
     * Only the first payload is checked, so when several payloads are merged only the first one
     * acts, and an empty list changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: WXLiveRoom, payloads: List<Any>) {
        Logger.d(TAG, "payloads:$payloads")
        if (payloads.isEmpty()) return
        if (payloads.get(0) == "delete") {
            if (isDeleteMode) {
                holder.getView<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            } else {
                holder.getView<ImageView>(R.id.iv_delete).visibility = View.INVISIBLE
            }
        }
        if (payloads.get(0) == "pic") {
            val imagePath = if (FileUtils.isFileExists(UriUtils.uri2File(Uri.parse(item.thumbImageLocalPath)))) {
                UriUtils.uri2File(Uri.parse(item.thumbImageLocalPath)).absolutePath
            } else {
                FileUtil.getDefaultItemBgPath()
            }
            Logger.d(TAG, "path:$imagePath")
            val roundedCorner = RoundedCorners(DisplayUtil.dip2px(context, 4F))
            val requestOptions = MultiTransformation(CenterCrop(), roundedCorner)

            val options = RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            ).transform(requestOptions)

            val imageView = holder.getView<ImageView>(R.id.image_view)

            Glide.with(context)
                .load(imagePath).placeholder(imageView.getDrawable()).signature(ObjectKey(item.updateThumbnailTime)).apply(options).into(imageView)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The fragment keeps this adapter across view recreations, so a new RecyclerView attaches
        // it again without a detach first; EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    private fun dispatchTouch(v: View?, event: MotionEvent?): Boolean {
        // Returns false when no listener is set, so the touch is not consumed and normal click
        // handling can go on.
        return touchListener?.invoke(v!!, event!!)?:false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveCoverUpdateEvent) {
        // Runs on the main thread and marks every item changed with the "pic" payload, so only the
        // thumbnails reload, through the partial bind.
        notifyItemRangeChanged(0, itemCount,"pic")
    }
}
