package com.pelnemex.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelnemex.account.databinding.WxaccountLayoutToastPrivacyBinding

/**
 * The bubble asking the user to tick the terms box (shown for a moment by the login pages).
 */
class PrivacyToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        WxaccountLayoutToastPrivacyBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
