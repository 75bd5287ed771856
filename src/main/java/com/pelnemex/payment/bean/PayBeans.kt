package com.pelnemex.payment.bean

import com.google.gson.annotations.SerializedName

/** Server answers of the order service, as the pay logic reads them. */
class TransactionBean {
    var status: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var transactions: List<TransactionsBean>? = null

        class TransactionsBean {
            var transaction_id: String? = null
        }
    }
}

class AliPayBean {
    var status: Int = 0
    var data: DataBean? = null

    class DataBean {
        var pay_info: PayInfoBean? = null
        var transactionId: String? = null
    }

    class PayInfoBean {
        var orderInfo: String? = null
    }
}

class WechatPayBean {
    var status: Int = 0
    var data: DataBean? = null

    class DataBean {
        var pay_info: PayInfoBean? = null
        var transactionId: String? = null

        class PayInfoBean {
            var appid: String? = null
            var partnerid: String? = null
            var prepayid: String? = null
            var noncestr: String? = null
            var timestamp: String? = null
            @SerializedName("package")
            var packageX: String? = null
            var sign: String? = null
        }
    }
}

class AlipayAgreementTransactionBean {
    var status: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var transactions: TransactionBean.DataBean.TransactionsBean? = null
        var sign_params: String? = null
    }
}

class PayPalTransactionBean {
    var status: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var transaction: TransactionBean? = null

        class TransactionBean {
            var transaction_id: String? = null
            var pay_url: String? = null
        }
    }
}

class OrderBean {
    var status: Int = 0
    var data: TransactionResult.DataBean? = null
}

class SubscriptionBean {
    var status: Int = 0
    var data: SubscriptionData? = null

    class SubscriptionData {
        var sku: String? = null
        var token: String? = null
    }
}

/** The Alipay SDK's result map: resultStatus 9000 = paid, 6001 = cancelled. */
class AliPayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
    val result: String? = raw?.get("result")
    val memo: String? = raw?.get("memo")

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
