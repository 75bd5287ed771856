/*
 * Shows the signed-in user's VIP status, lists purchasable products and VIP rights, and starts
 * payment for the selected product. initData2 wires every view, loads products and rights from the
 * view model, registers the pay callback, builds the tappable agreement text and subscribes to
 * VipManager and VipProductManager. onDestroy undoes those subscriptions and clears the
 * products-updated callback, so each registration must stay paired with its removal. Manager
 * notifications can arrive off the main thread, so each UI change they trigger is posted through
 * runOnUiThread.
 */
package com.pelnemex.apowergreen.ui.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.manager.SessionManager
import app.manager.VipManager
import app.manager.VipProductManager
import app.util.LanguageUtil2
import app.util.UrlConfig
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityVipPurchaseBinding
import com.pelnemex.apowergreen.ui.vip.adapter.VIPProductAdapter
import com.pelnemex.apowergreen.ui.vip.adapter.VIPRightsAdapter
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.ProductItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import java.util.Observable
import java.util.Observer

class VIPPurchaseActivity : Hilt_VIPPurchaseActivity<ActivityVipPurchaseBinding>() {

    private val productAdapter = VIPProductAdapter()
    private val rightsAdapter = VIPRightsAdapter()

    /**
     * Created lazily and scoped to this activity, so the same view model survives configuration
     * changes.
     */
    private val viewModel by viewModels<VIPPurchaseViewModel>()

    override fun createBinding(): ActivityVipPurchaseBinding {
        return ActivityVipPurchaseBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // The "from" extra is set by start(); when it is absent, an empty string is tracked.
        viewModel.trackExposure(intent.getStringExtra("from") ?: "")

        binding.titleLayout.flBack.setOnClickListener { v -> onBackClick(v) }
        binding.titleLayout.tvTitle.text = getString(R.string.key_catg_vipCenter)
        // With a null avatar Glide has no image to load, so the placeholder stays visible.
        Glide.with(this).load(SessionManager.getUserInfo()?.user?.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.ic_default_user)
                .into(binding.ivAvatar)
        binding.tvUserName.text = SessionManager.getUserInfo()?.user?.nickname
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = productAdapter

        productAdapter.setList(viewModel.getProductList())
        // Each time a product is selected, the renewal hint is recomputed for that product.
        productAdapter.setListener { item ->
            updateRenewalHint(item)
        }
        // Product updates arrive on an IO thread.
        VipProductManager.setProductsUpdatedCallback {
            runOnUiThread { productAdapter.setList(viewModel.getProductList()) }
        }
        // Sets the hint once for the adapter's initial selection, because the listener only fires
        // on later selections.
        updateRenewalHint(productAdapter.getSelectedItem())
        binding.rightsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rightsRecyclerView.adapter = rightsAdapter
        rightsAdapter.setList(viewModel.getRights())
        binding.tvSure.setOnClickListener { v -> onPayClick(v) }
        viewModel.uploadOrders()
        // On success, the experience-product status and VIP info are requested again so the header
        // and product list can reflect the purchase.
        viewModel.registerPayCallbacks { suc ->
            if (suc) {
                binding.toast.showAndAutoHide(R.drawable.ic_suc, getString(R.string.key_paySuc))
                VipProductManager.asyncExperienceProductStatus()
                VipManager.asyncVipInfo()
            } else {
                binding.toast.showAndAutoHide(R.drawable.ic_error_orange, getString(R.string.key_payFail))
            }
        }

        val purchaseProtocol = SpannableString(getString(R.string.key_catg_purchaseProtocol0))
        val string1 = getString(R.string.key_catg_purchaseProtocol2)
        val index1 = purchaseProtocol.toString().indexOf(string1)
        Logger.d("VIPPurchaseActivity", "index1:$index1, string1:$string1")
        purchaseProtocol.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Logger.d("VIPPurchaseActivity", "click 1")
                        val intent =
                                Intent(GlobalApplication.getContext(), WebActivity::class.java)
                        intent.putExtra("url_key", UrlConfig.getPurchaseAgreementUrl())
                        // The intent is started from the application context rather than an
                        // activity, so FLAG_ACTIVITY_NEW_TASK is required.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        GlobalApplication.getContext().startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Keeps the link colour but removes the underline that ClickableSpan draws
                        // by default. The privacy and terms labels below are underlined explicitly
                        // instead.
                        ds.isUnderlineText = false
                    }
                },
                index1, index1 + string1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)


        val string2 = getString(R.string.key_catg_purchaseProtocol3)
        // Same rule as index1: key_catg_purchaseProtocol3 must appear in the full protocol text.
        val index2 = purchaseProtocol.toString().indexOf(string2)
        Logger.d("VIPPurchaseActivity", "index2:$index2, string2:$string2")

        purchaseProtocol.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Logger.d("VIPPurchaseActivity", "click 2")
                        val intent =
                                Intent(GlobalApplication.getContext(), WebActivity::class.java)
                        intent.putExtra("url_key", UrlConfig.getSubscriptionAgreementUrl())
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        GlobalApplication.getContext().startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                index2, index2 + string2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPayProtocol.text = purchaseProtocol
        // Without LinkMovementMethod the TextView does not route taps to its ClickableSpans.
        binding.tvPayProtocol.movementMethod = LinkMovementMethod()
        val privacy = SpannableString(getString(R.string.key_aboutPrivacyTitle))
        privacy.setSpan(UnderlineSpan(), 0, privacy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPrivacy.text = privacy
        binding.tvPrivacy.setOnClickListener { v -> openPrivacy(v) }

        val protocol = SpannableString(getString(R.string.key_aboutProtocolTitle))
        protocol.setSpan(UnderlineSpan(), 0, protocol.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = protocol
        binding.tvProtocol.setOnClickListener { v -> openProtocol(v) }
        binding.pullRefresh.setOnRefreshListener { refreshData() }

        // Paints the header from the current VIP state. Later changes arrive through vipObserver.
        updateVipState()

        VipManager.addObserver(vipObserver)
        VipProductManager.addObserver(productObserver)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The managers keep the observers and the callback they were given, so removing them here
        // stops updates from reaching a destroyed activity.
        VipManager.deleteObserver(vipObserver)
        VipProductManager.deleteObserver(productObserver)
        VipProductManager.setProductsUpdatedCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from a payment screen, not just on first
        // display.
        viewModel.restorePurchases()
    }

    // Daily plans, and yearly plans for the "cn" code, show no renewal hint
    private fun updateRenewalHint(item: ProductItem) {
        // period_type is lowercased, so "Daily" and "DAILY" both match. A null period_type falls
        // through to the else branch. For example, "Yearly" hides the hint when the language code
        // is "cn" but shows it for any other code.
        if (item.period_type?.lowercase() == "daily" || (LanguageUtil2.getLanguageCode() == "cn" && item.period_type?.lowercase() == "yearly")) {
            // INVISIBLE keeps the hint's layout space, while GONE collapses the renewal row.
            binding.tvVipHint.visibility = View.INVISIBLE
            binding.llRenewal.visibility = View.GONE
        } else {
            binding.tvVipHint.visibility = View.VISIBLE
            binding.llRenewal.visibility = View.VISIBLE
            // The selected product's price_text is formatted into the hint string.
            binding.tvVipHint.text = getString(R.string.key_catg_vipContinueHint, item.price_text)
        }
    }

    private fun updateVipState() {
        if (VipManager.isVip()) {
            binding.ivVip.setImageResource(R.drawable.ic_vip_big_gold)
            binding.ivAvatarVip.setImageResource(R.drawable.ic_vip_gold_round)
            binding.rlVip.setBackgroundResource(R.drawable.bg_vip_gold)
            binding.tvVipContent.text =
                    getString(R.string.key_catg_vipExpireTime) + VipManager.getExpiredDate()
            binding.tvVipContent.setTextColor(resources.getColor(R.color.color_gold, null))
            binding.tvUserName.setTextColor(resources.getColor(R.color.color_gold, null))
        } else {
            binding.ivVip.setImageResource(R.drawable.ic_vip_big_gray)
            binding.ivAvatarVip.setImageResource(R.drawable.ic_vip_gray_round)
            binding.rlVip.setBackgroundResource(R.drawable.bg_vip_gray)
            binding.tvVipContent.text = getString(R.string.key_catg_vipRights)
            binding.tvVipContent.setTextColor(resources.getColor(R.color.color999999, null))
            // The non-VIP name colour is a literal here, while the VIP branch uses a colour
            // resource.
            binding.tvUserName.setTextColor(Color.parseColor("#4d4d4d"))
        }
    }

    /**
     * Initialized when the activity is constructed, so it already exists when initData2 registers
     * it. The observer can be notified from any thread.
     */
    private val vipObserver = Observer { observable: Observable?, any: Any? ->
        Logger.d("VIPPurchaseActivity", "VIPManager update")
        runOnUiThread {
            updateVipState()
        }
    }

    /**
     * Rebuilds the product list from the view model whenever VipProductManager notifies its
     * observers.
     */
    private val productObserver = Observer { observable: Observable?, any: Any? ->
        Logger.d("VIPPurchaseActivity", "VIPProductManager update")
        runOnUiThread {
            productAdapter.setList(viewModel.getProductList())
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPayClick(view: View) {
        // Pays for whichever product the adapter currently marks as selected.
        val product = productAdapter.getSelectedItem()
        // The choice between flows depends on getAppLanguage, not on the language code used for
        // the renewal hint.
        if (LanguageUtil2.getAppLanguage() == "zh") {
            viewModel.startChinaPay(supportFragmentManager, product)
        } else {
            viewModel.startOverseaPay(supportFragmentManager, product)
        }
    }

    private fun openPrivacy(view: View) {
        val intent = Intent(GlobalApplication.getContext(), WebActivity::class.java)
        intent.putExtra("url_key", UrlConfig.getPrivacyUrl())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        GlobalApplication.getContext().startActivity(intent)
    }

    private fun openProtocol(view: View) {
        val intent = Intent(GlobalApplication.getContext(), WebActivity::class.java)
        intent.putExtra("url_key", UrlConfig.getTermsUrl())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        GlobalApplication.getContext().startActivity(intent)
    }

    private fun refreshData() {
        // The spinner stays on until asyncVipInfo invokes its callback, which runs on an IO thread.
        binding.pullRefresh.isRefreshing = true
        VipManager.asyncVipInfo {
            runOnUiThread { binding.pullRefresh.isRefreshing = false }
        }
    }

    companion object {
        /**
         * Launches this screen with the caller's own activity context and records the entry point
         * in the "from" extra that initData2 reads.
         */
        fun start(activity: Activity, from: String) {
            val intent = Intent(activity, VIPPurchaseActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }
    }
}
