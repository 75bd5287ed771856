package com.dratalor.accountui.ui.activity

import androidx.viewbinding.ViewBinding
import com.pelnemex.mvvmframework.BaseViewBindingActivity

/**
 * Base of the account screens: the binding, keyboard and loading dialog of [BaseViewBindingActivity].
 */
abstract class BaseAccountActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>()
