package com.pelnemex.payment.bean

/** Server answer to a transaction update or upload: status 200 and transaction_status 1 = paid. */
class TransactionResult {
    var status: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var transaction: TransactionBean? = null
    }

    class TransactionBean {
        var transaction_id: String? = null
        var transaction_status: Int = 0
    }
}
