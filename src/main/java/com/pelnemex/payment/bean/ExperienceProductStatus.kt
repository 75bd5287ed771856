package com.pelnemex.payment.bean

/** Whether the user already used the trial ("experience") product: status 1 = yes. */
class ExperienceProductStatus {
    var status: Int = 0
}
