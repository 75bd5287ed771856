/*
 * Receives the WeChat SDK's payment response and reports it to the WeChat callback held by
 * PayCallbackManager. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which calls
 * back onReq or onResp on this activity. For pay responses, success starts a background server
 * check of the order stored by setCallback. A user cancel reports onCancel, and any other error
 * code reports onError. The check sends a transaction JSON through OrderApiHelper.putTransactions,
 * retries once on a null result, and reports success only when the status is 200 and
 * transaction_status is 1.
 */
package com.pelnemex.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.TransactionResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.payment.OrderApiHelper;

import payment.PayCallbackManager;
import payment.PayTracker;

import payment.WeChatPayLogic;

import org.json.JSONObject;

/**
 * 微信支付的回调界面，获取的回调状态应该在该Activity
 */
public class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = "WXPayEntryBaseActivity";

    private IWXAPI api;

    /**
     * Static, so the order info set before the payment starts is still here when this activity is
     * created. It is shared by all instances and kept until setCallback replaces it.
     */
    private static WeChatPayLogic.WeChatOrderInfo callback;

    /**
     * Runs on the pool thread. It returns without any network call when no WeChat callback is
     * registered.
     */
    private void syncCheckPayResult(String orderNo, String transactionID, String paymentToken, String appId){
        PayCallbackManager.PayCallback finalPayCallback = PayCallbackManager.getInstance().getWeChatPayCallback();
        if (finalPayCallback == null){
            return;
        }
        //检查订单支付结果
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is logged and the keys added so far are still sent.
        try {
            jsonObject.put("provider", "wechat");
            jsonObject.put("payment_channel", "app");
            jsonObject.put("payment_account", paymentToken);
            jsonObject.put("app_id", appId);
            jsonObject.put("transaction_result", "");
        } catch (Exception e){
            Logger.e(TAG, "syncCheckPayResult Exception" + e.toString());
        }
        String jsonStr = jsonObject.toString();
        // The same jsonStr is reused for the single retry.
        TransactionResult transactionResult = OrderApiHelper.putTransactions(orderNo, transactionID, jsonStr);
        if (transactionResult == null){
            //自动重试一次
            transactionResult = OrderApiHelper.putTransactions(orderNo, transactionID, jsonStr);
        }
        // A result counts as success only when every level is present, the status is 200 and
        // transaction_status is 1. For example, a 200 with transaction_status 0 reports
        // "transaction check error.".
        if (null != transactionResult && transactionResult.getStatus() == 200 && null != transactionResult.getData()
                && null != transactionResult.getData().getTransaction() &&
                transactionResult.getData().getTransaction().getTransaction_status() == 1) {
            finalPayCallback.onSuccess(transactionID);
        } else {
            finalPayCallback.onError(transactionID, "transaction check error.");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent dispatches the SDK's result to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return the latest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d(TAG, "onReq req = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d(TAG, "onResp, errCode = " + baseResp.errCode + ", type = " + baseResp.getType());
        // Responses of other types are only logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayCallbackManager.PayCallback  finalPayCallback = PayCallbackManager.getInstance().getWeChatPayCallback();
            if (finalPayCallback == null){
                return;
            }
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    PayTracker.track();
                    // A success with no stored order reports an error with an empty transaction id
                    // instead of checking anything.
                    if (callback == null){
                        finalPayCallback.onError("", "no order to check.");
                    } else {
                        // getCustomData is passed as the appId argument, so it is sent as app_id
                        // in the JSON.
                        checkPayResultAsync(callback.getOrderNo(), callback.getTransactionId2(), callback.getPaymentToken(), callback.getCustomData());
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finalPayCallback.onCancel();
                    break;
                default:
                    // Uses an empty id when no order is stored. A null errStr yields the message
                    // "sdk paying error.null".
                    finalPayCallback.onError(callback == null? "" : callback.getTransactionId2(),"sdk paying error." + baseResp.errStr);
            }
        }
    }

    private void checkPayResultAsync(String orderNo, String transactionID, String paymentToken, String appId) {
        ThreadManager.getSinglePool(TAG).execute(new Runnable() {
            @Override
            public void run() {
                syncCheckPayResult(orderNo, transactionID, paymentToken, appId);
            }
        });
    }

    /**
     * Must be called before the payment response arrives; otherwise ERR_OK reports "no order to
     * check.".
     */
    public static void setCallback(WeChatPayLogic.WeChatOrderInfo weChatOrderInfo) {
        callback = weChatOrderInfo;
    }
}
