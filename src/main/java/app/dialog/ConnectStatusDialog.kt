/*
 * Shows a status dialog for a connection attempt, driven by a ConnectStatus value that the
 * secondary constructor stores in the fragment arguments. onCreateView inflates the layout and
 * calls initView, which chooses between a spinning loading panel for Connecting and an
 * icon-and-text panel for the result states. show starts a two-second auto-dismiss for result
 * states, while the spinner runs until onDestroyView stops it.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.DialogConnectBinding
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.BaseDialogFragment

class ConnectStatusDialog() : BaseDialogFragment() {
    // The state travels in the arguments, so the system can recreate the dialog on restore.
    constructor(state: ConnectStatus) : this() {
        arguments = Bundle().apply { putSerializable("state", state) }
    }

    /**
     * Read from the arguments on every access, not cached; requireArguments throws if the
     * no-argument constructor was used and no arguments were set, so only the state constructor
     * yields a usable instance.
     */
    private val state get() = requireArguments().getSerializable("state") as ConnectStatus
    /**
     * Assigned in onCreateView before initView and startAnimation use it, so neither may run
     * earlier.
     */
    private lateinit var binding: DialogConnectBinding
    private var animator: ObjectAnimator? = null

    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_connect, container, false)
        initView()

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Assigned after the two dialog calls above, so through DialogFragment it decides
        // back-press cancelling: Connecting cannot be backed out of, while result states can;
        // touching outside stays disabled in every state.
        isCancelable = state != ConnectStatus.Connecting

        return binding.root
    }

    private fun startAnimation() {
        Logger.d("WiFiConnectDialog", "startAnim")
        // The animator is built once per view and reused, so later calls restart the same spin of 0
        // to 360 degrees every 1000 ms; it repeats until onDestroyView cancels it.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f)
            animator?.duration = 1000L
            animator?.repeatCount = ObjectAnimator.INFINITE
        }
        animator?.start()
    }

    override fun onDestroyView() {
        // Cancelling stops the infinite spin, and clearing the reference makes the next
        // startAnimation build a fresh animator bound to the new ivLoading instead of the
        // destroyed view's.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    private fun initView() {
        // Every branch sets both panel visibilities and the background, so the two panels never
        // show together; result branches also set the icon, title and hint, e.g. ConnectFail shows
        // llConnect on a transparent background with ic_error_orange and the
        // key_catg_checkSameWifi hint.
        when (state) {
            ConnectStatus.Connecting -> {
                // If the fragment has no context, the colour falls back to 0.
                binding.llContent.setBackgroundColor(
                    context?.getColor(R.color.color_bg_dark_80) ?: 0
                )
                binding.llConnecting.visibility = View.VISIBLE
                binding.llConnect.visibility = View.GONE

                // Only this branch starts the spinner, so result states never create an animator.
                startAnimation()
            }
            ConnectStatus.ConnectSuc -> {
                binding.llContent.setBackgroundColor(Color.TRANSPARENT)
                binding.llConnecting.visibility = View.GONE
                binding.llConnect.visibility = View.VISIBLE
                binding.ivConnect.setImageResource(R.drawable.ic_round_blue)
                binding.tvConnect.text = getString(R.string.key_catg_connectSuccess)
                binding.tvConnectHint.text = getString(R.string.key_catg_backLive)
            }
            ConnectStatus.ConnectFail -> {
                binding.llContent.setBackgroundColor(Color.TRANSPARENT)
                binding.llConnecting.visibility = View.GONE
                binding.llConnect.visibility = View.VISIBLE
                binding.ivConnect.setImageResource(R.drawable.ic_error_orange)
                binding.tvConnect.text = getString(R.string.key_catg_connectFail)
                binding.tvConnectHint.text = getString(R.string.key_catg_checkSameWifi)
            }
            ConnectStatus.Connected -> {
                binding.llContent.setBackgroundColor(Color.TRANSPARENT)
                binding.llConnecting.visibility = View.GONE
                binding.llConnect.visibility = View.VISIBLE
                binding.ivConnect.setImageResource(R.drawable.ic_exclamation)
                binding.tvConnect.text = getString(R.string.key_catg_connected)
                binding.tvConnectHint.text = getString(R.string.key_catg_unconnectedDevice)
            }
            ConnectStatus.ConnectWifi -> {
                binding.llContent.setBackgroundColor(Color.TRANSPARENT)
                binding.llConnecting.visibility = View.GONE
                binding.llConnect.visibility = View.VISIBLE
                binding.ivConnect.setImageResource(R.drawable.ic_exclamation)
                binding.tvConnect.text = getString(R.string.key_catg_tips)
                binding.tvConnectHint.text = getString(R.string.key_catg_connectWifi)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Result states close themselves after two seconds
        if (state != ConnectStatus.Connecting) {
            // lifecycleScope ties the timer to this fragment, so destroying it first cancels the
            // pending dismiss; dismissAllowingStateLoss lets the close go ahead even after the
            // host has saved its state.
            lifecycleScope.launch {
                delay(2000L)
                dismissAllowingStateLoss()
            }
        }
    }

}
