package dialog

import android.app.Activity
import android.view.View
import com.pelnemex.mvvmframework.ThemeRes
import com.pelnemex.mvvmframework.databinding.MvvmLoadingDialogBinding

/** The loading dialog of the framework's activities (spinner, message, optional percentage). */
class LoadingDialog(activity: Activity) : ProgressDialog(activity, ThemeRes.dialogTheme) {
    private val binding = MvvmLoadingDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    fun setup(message: String, cancelOnTouchOutside: Boolean, showProgress: Boolean) {
        binding.tv.text = message
        binding.tv.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.tvContent.visibility = if (showProgress) View.VISIBLE else View.GONE
        binding.tvCancel.visibility = View.GONE
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    override fun setProgress(progress: Float) {
        binding.tvContent.text = "${progress.toInt()}%"
    }
}
