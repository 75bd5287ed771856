package policy

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.UrlConfig
import com.pelnemex.account.ui.AccountPolicyActivity
import com.pelnemex.apowergreen.R
import com.pelnemex.common.safeStartActivity

/**
 * Turns the terms line under the login and register forms into links to the terms and privacy
 * pages ([AccountPolicyActivity]).
 */
object PolicyLinkUtil {
    fun getTermsUrl(): String = UrlConfig.getTermsUrl()

    fun getPrivacyUrl(): String = UrlConfig.getPrivacyUrl()

    fun setPolicyLink(activity: Activity?, textView: TextView) {
        val ctx = textView.context
        val terms = ctx.getString(R.string.account_terms)
        val privacy = ctx.getString(R.string.account_privacy)
        val text = SpannableStringBuilder(ctx.getString(R.string.account_privacy_prefix)).append(' ')
        appendLink(activity, text, terms, getTermsUrl())
        text.append(' ').append(ctx.getString(R.string.account_and)).append(' ')
        appendLink(activity, text, privacy, getPrivacyUrl())
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = 0
        textView.setLinkTextColor(ContextCompat.getColor(ctx, R.color.wxaccount_link))
    }

    fun setPolicyText(activity: Activity?, textView: TextView) = setPolicyLink(activity, textView)

    fun initPolicyText(activity: Activity?, textView: TextView) = setPolicyLink(activity, textView)

    fun bind(activity: Activity?, textView: TextView) = setPolicyLink(activity, textView)

    private fun appendLink(activity: Activity?, text: SpannableStringBuilder, title: String, url: String) {
        val start = text.length
        text.append(title)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(widget.context, AccountPolicyActivity::class.java)
                    .putExtra(AccountPolicyActivity.TITLE_KEY, title)
                    .putExtra(AccountPolicyActivity.URL_KEY, url)
                safeStartActivity(activity ?: widget.context, intent)
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(activity ?: return, R.color.wxaccount_link)),
            start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
