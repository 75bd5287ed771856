/*
 * Full-screen, non-cancelable dialog fragment that edits one string. Callers set the initial text
 * and a confirm callback before showing it. onCreate picks a fullscreen theme, and onCreateView
 * inflates the binding, fills and selects the text, and requests the keyboard. onStart then strips
 * the window padding and background. Sure hands the edited text to the callback and dismisses,
 * while cancel only dismisses.
 */
package app.textedit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelnemex.library_mat_edit.R
import com.pelnemex.library_mat_edit.databinding.DialogTextEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextEditDialog : DialogFragment() {

    private lateinit var binding: DialogTextEditBinding

    /**
     * Read only in onCreateView, so calling setText after the view exists does not change the
     * shown text.
     */
    private var text: String? = ""

    private var onSureListener: ((String) -> Unit)? = null

    /**
     * 缓存View的集合
     */
    val viewCache = mutableMapOf<Int, View>()

    companion object {
    }

    private fun setupWindow() {
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // 重要：彻底清除系统默认的内边距
            decorView.setPadding(0, 0, 0, 0)
            // 强制背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Matching both dimensions after clearing padding and background lets the transparent
        // window cover the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvSure.setOnClickListener {
            onSureClick(it)
        }
    }

    private fun onSureClick(view: View) {
        val string = binding.editText.text.toString()
        onSureListener?.invoke(string)
        dismiss()
    }

    private fun showInput() {
        binding.editText.isFocusableInTouchMode = true
        binding.editText.isFocusable = true
        binding.editText.requestFocus()
        binding.editText.selectAll()

        // Waits 100 ms on the main thread after focus is requested, giving the edit text time to
        // take focus before the keyboard is toggled.
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            // 弹出软键盘
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_text_edit, container, false)
        binding.editText.setText(text)
        showInput()
        bindClickListeners()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Both the Dialog flags and the DialogFragment flag are set, so back presses and outside
        // taps do not close it and only the two buttons dismiss.
        this@TextEditDialog.setCancelable(false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog and its window already exist when they are
        // configured.
        setupWindow()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost of the dialog possibly being lost on restore.
        ft.commitAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 清除视图缓存的方法，在组件销毁的时候调用此方法
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun setOnSureListener(onSureListener: ((String) -> Unit)?) {
        this.onSureListener = onSureListener
    }

    fun setText(string: String?) {
        this.text = string
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
