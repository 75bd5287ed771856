/*
 * Keeps the running Application in a static field so that ViewModel factories can be built from
 * anywhere. instance is set in attachBaseContext; until then createViewModelFactory returns null,
 * and so does BaseActivity.vm.
 */
package com.pelnemex.mvvmframework

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider

class MVVMApplication : Application() {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: MVVMApplication? = null

        protected fun getApplication() = instance

        /**
         * 获取ViewModel的工厂
         */
        fun createViewModelFactory(): ViewModelProvider.AndroidViewModelFactory? {
            return getApplication()?.let {
                ViewModelProvider.AndroidViewModelFactory.getInstance(it)
            }
        }
    }

    @CallSuper
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }
}
