/*
 * Decides which login page to open from the user's region. Unless the region is fixed, a cached
 * region younger than twelve hours is used; otherwise HostViewModel loads it. The loaded region
 * feeds jumpLoginByLocal. So does the local environment check, on any status other than loading or
 * hidden. jumpLoginByLocal acts at most once per instance.
 */
package com.pelnemex.account.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.databinding.EmptyLayoutBinding
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.mvvmframework.state.LoadState
import sdk.user.account.region.LoginEnv
import sdk.user.account.region.RegionStore
import sdk.user.account.viewmodel.HostViewModel
import sdk.user.auth.ext.login.ChinaLoginGuard

/**
 * 中转账号登录界面
 */
class AccountHostActivity : BaseAccountActivity<EmptyLayoutBinding>() {

    /**
     * Set on the first jumpLoginByLocal call, so later region or status updates cannot open a
     * second login page.
     */
    private var isStartNextPage = false
    private lateinit var viewModel: HostViewModel

    companion object {
        /**
         * 12 * 60 * 60 * 1000 = 43,200,000 ms; a region cached 13 hours ago exceeds this and is
         * reloaded.
         */
        private const val MAX_CACHE_TIME = 12 * 60 * 60 * 1000L // 12小时的缓存有效期
    }

    override fun initData() {
        checkCacheAndJump()
    }

    private fun checkCacheAndJump() {
        if (!LoginEnv.Region.isFixed()) {
            val region = RegionStore.load(this)
            if (region == null || System.currentTimeMillis() - region.cacheTime > MAX_CACHE_TIME) {
                // 缓存不存在或已过期，重新请求
                viewModel.loadRegion()
                return
            }
        }
        jumpLoginByLocal(RegionStore.isChina(this))
    }

    override fun initView() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(HostViewModel::class.java)
        viewModel.statusLiveData.observe(this) { state ->
            if (isFinishing || isDestroyed) {
                return@observe
            }
            when (state) {
                is LoadState.Loading -> {
                    showLoadingDialog("", false)
                }

                is LoadState.Hidden -> {
                    hideLoadingDialog()
                }

                else -> {
                    hideLoadingDialog()
                    jumpLoginByLocal(LocalEnvUtil.isCN())
                }
            }
        }
        viewModel.regionLiveData.observe(this) {
            RegionStore.save(this, it)
            // Only the iso_code "CN" counts as China, and the region is saved before jumping.
            jumpLoginByLocal(it.iso_code == "CN")
        }
    }

    private fun jumpLoginByLocal(isChina: Boolean) {
        if (isStartNextPage) {
            return
        }
        // Posting idle can reach the status observer again; the flag set on the next line makes
        // that call return at the top.
        viewModel.statusLiveData.postValue(LoadState.idle())
        isStartNextPage = true
        if (!isChina) {
            AccountLoginActivity.start(this, "", "")
            finish()
            hideLoadingDialog()
        } else if (!ChinaLoginGuard.guardLogin(this, {
                finish()
                viewModel.statusLiveData.postValue(LoadState.loading())
            }) {
                finish()
                viewModel.statusLiveData.postValue(LoadState.loading())
            }) {
            AccountLoginActivity.start(this, "", "")
            finish()
            viewModel.statusLiveData.postValue(LoadState.loading())
        }
    }
}
