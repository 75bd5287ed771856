/*
 * Base fragment that reads its arguments once in onCreate, shows or hides the soft keyboard for a
 * given EditText, and calls loadData lazily. The loaded flag makes loadData run on the first
 * onResume after each view creation, not on every resume. onDestroyView resets the flag so that a
 * recreated view loads its data again.
 */
package com.pelnemex.mvvmframework

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

/**
 * 所有Fragment的基类
 */
abstract class BaseFragment : Fragment() {

    /**
     * 初始化变量
     */
    open fun initArguments(bundle : Bundle?) {

    }

    /**
     * 关闭软键盘
     */
    fun closeKeyBord(mEditText: EditText) {
        Log.d("TAG1","closeKeyBord")
        // Clearing focusability drops focus from the field before the keyboard is hidden;
        // openKeyBord turns it back on.
        mEditText.isFocusable = false
        mEditText.isFocusableInTouchMode = false
        val imm = mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * 打开软键盘
     */
    fun openKeyBord(mEditText: EditText) {
        Log.d("TAG1","openKeyBord")
        val imm = mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mEditText.isFocusable = true
        mEditText.isFocusableInTouchMode = true
        mEditText.requestFocus()
        mEditText.findFocus()
        imm.showSoftInput(mEditText, 0)
    }

    /**
     * True once loadData has run for the current view.
     */
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike BaseActivity, the arguments are read after super.onCreate; the bundle may be
        // null.
        initArguments(arguments)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a new view, for example after returning from the back stack, triggers
        // loadData again on the next onResume.
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData()
        }
    }

    /**
     * 加载数据
     */
    protected abstract fun loadData()
}
