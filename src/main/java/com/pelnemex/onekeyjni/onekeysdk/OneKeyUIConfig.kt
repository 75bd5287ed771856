/*
 * Builds the default b_2 configuration for the one-key login screen. Each vertical offset is
 * worked out in dp and reduced by the status bar height. The height of the agreement block is
 * estimated by measuring the current carrier's agreement sentence, so that the other-login text
 * can be placed below it. The code also prepares a privacy toast and an image view; both click
 * handlers cancel that toast, and the other-login handler opens AccountLoginActivity. The helpers
 * at the bottom read drawables and colors without a theme and build the carrier-specific agreement
 * text.
 */
package com.pelnemex.onekeyjni.onekeysdk

import account.AccountColors
import account.AccountDrawables
import account.AccountSettings
import app.account.AccountStrings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.event.LoginStateBus
import com.pelnemex.account.ui.widget.PrivacyToastView
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.pelnemex.common.getScreenWidth
import com.pelnemex.common.dp2px
import com.pelnemex.common.px2dp
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.DisplayUtil
import app.bean.LoginStateEvent
import policy.PolicyLinkUtil
import q5.a_2
import util.StatusBarUtil
import w5.b_2

fun getDefaultUIConfig(logoId : Int = 0): b_2 {
    val context = AccountSettings.getContext()
    val statusBarHeightPX = StatusBarUtil.getStatusBarHeight(context)
    val statusBarHeightDP = px2dp(statusBarHeightPX)
    val logoIds = AccountDrawables.loginButtonBackground
    val logoDrawable = getDrawable2(context, logoIds)
    // logoId 0 selects the application icon; any other value must be a drawable resource id.
    val appIconDrawable = if(logoId == 0) getDrawable2(context,context.applicationInfo.icon) else getDrawable2(context, logoId)
    // Fixed dp positions shifted up by the status bar height; e.g. a 24dp status bar gives 228
    // here and 104 for the logo offset.
    val logBtnOffsetY = 252 - statusBarHeightDP
    val logoOffsetY = 128 - statusBarHeightDP
    val logBtnToAgreement = 25
    // Button width is the screen width minus 22dp on each side, in pixels; it is converted back to
    // dp for the builder.
    val logBtnWidth = getScreenWidth() - dp2px(22 * 2)
    val logBtnHeight = dp2px(48)

    val toast = Toast(context)
    toast.apply {
        view = PrivacyToastView(context)
        // Places the toast 15dp from the left and (310 - status bar height) dp from the top.
        setGravity(Gravity.TOP or Gravity.LEFT, dp2px(15), dp2px(310 - statusBarHeightDP))
        duration = Toast.LENGTH_LONG
    }

    /**
     * 自定义布局
     * 弹框toastView
     */
    val toastView = ImageView(context).apply {
        setImageResource(AccountDrawables.privacyTipImage)
        //设置toastView内容到边框的距离
        setPadding(dp2px(16), dp2px(16), dp2px(16), dp2px(16))
        this.scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            setMargins(0, 0, dp2px(6), 0)
        }
    }

    // 计算运营商协议文字
    var paint = TextPaint()
    // A 12dp text size in pixels, used only to estimate how many lines the agreement text wraps
    // to.
    paint.textSize = dp2px(12f).toFloat()
    var textLength: Float = paint.measureText(getOperatorText(context))

    val fontMetrics: Paint.FontMetrics = paint.fontMetrics
    // 计算行高,
    val lineHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading
    val marginLeft = 36
    // Available width is the screen width minus 36dp on each side; e.g. 900px of text in 600px of
    // space gives 1.5.
    val measure = textLength / (DisplayUtil.getMobileWidth(context) - dp2px(marginLeft * 2))
    // 1.5 truncates to 1, plus 1 gives 2 lines times the line height; an exact fit such as 2.0
    // still adds a line.
    val privacyHeight = (measure.toInt() + 1) * lineHeight

    val startTop = 337 - statusBarHeightDP

    // Bottom of the agreement block in dp: its top, plus the estimated text height, plus a 26dp
    // gap.
    val privacyTop = startTop + px2dp(privacyHeight) + 26
    //另一种登录入口
    val passwordMarginTopDp = privacyTop + 10
    val anotherLogin = TextView(context).apply {
        text = context.getString(AccountStrings.otherLoginText)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#666666"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            val passwordMarginTop = dp2px(passwordMarginTopDp)
            val marginBottom = dp2px(logBtnToAgreement)
            val defaultBtmHeight = logBtnHeight
            // The top margin in px adds up the position below the agreement, the 25dp gap and the
            // button height in px.
            setMargins(0, passwordMarginTop + marginBottom + defaultBtmHeight, 0, 0)
        }

    }

    // The offsets computed above are passed in dp. The lambda given with toastView posts
    // LoginStateEvent.Event(false, "quickLogin") and cancels the toast; the lambda given with
    // anotherLogin cancels the toast and opens AccountLoginActivity.
    return b_2.b_3()
            .O1(true)
            .J1(toastView, true, false) { context, _ ->
                LoginStateBus.post(LoginStateEvent.Event(false, "quickLogin"))
                toast.cancel()
            }
            .b2(appIconDrawable)
            .d2(100)
            .a2(100)
            .c2(logoOffsetY)
            .e2(logBtnOffsetY)
            .h2(24)
            .f2(true)
            .g2(Color.parseColor("#333333"))
            .s2(true)
            .p2(false)
            .V1(passwordMarginTopDp)
            .Y1(17)
            .W1(context.getString(AccountStrings.quickLoginText))
            .Z1(px2dp(logBtnWidth))
            .X1(Color.WHITE)
            .T1(px2dp(logBtnHeight))
            .U1(logoDrawable)
            .J1(anotherLogin, false, false) { context, _ ->
                toast.cancel()
                // A fresh Intent that carries only the component and no extras.
                var intent = Intent()
                intent.setComponent(ComponentName(context, AccountLoginActivity::class.java))
                context.safeStartActivity(intent)
             }
            .P1(false)
            .Q1(6, 6, 1, 6)
            .R1(16, 16)
            .u2(0, 6)
            .m2(22)
            .n2(startTop)
            .l2(true)
            .i2(true)
            .r2(12)
            .t2(getDrawable2(context, AccountDrawables.privacyCheckedIcon))
            .S1(getDrawable2(context, AccountDrawables.authBackground))
            .j2(toast)
            .L1(Color.parseColor("#999999"), getColor2(context, AccountColors.privacyLinkColor))
            .M1("服务协议", PolicyLinkUtil.getTermsUrl())
            .N1("隐私政策", PolicyLinkUtil.getPrivacyUrl())
            .o2(true)
            .k2(false)
            .q2(context.getString(AccountStrings.privacyPrefix), "、", "和", "", "")
            .K1()
}


private fun getDrawable2(context: Context, resId: Int): Drawable {
    // With a null theme, theme attributes are not resolved; an unknown id throws
    // Resources.NotFoundException.
    return context.resources.getDrawable(resId, null)
}

private fun getColor2(context: Context, colorId: Int): Int {
    return context.resources.getColor(colorId, null)
}

private fun getOperatorText(context: Context) : String {
    // 根据运营商拼接对应协议文本
    val carrier = a_2.b().c(context)
    // The base text names both linked documents; a recognised carrier adds its own agreement name.
    val text = context.getString(AccountStrings.privacyPrefix) + "服务协议、隐私政策和"
    // Any carrier value other than the three listed, including null, keeps only the base text.
    return when (carrier) {
        "CMCC" -> text + "中国移动认证服务协议"
        "CTCC" -> text + "天翼服务及隐私协议"
        "CUCC" -> text + "中国联通认证服务协议"
        else -> text
    }
}
