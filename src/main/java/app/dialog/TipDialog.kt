/*
 * Shows a two-button dialog whose title, button labels, content and callbacks are set on the
 * instance before show; initView copies them into the layout once the view is created. Either
 * button runs its callback, if any, and then dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.DialogTipBinding
import app.base.BaseDialogFragment

class TipDialog : BaseDialogFragment() {
    private lateinit var binding: DialogTipBinding
    private var rightCallback: (() -> Unit)? = null
    private var leftCallback: (() -> Unit)? = null

    var title: String = ""
    var rightText: String = ""
    var leftText: String = ""
    var content: String = ""

    private var showRight: Boolean = true

    private var showLeft: Boolean = true


    init {
        this.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tip, container, false)
        initView()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Replaces the setCancelable(true) made in init, so back press and outside touches do
        // nothing and only the two buttons close the dialog.
        isCancelable = false

        return binding.root
    }

    private fun onRightClick(v: View) {
        // The callback runs before dismiss, and a null callback still closes the dialog;
        // onLeftClick below follows the same order.
        rightCallback?.invoke()
        dismiss()
    }


    private fun onLeftClick(v: View) {
        leftCallback?.invoke()
        dismiss()
    }

    private fun initView() {
        // Empty strings leave the layout's own title visibility and button labels as they are;
        // content, by contrast, is always written, so an empty content clears its text.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }
        if (!TextUtils.isEmpty(rightText)) {
            binding.tvRight.text = rightText
        }
        if (!TextUtils.isEmpty(leftText)) {
            binding.tvLeft.text = leftText
        }
        if (!showLeft) {
            binding.tvLeft.visibility = View.GONE
        }
        if (!showRight) {
            binding.tvRight.visibility = View.GONE
        }
        binding.tvContent.text = content
        binding.tvLeft.setOnClickListener(::onLeftClick)
        binding.tvRight.setOnClickListener(::onRightClick)
    }

    fun setRightCallback(callback: (() -> Unit)?) {
        this.rightCallback = callback
    }

    fun setLeftCallback(callback: (() -> Unit)?) {
        this.leftCallback = callback
    }

}
