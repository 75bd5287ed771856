/*
 * Non-cancellable dialog that says a permission is missing and offers to open the app's system
 * settings page. The caller sets the permission through setPermission before the view is created.
 * initView then picks a wording for camera or storage and formats it into the hint text. Both
 * buttons dismiss the dialog, and the agree button first launches the app details settings.
 */
package app.dialog

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.DialogNoPermissionBinding
import com.blankj.utilcode.util.PermissionUtils

class PermissionDialog : BaseDialogFragment() {

    private var permission: String? = null
    private var binding: DialogNoPermissionBinding? = null

    private fun initView() {
        // Any other permission, or none, leaves str empty, so the hint names no permission.
        var str = ""
        if (permission == Manifest.permission.CAMERA) {
            str = getString(R.string.key_dialogNoPermissionCamera)
        } else if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            str = getString(R.string.key_dialogNoPermissionStorage)
        }
        binding?.apply {
            tvContent?.text = getString(R.string.key_dialogNoPermissionHint, str)

            tvAgree?.setOnClickListener {
                PermissionUtils.launchAppDetailsSettings()

                this@PermissionDialog.dismiss()
            }
            tvNo?.setOnClickListener {
                this@PermissionDialog.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_no_permission, container, false)
        initView()
        // Back presses and outside touches cannot close the dialog, so only the two buttons can.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        return binding!!.root
    }

    fun setPermission(permission: String?) {
        this.permission = permission
    }

}
