/*
 * Dialog fragment that collects a non-empty text entry and hands it to the caller through the
 * listen callback. onCreateView inflates the binding and wires the two buttons. Confirming hides
 * the keyboard and invokes listen but does not dismiss the dialog. Cancelling hides the keyboard
 * and dismisses. listen must be assigned before the confirm button is pressed.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.DialogPasswordInputBinding

class PasswordInputDialog : BaseDialogFragment() {

    /**
     * This is lateinit, so pressing confirm before the caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listen: (String) -> Unit
    private lateinit var binding: DialogPasswordInputBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_password_input, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.etPasswordInput.requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.tvRight.setOnClickListener {
            onConfirmClick()
        }
        binding.tvLeft.setOnClickListener {
            onCancelClick()
        }
    }

    private fun onCancelClick() {
        hideKeyboard(binding.etPasswordInput)
        dismiss()
    }

    private fun onConfirmClick() {
        // Empty input is ignored silently: the keyboard stays up and no callback runs.
        if (!TextUtils.isEmpty(binding.etPasswordInput.text.toString())) {
            hideKeyboard(binding.etPasswordInput)
            listen.invoke(binding.etPasswordInput.text.toString())
        }
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
