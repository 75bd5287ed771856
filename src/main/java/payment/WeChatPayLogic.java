/*
 * Starts a WeChat Pay payment. On a worker pool it requests order info through OrderQuery, builds
 * a PayReq from the returned pay_info, and hands it to the WeChat SDK. WeChatOrderInfo carries the
 * uid, transaction id, payment token and custom data to WXPayEntryBaseActivity. The entry activity
 * receives that info only when the SDK accepts the request. The WeChat callback from
 * PayCallbackManager receives onStart, and receives onFail when the order info is incomplete.
 */
package payment;

import android.app.Activity;
import android.content.Context;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.bean.WechatPayBean;
import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.pelnemex.apowergreen.R;

/**
 * wechat pay - android 实现
 */
public class WeChatPayLogic {
    private Activity activity;
    private String orderId;
    private Context context;
    private final String tag = "WeChatPayLogic";

    public WeChatPayLogic(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * Registers the app id from the server before sending, then copies each pay_info field into
     * the request. When sendReq returns false, the result is only logged and the entry activity's
     * callback is left unchanged.
     */
    private void jumpWeChat(Activity activity, WechatPayBean wechatPayBean, WeChatOrderInfo orderInfo) {
        WechatPayBean.DataBean.PayInfoBean payInfoBean = wechatPayBean.getData().getPay_info();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(payInfoBean.getAppid());
        PayReq request = new PayReq();
        request.appId = payInfoBean.getAppid();
        request.partnerId = payInfoBean.getPartnerid();
        request.prepayId = payInfoBean.getPrepayid();
        request.nonceStr = payInfoBean.getNoncestr();
        request.timeStamp = payInfoBean.getTimestamp();
        request.packageValue = payInfoBean.getPackageX();
        request.sign = payInfoBean.getSign();
        boolean res = iwxapi.sendReq(request);
        Logger.d(tag, "jumpWeChat res " + res);
        if (res) {
            WXPayEntryBaseActivity.setCallback(orderInfo);
        }
    }

    private void startPayProcess(final String uid, String paymentJson, final String paymentToken, String custom) {
        WechatPayBean wechatPayBean = OrderQuery.getWechatPayBean(uid, paymentJson, paymentToken, custom);
        // Fails with a toast and onFail when the bean, its data or pay_info is null.
        if (wechatPayBean == null || wechatPayBean.getData() == null ||
                wechatPayBean.getData().getPay_info() == null) {
            Logger.d(tag, "startPayProcess payinfo is null !");
            ToastUtil.showSafe(context, R.string.payFailed);
            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getWeChatPayCallback();
            if (payCallback != null) {
                payCallback.onFail();
            }
            return;
        }

        WeChatOrderInfo weChatOrderInfo = new WeChatOrderInfo();
        // orderNo holds the uid given to startPay; the transaction id comes from the order info
        // that OrderQuery stamped.
        weChatOrderInfo.setOrderNo(uid).setTransactionId(wechatPayBean.getData().getTransactionId())
                .setPaymentToken(paymentToken).setCustomData(custom);

        // Checked after the server call, so a finishing activity is skipped silently, with no
        // callback.
        if (activity.isFinishing()) {
            Logger.d(tag, "startPayProcess activity is null !");
            return;
        }
        jumpWeChat(activity, wechatPayBean, weChatOrderInfo);
    }

    /**
     * sku fills the paymentJson argument of startPayProcess, and purchaseToken becomes the payment
     * token.
     */
    public void startPay(final String uid, final String sku, final String purchaseToken, final String customData) {
        ThreadManager.getSinglePool("WeChatPayLogic").execute(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }

                PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getWeChatPayCallback();
                if (payCallback != null) {
                    payCallback.onStart();
                }

                // Keeps the uid of the most recent call.
                orderId = uid;
                startPayProcess(uid, sku, purchaseToken, customData);
            }
        });
    }

    /**
     * Holder whose setters each return this, so startPayProcess can chain them in one expression.
     */
    public static class WeChatOrderInfo {
        private String orderNo;
        private String paymentToken, customData, transactionId;

        public String getCustomData() {
            return customData;
        }

        public String getPaymentToken() {
            return paymentToken;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTransactionId2() {
            return transactionId;
        }

        public WeChatOrderInfo setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public WeChatOrderInfo setPaymentToken(String paymentToken) {
            this.paymentToken = paymentToken;
            return this;
        }

        public WeChatOrderInfo setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public WeChatOrderInfo setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }
    }

}
