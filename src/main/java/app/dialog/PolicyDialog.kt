/*
 * Non-cancellable consent dialog whose body text gets two tappable, bold, blue phrases: the terms
 * of service and the privacy policy. initView finds each phrase in the layout's text by string
 * search. It wraps each match in a bold span plus a ClickableSpan that opens WebActivity with URL
 * and title extras. It then installs LinkMovementMethod so taps reach the spans. Agree and
 * disagree taps go to the PolicyListener set through setListener. The dialog never dismisses
 * itself, so the listener decides what happens next.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.util.UrlConfig
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.databinding.DialogPolicyBinding
import com.pelnemex.apowergreen.ui.web.WebActivity

class PolicyDialog : BaseDialogFragment() {
    /**
     * This is nullable; with no listener set, agree and disagree taps do nothing and the dialog
     * stays open.
     */
    private var listener: PolicyListener? = null

    private lateinit var binding: DialogPolicyBinding

    private fun initView() {
        val content = binding.tvContent.text.toString()
        val term = context?.getString(R.string.key_terms_of_service_full)
        val privacyPolicy = context?.getString(R.string.key_privacy_policy_full)
        // indexOf returns -1 when the layout text lacks the phrase, and null means there was no
        // context; in either case no spans are added for that phrase. Only the first occurrence is
        // styled.
        val startString = if (term == null) null else content.indexOf(term)
        val startPrivacyString =
            if (privacyPolicy == null) null else content.indexOf(privacyPolicy)

        val spanC = SpannableString(content)
        if (startString != null && startString != -1) {
            spanC.setSpan(
                StyleSpan(Typeface.BOLD),
                startString,
                startString + term!!.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanC.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val activity = GlobalApplication.getContext()
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url_key", UrlConfig.getTermsUrl())
                    // The title is read through the hosting activity, so if the fragment is
                    // detached by the time of the tap, this extra is null.
                    intent.putExtra(
                        "title_key",
                        getActivity()?.resources?.getString(R.string.key_terms_of_service_full)
                    )
                    // This flag is required because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    GlobalApplication.getContext().startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Both phrases use the same link color. The underline is turned off so only
                    // color and bold mark the link.
                    ds.color = Color.parseColor("#FF007CFF")
                    ds.isUnderlineText = false
                }
            }, startString, startString + term.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The privacy span mirrors the terms span and differs only in the URL and title it passes.
        if (startPrivacyString != null && startPrivacyString != -1) {
            spanC.setSpan(
                StyleSpan(Typeface.BOLD),
                startPrivacyString,
                startPrivacyString + privacyPolicy!!.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanC.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val activity = GlobalApplication.getContext()
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url_key", UrlConfig.getPrivacyUrl())
                    intent.putExtra(
                        "title_key",
                        getActivity()?.resources?.getString(R.string.key_privacy_policy_full)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    GlobalApplication.getContext().startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF007CFF")
                    ds.isUnderlineText = false
                }
            }, startPrivacyString, startPrivacyString + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvContent.text = spanC
        // This replaces the default highlight drawn behind a pressed link.
        binding.tvContent.highlightColor = Color.WHITE
        // Without a LinkMovementMethod the TextView does not pass taps to ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        binding.tvDisagree.setOnClickListener {
            listener?.onDisagree(it)
        }
        binding.tvAgree.setOnClickListener {
            listener?.onAgree(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_policy, container, false)
        initView()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        return binding.root
    }

    fun setListener(listener: PolicyListener?) {
        this.listener = listener
    }

    interface PolicyListener {
        fun onAgree(view: View)
        fun onDisagree(view: View)
    }
}
