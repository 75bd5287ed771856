/*
 * Base activity that inflates its layout through reflection from the ViewBinding type given as its
 * generic argument, then runs the subclass setup. onCreate sets up the status bar, finds the
 * binding class in the class hierarchy, calls its static inflate(LayoutInflater) and sets the root
 * as content. It then calls initViewModel, initView and initData in that order. onNewIntent
 * repeats initVariables, initView and initData on the existing binding.
 */
package com.pelnemex.mvvmframework

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelnemex.plugin.asm.privacy.AsmPrivacyHookHelper
import java.lang.reflect.ParameterizedType
import util.StatusBarUtil

/**
 * 包含ViewModel和ViewBinding的Activity基类
 */
abstract class BaseViewBindingActivity<T : ViewBinding> : BaseActivity() {

    /**
     * Assigned in onCreate before any init hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewBinding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            initVariables(intent)
        }
        super.onCreate(savedInstanceState)
        setStatusBar()
        // e.g. for class A : BaseViewBindingActivity<ActivityABinding>() the direct superclass is
        // already parameterized; for class B : A() the loop climbs one level to A's superclass.
        var superClass = javaClass.genericSuperclass
        var type: ParameterizedType? = superClass as? ParameterizedType
        // 向上查找带有ViewBinding泛型参数的父类
        while (type == null) {
            superClass = (superClass as Class<*>).genericSuperclass
            type = superClass as? ParameterizedType
        }
        val clazz = type.actualTypeArguments
        // The first type argument is taken as the binding class.
        val c = clazz.getOrNull(0) as Class<T>?
        var binding: T? = null
        try {
            // Generated bindings have a static inflate(LayoutInflater), so AsmPrivacyHookHelper
            // invokes it with a null receiver.
            val method = c?.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = method?.let { AsmPrivacyHookHelper.invoke(it, null, layoutInflater) } as T
            setContentView(binding!!.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: java.lang.IllegalAccessException) {
            e.printStackTrace()
        } catch (e: java.lang.reflect.InvocationTargetException) {
            e.printStackTrace()
        }
        // If inflation failed with one of the caught exceptions, the activity closes and none of
        // the init hooks run.
        if (binding == null) {
            finish()
            return
        }
        viewBinding = binding
        // initViewModel runs first so that initView and initData can already use the ViewModels.
        initViewModel()
        initView()
        initData()
    }

    open fun isFitSystem(): Boolean {
        return false
    }

    open fun isStatusBarDark(): Boolean {
        return true
    }

    open fun isStatusBarTranslucent(): Boolean {
        return false
    }

    open fun setStatusBar() {
        StatusBarUtil.setFitSystemWindows(this, isFitSystem())
        if (isStatusBarTranslucent()) {
            StatusBarUtil.setTranslucentStatus(this)
        }
        // If the dark status bar theme cannot be applied, a fixed status bar color is set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, isStatusBarDark())) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000)
        }
        // The subclass hook runs last so it can override the defaults set above.
        initStatusBar()
    }

    /**
     * 配置自定义的状态栏属性
     */
    open fun initStatusBar() {

    }

    /**
     * activity是singleTop的情况下，不会再走栈oncreate，直接走栈顶的onNewIntent，这种情况也要做相应适配
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            initVariables(intent)
        }
        // Inflation and initViewModel are not repeated, and the existing viewBinding is reused.
        initView()
        initData()
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 对View的初始化
     */
    abstract fun initView()

    /**
     * 对viewModel的初始化
     */
    abstract fun initViewModel()
}
