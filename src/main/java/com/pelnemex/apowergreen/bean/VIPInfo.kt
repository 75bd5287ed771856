/*
 * Holds a flat set of nullable VIP fields that Java serialization can write and read.
 */
package com.pelnemex.apowergreen.bean

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument instance works, though several Int fields start
 * at 1 instead of 0.
 */
data class VIPInfo(
    var license_type :String? = "",
    var period_type :String? = "",
    var is_activated :Int? = 0,
    var remain_days :Int? = 0,
    var will_expire :Int? = 1,
    var allowed_device_count :Int? = 1,
    var begin_activated_time :Int? = 1,
    var durations :Int? = 0,
    var vip_special :Int? = 0,
    var has_buy_extend :Int? = 0,
    var has_present :Int? = 0,
    var product_id :Int? = 1,
    var is_lifetime :Int? = 0,
    var expired_at :Long? = 0,
    var expire_time :String? = "",
    var device_id :Long? = 0,

    ) : Serializable {
    companion object {
        /**
         * A fixed id lets saved instances load again; changing it breaks earlier data.
         */
        private const val serialVersionUID = 1L
    }
}
