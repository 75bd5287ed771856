package com.pelnemex.apowergreen.dialogs

import android.os.Bundle
import app.dialog.TipDialog
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.DialogActivityBinding

/**
 * Dialog-themed screen that MainActivity opens over whatever is showing when the Wi-Fi remote
 * link drops; either button closes it.
 */
class DialogActivity : BaseActivity<DialogActivityBinding>() {

    override fun createBinding(): DialogActivityBinding = DialogActivityBinding.inflate(layoutInflater)

    override fun initData2(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val dialog = TipDialog()
        dialog.content = getString(R.string.dialog_socket_disconnected)
        dialog.setLeftCallback { finish() }
        dialog.setRightCallback { finish() }
        dialog.show(supportFragmentManager, "disconnect")
    }
}
