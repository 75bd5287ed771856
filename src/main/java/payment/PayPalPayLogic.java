/*
 * Starts a PayPal payment. On a worker pool it builds a one-product request for the SKU, asks
 * OrderQuery for a PayPal transaction, and opens PayPalH5Activity on the returned pay URL. The
 * PayPal callback from PayCallbackManager receives onStart, and receives onFail when no
 * transaction or URL comes back.
 */
package payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.bean.PayPalTransactionBean;
import com.pelnemex.payment.ui.activity.PayPalH5Activity;

import com.pelnemex.apowergreen.R;
import app.payment.OrderApiHelper;

import java.util.Map;

/**
 * paypal - android 实现
 */
public class PayPalPayLogic {
    private Activity activity;
    private Context context;
    private String tag = "PayPalPayLogic";

    public PayPalPayLogic(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * Passes uid under the token key; the page reads title, token and URL under these fixed keys.
     */
    private void openPayPalH5(Activity activity, String uid, String url) {
        Intent intent = new Intent(activity, PayPalH5Activity.class);
        intent.putExtra("title_key", "PayPal");
        intent.putExtra("token_key", uid);
        intent.putExtra("url_key", url);
        activity.startActivity(intent);
    }

    private void startPayProcess(final String uid, String payJson) {
        PayPalTransactionBean.DataBean.TransactionBean transactionsBean = OrderQuery.getPayPalTransaction(uid, payJson);
        if (transactionsBean == null || TextUtils.isEmpty(transactionsBean.getPay_url())) {
            Logger.d(tag, "startPayProcess transactionsBean is null !");
            ToastUtil.showSafe(context, R.string.payFailed);
            PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getPayPalCallback();
            if (payCallback != null) {
                payCallback.onFail();
            }
            return;
        }

        // Checked after the server call; a finishing activity is skipped silently, with no
        // callback.
        if (activity.isFinishing()) {
            Logger.d(tag, "startPayProcess activity is null !");
            return;
        }
        openPayPalH5(activity, uid, transactionsBean.getPay_url());
    }

    public void startPay(final String uid, final String sku, final Map<String, String> customDataMap) {
        // The whole flow, including the blocking server call, runs on this named single-thread
        // pool.
        ThreadManager.getSinglePool(tag).execute(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }

                PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getPayPalCallback();
                if (payCallback != null) {
                    payCallback.onStart();
                }

                // For sku "abc" this yields {"product":[{"product_id":"abc","quantity":1}]}; the
                // quantity is always 1, and custom data is merged in afterwards.
                String paymentJson = String.format("{\"product\":[{\"product_id\":\"%s\",\"quantity\":1}]}", sku);
                String payJson = OrderApiHelper.addCustomInfo(paymentJson, customDataMap);
                startPayProcess(uid, payJson);
            }
        });
    }


}
