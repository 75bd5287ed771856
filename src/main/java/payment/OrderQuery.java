/*
 * Static helpers that request a transaction through OrderApiHelper and unwrap the response bean.
 * Each returns null and logs at debug level when any layer of the reply is missing; the Alipay
 * agreement and PayPal helpers also return null when the status is not 200. The Alipay and WeChat
 * helpers share getTransactions2: they take the first transaction's id, request the provider's
 * order info with it, and write that id onto the returned data. The calls run on the caller's
 * thread, and the callers in this package run them on worker pools.
 */
package payment;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.AliPayBean;
import com.pelnemex.payment.bean.AlipayAgreementTransactionBean;
import com.pelnemex.payment.bean.PayPalTransactionBean;
import com.pelnemex.payment.bean.TransactionBean;
import com.pelnemex.payment.bean.WechatPayBean;

import app.payment.OrderApiHelper;

import java.util.List;

public class OrderQuery {
    /**
     * Shared tag for every log line from these helpers.
     */
    private static String logTag = "OrderLogic";

    /**
     * Returns the agreement data, or null when the reply is missing, its status is not 200, or it
     * has no data.
     */
    public static AlipayAgreementTransactionBean.DataBean getAlipayAgreement(String uid, String sku){
        AlipayAgreementTransactionBean transactionBean = OrderApiHelper.createAlipayAgreementTransaction(uid, sku);
        if (transactionBean == null) {
            Logger.d(logTag, "AlipayAgreement transactionBean is null !");
            return null;
        }
        if (transactionBean.getStatus() != 200) {
            Logger.d(logTag, "AlipayAgreement transactionBean.getStatus() is not 200. message = " + transactionBean.getMessage());
            return null;
        }
        if (transactionBean.getData() == null) {
            Logger.d(logTag, "AlipayAgreement transactionBean.getData() is null !");
            return null;
        }
        return transactionBean.getData();
    }

    /**
     * Returns the nested transaction, whose pay_url PayPalPayLogic opens; returns null at any
     * missing step or on a non-200 status.
     */
    public static PayPalTransactionBean.DataBean.TransactionBean getPayPalTransaction(String uid, String payJson){
        PayPalTransactionBean transactionBean = OrderApiHelper.createPayPalTransaction(uid, payJson);
        if (transactionBean == null) {
            Logger.d(logTag, "PayPal transactionBean is null !");
            return null;
        }
        if (transactionBean.getStatus() != 200) {
            Logger.d(logTag, "PayPal transactionBean.getStatus() is not 200. message = " + transactionBean.getMessage());
            return null;
        }
        if (transactionBean.getData() == null) {
            Logger.d(logTag, "PayPal transactionBean.getData() is null !");
            return null;
        }
        PayPalTransactionBean.DataBean.TransactionBean transaction = transactionBean.getData().getTransaction();
        if (transaction == null) {
            Logger.d(logTag, "PayPal transactionBean.getData().getTransaction() is null !");
            return null;
        }
        return transaction;
    }

    /**
     * Returns the transaction list only when it is non-empty. The reply's status code is not
     * checked here, only its data.
     */
    private static List<TransactionBean.DataBean.TransactionsBean> getTransactions2(String uid, String paymentJson){
        TransactionBean transactionBean = OrderApiHelper.createTransaction(uid, paymentJson);
        if (transactionBean == null) {
            Logger.d(logTag, "transactionBean is null !");
            return null;
        }
        if (transactionBean.getData() == null) {
            Logger.d(logTag, "transactionBean.getData() is null !");
            return null;
        }
        List<TransactionBean.DataBean.TransactionsBean> transactionsBeans = transactionBean.getData().getTransactions();
        if (transactionsBeans == null || transactionsBeans.size() == 0) {
            Logger.d(logTag, "transactionBean.getData().getTransactions() is null !");
            return null;
        }
        return transactionsBeans;
    }

    public static AliPayBean getAliPayBean(String uid, String paymentJson){
        List<TransactionBean.DataBean.TransactionsBean> list = getTransactions2(uid, paymentJson);
        if (list == null || list.size() == 0) {
            return null;
        }
        // Only the first transaction is used; its id keys the Alipay order request.
        String transactionScene = list.get(0).getTransaction_id();

        AliPayBean aliPayBean = OrderApiHelper.getAliOrderInfo(uid, transactionScene);
        if (aliPayBean == null || aliPayBean.getData() == null) {
            Logger.d(logTag, "aliPayBean is null !");
            return null;
        }
        // Copies the transaction id onto the data so callers can read it from the returned bean.
        aliPayBean.getData().setTransactionId(transactionScene);
        return aliPayBean;
    }

    /**
     * WeChatPayLogic passes its sku argument here as paymentJson; paymentToken and custom go only
     * to the order info request.
     */
    public static WechatPayBean getWechatPayBean(String uid, String paymentJson, String paymentToken, String custom){
        List<TransactionBean.DataBean.TransactionsBean> list = getTransactions2(uid, paymentJson);
        if (list == null || list.size() == 0) {
            return null;
        }
        String transactionScene = list.get(0).getTransaction_id();
        WechatPayBean wechatPayBean = OrderApiHelper.getWechatPayOrderInfo(uid, paymentToken, transactionScene, custom);
        if (wechatPayBean == null || wechatPayBean.getData() == null) {
            Logger.d(logTag, "wechatPayBean is null !");
            return null;
        }
        wechatPayBean.getData().setTransactionId(transactionScene);
        return wechatPayBean;
    }

}
