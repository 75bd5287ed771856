/*
 * Shows a full-screen notice when a VIP-only limit is reached, with mode choosing the material,
 * matting or scene variant. Building the popup fills in the title, hint, guide and image, wires
 * the two buttons and logs an exposure event, all in one pass. The open-VIP button turns mode into
 * a source string for VIPPurchaseActivity.start. setOutsideDismiss is given false here, where the
 * other popups pass true.
 */
package app.material.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.Analytics
import app.base.BasePopupWindow
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.WindowVipLimitBinding
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseActivity

class VipLimitPopup(
    activity: Activity, private val mode: Int
) :
    BasePopupWindow(
        activity.layoutInflater.inflate(R.layout.window_vip_limit, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        activity
    ) {

    private val binding: WindowVipLimitBinding? = DataBindingUtil.bind(contentView)

    init {
        setOutsideDismiss(false)

        // bindContent runs during construction, so the exposure event is logged when the popup is
        // built, whether or not it is ever shown.
        bindContent()
    }

    private fun bindContent() {
        // A mode outside 0 to 2 matches no branch, which leaves the layout's own texts and image
        // in place. The click and tracking code below still treat that case as material.
        when (mode) {
            EXTRA_FROM_MATERIAL -> {
                binding?.tvTitle?.text = mActivity.getString(R.string.key_catg_vipLimitMaterialTitle)
                binding?.tvHint?.text = mActivity.getString(R.string.key_catg_vipLimitMaterialHint)
                binding?.tvGuide?.text = mActivity.getString(R.string.key_catg_vipLimitMaterialGuide)
                binding?.tvGuide?.visibility = View.VISIBLE
                binding?.tvOr?.visibility = View.VISIBLE
                binding?.ivImg?.setImageResource(R.drawable.ic_vip_limit_material)
            }
            EXTRA_FROM_MATTING -> {
                binding?.tvTitle?.text = mActivity.getString(R.string.key_catg_vipLimitMattingTitle)
                binding?.tvHint?.text = mActivity.getString(R.string.key_catg_vipLimitMattingTime)
                // INVISIBLE keeps the space of the guide and "or" views, so the layout does not
                // shift compared with the other modes.
                binding?.tvGuide?.visibility = View.INVISIBLE
                binding?.tvOr?.visibility = View.INVISIBLE
                binding?.ivImg?.setImageResource(R.drawable.ic_vip_limit_matting)
            }
            EXTRA_FROM_SCENE -> {
                binding?.tvTitle?.text = mActivity.getString(R.string.key_catg_vipLimitSceneTitle)
                binding?.tvHint?.text = mActivity.getString(R.string.key_catg_vipLimitSceneHint)
                binding?.tvGuide?.text = mActivity.getString(R.string.key_catg_vipLimitSceneGuide)
                binding?.tvGuide?.visibility = View.VISIBLE
                binding?.tvOr?.visibility = View.VISIBLE
                binding?.ivImg?.setImageResource(R.drawable.ic_vip_limit_scene)
            }
        }

        binding?.tvOpenVip?.setOnClickListener(::onOpenVipClick)
        binding?.tvClose?.setOnClickListener(::onCloseClick)
        trackExposure()
    }

    private fun onOpenVipClick(view: View) {
        // Material is the fallback. For example, mode 1 gives "matting", mode 2 gives "scene", and
        // 0 or any other value keeps "material".
        var from = "material"
        when (mode) {
            EXTRA_FROM_MATTING -> {
                from = "matting"
            }
            EXTRA_FROM_SCENE -> {
                from = "scene"
            }
        }
        VIPPurchaseActivity.start(mActivity, from)
        dismiss()
    }

    // Reports which restriction page was shown
    private fun trackExposure() {
        // This mirrors the fallback in onOpenVipClick: any mode other than 1 or 2 logs the
        // material event.
        val event = when (mode) {
            EXTRA_FROM_MATTING -> "Expose_Matting_RestrictionPage"
            EXTRA_FROM_SCENE -> "Expose_Scene_RestrictionPage"
            else -> "Expose_Material_RestrictionPage"
        }
        Analytics.getInstance().logEvent(event)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * These are the only mode values that bindContent, onOpenVipClick and trackExposure check for.
     */
    companion object {
        const val EXTRA_FROM_MATERIAL = 0
        const val EXTRA_FROM_MATTING = 1
        const val EXTRA_FROM_SCENE = 2
    }
}
