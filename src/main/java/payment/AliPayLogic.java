/*
 * Runs an Alipay purchase off the main thread. payAsync checks the activity, calls onStart on the
 * registered Alipay callback and stores the token. It then fetches either a one-off order string
 * or an agreement sign string from the server and passes it to the SDK's blocking payV2 call.
 * checkPayResult turns the returned status into a callback: on success it reports the transaction
 * to the server, with one retry, and calls onSuccess only if the server confirms it. The token
 * field links payAsync to checkPayResult, so it is written before any payment step runs.
 */
package payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.bean.AliPayBean;
import com.pelnemex.payment.bean.AliPayResult;
import com.pelnemex.payment.bean.AlipayAgreementTransactionBean;
import com.pelnemex.payment.bean.TransactionResult;

import java.util.Map;

import org.json.JSONObject;

import app.payment.OrderApiHelper;
import com.pelnemex.apowergreen.R;

public class AliPayLogic {
    private String TAG = AliPayLogic.class.getSimpleName();
    private Context appContext;

    private Activity activity;

    public AliPayLogic(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Main-looper handler that reacts only to message code 1, wrapping the message's map in
     * AliPayResult and reading its status; other codes fall through to the empty default.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };



    /**
     * 支付宝支付
     *
     * @param payInfo 订单信息
     */
    private void payWithAlipaySdk(Activity activity, String transactionId, String payInfo, boolean showLoading) {
        // payV2 blocks until the SDK returns, so this must run on a worker thread, which payAsync
        // arranges.
        PayTask alipay = new PayTask(activity);

        Map<String, String> result = alipay.payV2(payInfo, showLoading);

        Logger.d(TAG, "startPayProcess result: " + result.toString());
        checkPayResult(transactionId, result);
    }

    /**
     * Written on every payAsync run and read later by checkPayResult when the transaction is
     * reported to the server.
     */
    private String token;

    private void startPayProcess(String token, String orderDesc, boolean showLoading) {
        AliPayBean aliPayBean = OrderQuery.getAliPayBean(token, orderDesc);

        // A null bean, null data or null pay_info each count as an order failure: a toast is
        // shown, the callback (if any) gets onFailure, and the SDK is never opened.
        if(aliPayBean == null || aliPayBean.getData() == null || aliPayBean.getData().getPay_info() == null) {
            Logger.d(TAG, "startPayProcess payinfo is null !");

            ToastUtil.showSafe(appContext, R.string.payInfoError);

            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
            if (payCallback != null) {
                payCallback.onFailure();
            }

            return;
        }

        // Checked after the network lookup, which can outlast the activity; this path makes no
        // callback after onStart.
        if (activity.isFinishing()) {
            Logger.d(TAG, "startPayProcess activity is null !");
            return;
        }

        String transactionId = aliPayBean.getData().getTransactionId();
        String payInfo = aliPayBean.getData().getPay_info().getOrderInfo();

        payWithAlipaySdk(activity, transactionId, payInfo, showLoading);
    }


    /**
     * Same flow as startPayProcess, but the SDK string is the agreement's sign_params and the id
     * comes from its transactions object; a missing piece reports onFailure without a toast.
     */
    private void startSubscriptionPayProcess(String token, String desc, boolean showLoading) {
        AlipayAgreementTransactionBean.DataBean alipayAgreementData = OrderQuery.getAlipayAgreement(token, desc);

        if(alipayAgreementData == null || alipayAgreementData.getTransactions() == null || alipayAgreementData.getSign_params() == null) {
            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
            if (payCallback != null) {
                payCallback.onFailure();
            }

            return;
        }

        if (activity.isFinishing()) {
            Logger.d(TAG, "startSubscriptionPayProcess activity is null !");
            return;
        }

        String transactionId = alipayAgreementData.getTransactions().getTransaction_id();
        String payInfo = alipayAgreementData.getSign_params();

        payWithAlipaySdk(activity, transactionId, payInfo, showLoading);
    }

    private void checkPayResult(String transactionId, Map<String, String> result) {
        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
        // Without a registered callback the result is dropped, including the server report.
        if (payCallback == null) return;

        com.pelnemex.payment.bean.AliPayResult alipayResult = new com.pelnemex.payment.bean.AliPayResult(result);
        // A map with resultStatus 9000 goes on to the server report, 6001 becomes onCancel, and
        // any other value, such as 4000, becomes onError with the whole result text.
        if (TextUtils.equals(alipayResult.getResultStatus(), "9000")) {
            PayTracker.track();

            JSONObject transactionResultJson = new JSONObject();
            try {
                // The body is the same for every success: provider and channel are fixed and
                // transaction_result is empty.
                transactionResultJson.put("provider", "alipay");
                transactionResultJson.put("payment_channel", "app");
                transactionResultJson.put("transaction_result", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String transactionResult = transactionResultJson.toString();

            TransactionResult transactionResultBean = OrderApiHelper.putTransactions(token, transactionId, transactionResult);

            // A null response triggers one more identical call; if that is also null the check
            // below fails and onError is reported.
            if (transactionResultBean == null) {
                transactionResultBean = OrderApiHelper.putTransactions(token, transactionId, transactionResult);
            }

            // All of status 200, a non-null transaction and transaction_status 1 are required; for
            // example status 200 with transaction_status 0 reports onError with the same
            // transaction id.
            if (transactionResultBean != null && transactionResultBean.getStatus() == 200
                    && transactionResultBean.getData() != null
                    && transactionResultBean.getData().getTransaction() != null
                    && transactionResultBean.getData().getTransaction().getTransaction_status() == 1) {
                payCallback.onSuccess(transactionId);
            } else {
                payCallback.onError(transactionId, "transaction check error.");
            }
        } else if (TextUtils.equals(alipayResult.getResultStatus(), "6001")) {
            payCallback.onCancel();
        } else {
            payCallback.onError(transactionId, "sdk paying error." + alipayResult.toString());
        }
    }

    /**
     * One-off order entry point; courseId is sent as the order description.
     */
    public void pay(String token, String courseId, boolean showLoading) {
        payAsync(token, courseId, false, showLoading);
    }

    /**
     * Returns at once; the lookups, the SDK call and every callback run on the single pool named
     * by TAG, not on the main thread.
     */
    public void payAsync(final String token, final String courseId, final boolean isSubscription, final boolean showLoading) {
        ThreadManager.getSinglePool(TAG).execute(new Runnable() {
            @Override
            public void run() {

                // A finishing activity stops the run before onStart, so the caller gets no
                // callback at all.
                if (activity.isFinishing()) {
                    return;
                }

                PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getAliPayCallback();
                if (payCallback != null) {
                    payCallback.onStart();
                }

                AliPayLogic.this.token = token;

                if (isSubscription) {
                    startSubscriptionPayProcess(token, courseId, showLoading);
                } else {
                    startPayProcess(token, courseId, showLoading);
                }
            }
        });
    }
}
