package server.facade.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.apowergreen.R

/** Dialog offering a newer release: icon, title, description, "later" and "update" buttons. */
class UpdateDialog(activity: Activity?) {
    private val dialog = Dialog(activity!!).apply {
        setContentView(R.layout.dialog_update)
        setCancelable(false)
    }

    fun setIcon(resId: Int) {
        dialog.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(resId)
    }

    fun setContent(title: String?, message: String?) {
        dialog.findViewById<TextView>(R.id.tv_title)!!.text = title
        dialog.findViewById<TextView>(R.id.tv_content)!!.text = message
    }

    fun setDismissListener(listener: View.OnClickListener?) {
        dialog.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(listener)
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        dialog.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(listener)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
