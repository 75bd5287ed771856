/*
 * Base activity for shared screen chores: a hook that reads the launch Intent before the platform
 * onCreate runs, ViewModel lookup through the application-wide factory, soft keyboard show and
 * hide, and one reusable loading dialog. The dialog is built lazily by the first showLoadingDialog
 * call, kept in loadingDialog and reused afterwards. hideLoadingDialog and onDestroy close it, and
 * a user cancel reaches the onCancelDialog hook.
 */
package com.pelnemex.mvvmframework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dialog.BaseDialog
import dialog.LoadingDialog
import dialog.ProgressDialog
import app.base.AccountViewModel

/**
 * 所有Activity的基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * 进入页面，初始化变量
     */
    open fun initVariables(intent: Intent) {}

    /**
     * 获取ViewModel的所有权，并绑定生命周期，
     * 赋值给一个可空变量接受，赋值给一个非空变量，会导致崩溃
     */
    fun <T : AccountViewModel> vm(
        owner: ViewModelStoreOwner,
        vmClass: Class<T>
    ): T? {
        // Returns null while MVVMApplication has no instance, so there is no factory; otherwise
        // ViewModelProvider returns the same instance for the same owner and class until that
        // owner's store is cleared.
        return vmFactory()?.let {
            ViewModelProvider(owner, it).get(vmClass)
        }
    }

    protected fun vmFactory(): ViewModelProvider.Factory? {
        return MVVMApplication.createViewModelFactory()
    }


    /**
     * Null until the first showLoadingDialog call, then kept and reused for the rest of the
     * activity's life.
     */
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so subclass fields are set before the platform restores
        // saved state.
        if (intent != null) {
            initVariables(intent)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * 关闭软键盘
     */
    fun closeKeyBord() {
        Log.d("TAG", "closeKeyBord")
        //隐藏软键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus, the decor view's token is used so the keyboard can still be
        // hidden.
        val windowToken = currentFocus?.windowToken ?: window.decorView.windowToken
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    open fun onCancelDialog() {

    }

    /**
     * 页面销毁时隐藏loading框
     */
    override fun onDestroy() {
        // Dismissed directly, without hideLoadingDialog's isFinishing/isDestroyed guard, which can
        // skip the dismiss during teardown.
        loadingDialog?.dismiss()
        super.onDestroy()
        hideLoadingDialog()
    }

    /**
     * 打开软键盘
     */
    fun openKeyBord(mEditText: EditText) {
        Log.d("TAG", "openKeyBord")
        val imm = mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, 0)
    }

    /**
     * 显示loading框
     * @param msg 显示的消息
     * @param cancelable 是否可以取消
     */
    open fun showLoadingDialog(msg: String?, cancelable: Boolean, showProgress: Boolean = false) {
        if (!isFinishing && !isDestroyed) {
            // A dialog that is already visible is left alone, so a second call does not change its
            // cancelable setting either.
            if (loadingDialog?.isShowing() == true) return
            // Only the first call's msg and showProgress are used; e.g. showLoadingDialog("A",
            // ...) and a later showLoadingDialog("B", ...) both show the dialog built with "A".
            if (loadingDialog == null) {
                loadingDialog = initLoadingDialog(msg, cancelable, showProgress)
            }
            // cancelable is reapplied on every show and overrides the true that initLoadingDialog
            // passes to setup.
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.show()
        }
    }

    /**
     * Has no effect before the dialog has been created.
     */
    protected fun changeLoadingDialogProgress(progress: Float) {
        loadingDialog?.setProgress(progress)
    }

    /**
     * 隐藏loading框
     */
    open fun hideLoadingDialog() {
        if (!isFinishing && !isDestroyed) {
            loadingDialog?.dismiss()
        }
    }

    open fun initLoadingDialog(msg: String?, cancelable: Boolean, showProgress: Boolean): ProgressDialog {

        var dialog = LoadingDialog(this@BaseActivity)
        // A null msg becomes an empty string; setup always gets true here, and the caller's
        // cancelable value is applied afterwards by showLoadingDialog.
        dialog.setup(msg ?: "", true, showProgress)
        // Sends a user cancel to the onCancelDialog hook, which subclasses can override.
        dialog.setOnCancelListener(object : BaseDialog.OnCancelListener {
            override fun onCancel() {
                onCancelDialog()
            }
        })
        return dialog
    }
}
