/*
 * Gives each screen a fixed onCreate order: status bar style and window flags, the pre-super hook,
 * super.onCreate, initWindow, then the subclass binding becomes the content view before initData2
 * and initView run.
 */
package com.pelnemex.apowergreen.base.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import utils.WindowUtils

abstract class BaseActivity<V : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        //改变沉浸式 颜色模式
        WindowUtils.setStatusBarStyle(this, useStatusBar())
        WindowUtils.setWindowFlags(this)

        // Runs before super.onCreate, so binding is not yet set and must not be touched here.
        beforeSuperOnCreate()

        super.onCreate(savedInstanceState)

        initWindow()

        //初始化绑定器
        binding = createBinding()
        setContentView(binding.root)

        initData2(savedInstanceState)

        initView()
    }

    open fun initView() {

    }

    //在super.onCreate()之前调用
    open fun beforeSuperOnCreate() {

    }


    open fun initWindow() {}

    open fun useStatusBar(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity but still falls through to super, whose result is
            // returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 绑定layout
     */
    abstract fun createBinding(): V

    /**
     * 设置内容视图之后调用
     */
    abstract fun initData2(savedInstanceState: Bundle?)

}
