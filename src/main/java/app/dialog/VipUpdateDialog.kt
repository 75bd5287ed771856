/*
 * Shows a notice that the user can only close with its single button, which records under
 * keyVipUpdateDialogShow in SharedPreferences that it was acknowledged before dismissing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.DialogVipUpdateBinding
import com.blankj.utilcode.util.SPUtils
import app.base.BaseDialogFragment

class VipUpdateDialog : BaseDialogFragment() {
    private lateinit var binding: DialogVipUpdateBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_vip_update, container, false)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // With back press and outside touches both disabled, tvIKnow is the only way for the user
        // to close it, so closing it always writes the preference.
        isCancelable = false
        binding.tvIKnow.setOnClickListener(::onKnowClick)
        return binding.root
    }

    private fun onKnowClick(v: View) {
        // Remember that the dialog was acknowledged
        SPUtils.getInstance().put("keyVipUpdateDialogShow", true)
        dismiss()
    }

}
