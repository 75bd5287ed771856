/*
 * Holds the cached VIP status for the current user, restores it from VIPInfo.cache when the object
 * is first used, and writes it back whenever it is replaced or cleared. asyncVipInfo fetches fresh
 * info on the IO dispatcher, stores it through updateVipInfo and notifies java.util.Observable
 * observers; clearVipInfo resets to an empty VIPInfo and notifies too. isVip combines the
 * activation flag, the remaining days and an expiry time in seconds. Observers are notified on
 * whichever thread made the change, which for a fetch is a background thread.
 */
package app.manager

import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.VIPInfo
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil
import network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Observable

/**
 * vip信息前端缓存管理类
 */
object VIPManager : Observable() {

    /**
     * Starts as an empty VIPInfo, so every check reads as not VIP until the cache or a fetch
     * supplies data.
     */
    private var mVIPInfo = VIPInfo()

    init {
        loadVipInfo()
    }

    /**
     * 加载VIP信息
     */
    private fun loadVipInfo() {
        SerializeUtil.readObject<VIPInfo>(
            GlobalApplication.getInstance(),
            "VIPInfo.cache"
        )?.let {
            // When readObject returns null, the empty default stays.
            mVIPInfo = it
        }
    }

    /**
     * 是否未过期
     */
    private fun isNotExpired(): Boolean {
        // expired_at is in seconds, and a null value becomes 0, which makes this false. Example:
        // expired_at 1000 and a clock of 999500 ms gives 999, which is at most 1000, so it is not
        // expired.
        val expiredAt = mVIPInfo.expired_at ?: 0L
        val currentTime = System.currentTimeMillis() / 1000
        return currentTime <= expiredAt
    }

    private fun updateVipInfo(info: VIPInfo?, notify: Boolean) {
        if (info != null) {
            mVIPInfo = info
            saveVipInfo()
        }
        // Observable skips notifyObservers unless setChanged comes first. With notify true and a
        // null info, observers are still told even though the old data stays.
        if (notify) {
            setChanged()
            notifyObservers()
        }
    }

    fun asyncVipInfo(callback: (() -> Unit)? = null) {
        // Each call makes a new IO-dispatcher scope, so concurrent calls can overlap. The callback
        // runs after a 200 status, after any other status, and after an exception, so callers get
        // it once in each case.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val result = ApiClient.getApiService().getVIPInfo(
                    SessionManager.getUserId()?.toInt(),
                    DeviceUtil.getNewDeviceId(GlobalApplication.getInstance()),
                    "454".toInt(),
                )
                // Only status 200 replaces the cache; other statuses only log and keep the current
                // info.
                if (result.status == 200) {
                    Logger.d("VIPManager", "getVIPInfo success:${result.data}")
                    updateVipInfo(result.data, true)
                } else {
                    Logger.e("VIPManager", "status:${result.status}, msg:${result.message}")
                }
            }.onSuccess {
                callback?.invoke()
            }.onFailure {
                Logger.e(it, it.message)
                callback?.invoke()
            }
        }
    }

    /**
     * Fetches the VIP info, then re-checks the trial (experience product) state for the account.
     */
    fun asyncAndCheckTrialState() = asyncVipInfo { VIPProductManager.asyncExperienceProductStatus() }

    /**
     * 清除VIP信息
     */
    fun clearVipInfo() {
        mVIPInfo = VIPInfo()
        // Persisting the empty VIPInfo means the next load from the cache also reads as not VIP.
        saveVipInfo()
        setChanged()
        notifyObservers()
    }

    /**
     * 获取过期日期
     */
    fun getExpiredDate(): String {
        // expired_at is in seconds and SimpleDateFormat takes milliseconds, hence the factor of
        // 1000; a null expiry formats the epoch in the device's default time zone.
        return SimpleDateFormat("yyyy-MM-dd")
            .format((mVIPInfo.expired_at ?: 0L) * 1000)
    }

    fun getPeriodTypeName(): String {
        return when (mVIPInfo.period_type?.lowercase()) {
            "daily" -> GlobalApplication.getInstance().getString(R.string.key_catg_vipWeekly)
            "monthly" -> GlobalApplication.getInstance().getString(R.string.key_catg_vipMonthly)
            "quarterly" -> GlobalApplication.getInstance().getString(R.string.key_catg_vipQuarterly)
            "yearly" -> GlobalApplication.getInstance().getString(R.string.key_catg_vipYearly)
            else -> GlobalApplication.getInstance().getString(R.string.key_catg_vipWeekly)
        }
    }

    /**
     * Both parts must hold: activated with remain_days above 0, and the current second not past
     * expired_at.
     */
    fun isVip() = isVipActivated() && isNotExpired()

    /**
     * The JvmName gives this getter a name distinct from the isVip() function, so the two do not
     * clash on the JVM.
     */
    @get:JvmName("isVipNow")
    val isVip get() = isVip()

    val instance get() = this

    private fun isVipActivated(): Boolean {
        return try {
            // A null remain_days counts as 0 and fails the check.
            mVIPInfo.is_activated == 1 && (mVIPInfo.remain_days ?: 0) > 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 保存VIP信息
     */
    private fun saveVipInfo() =
        SerializeUtil.saveObject(
            GlobalApplication.getInstance(),
            mVIPInfo,
            "VIPInfo.cache"
        )
}
