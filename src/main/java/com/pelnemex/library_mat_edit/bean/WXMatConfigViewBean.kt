/*
 * Pairs a WXMatConfig with an IWXMatView; either can be replaced.
 */
package com.pelnemex.library_mat_edit.bean

import com.pelnemex.library_mat_edit.view.IWXMatView

data class WXMatConfigViewBean(
    var config: WXMatConfig, var view: IWXMatView
)
