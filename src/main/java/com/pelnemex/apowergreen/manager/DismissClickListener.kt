package com.pelnemex.apowergreen.manager

import android.view.View
import server.facade.dialog.UpdateDialog

internal class DismissClickListener(private val dialog: UpdateDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
