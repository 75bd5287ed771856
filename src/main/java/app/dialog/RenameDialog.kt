/*
 * Non-cancellable dialog that edits a text value and returns it through callback. The caller sets
 * name, hint, title, maxLength and callback before the view is created, because initView copies
 * them into the views only once. Input is clamped to maxLength characters. The text is preselected
 * and focused, and the keyboard is shown shortly afterwards. Confirming with non-empty text stores
 * it in name and invokes the callback, while confirming with empty text only dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.DialogRenameBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RenameDialog : BaseDialogFragment() {
    lateinit var binding: DialogRenameBinding
    var name: String? = null

    var hint: String = ""

    var title: String = ""

    var callback: ((String) -> Unit)? = null

    /**
     * This is measured as Kotlin string length, so with the default of 8, a pasted 10-char entry
     * is cut to its first 8 chars.
     */
    var maxLength = 8


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rename, container, false)
        initView()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        return binding.root
    }

    private fun initView() {
        binding.tvTitle.text = title
        binding.editText.setText(name)
        binding.editText.hint = hint
        binding.tvCancel.setOnClickListener {
            this@RenameDialog.dismiss()
        }
        binding.tvSure.setOnClickListener(::onSureClick)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.toString()?.length ?: 0
                // setText here re-enters afterTextChanged, but the new length equals maxLength, so
                // the recursion stops after one pass. setSelection puts the cursor at the end.
                if (length > maxLength) {
                    binding.editText.setText(s?.subSequence(0, maxLength)?.toString())
                    binding.editText.setSelection(maxLength)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.editText.apply {
            isFocusableInTouchMode = true
            isFocusable = true
            requestFocus()
            selectAll()
        }
        // show the soft keyboard once the dialog has had time to appear
        lifecycleScope.launch {
            // This runs in the fragment's lifecycleScope, so the delayed call is dropped if the
            // fragment is destroyed within the 100 ms.
            delay(100)
            (this@RenameDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
                0,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }

    }

    private fun onSureClick(view: View) {
        if (binding.editText.text.isEmpty()) {
            dismiss()
            return
        }
        name = binding.editText.text.toString()
        this.callback?.invoke(name ?: "")
        dismiss()
    }

    companion object
}
