/*
 * Buys one in-app product through the Google Play Billing library and reports the purchase to the
 * order server. startPay stores the order id, custom data and extra parameters and builds a new
 * BillingClient whose listener receives purchase updates. Once the connection is set up, the
 * product is queried, the purchase flow is launched, and older unacknowledged purchases are
 * consumed. Each completed purchase becomes a JSON body of payment details, purchase status and
 * custom data; it is consumed and then posted on a worker thread. The callback gets onSuccess with
 * the server's transaction id, or, after a failed retry, with the raw payment JSON.
 */
package payment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.bean.TransactionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.payment.OrderApiHelper;
import app.util.JsonUtil;
import com.pelnemex.apowergreen.R;
import app.custom.CustomDataBuilder;

public class GooglePayLogic {
    private String TAG = GooglePayLogic.class.getSimpleName();
    private BillingClient billingClient;
    private JSONObject customData;
    private Context appContext;

    private Activity activity;

    /**
     * Set by launchBillingFlow and read by handlePurchase as the payment part of the upload, so an
     * update is paired with the most recently launched product.
     */
    private SkuDetails skuDetails;

    private String orderId;
    private Map<String, String> extraParams;

    public GooglePayLogic(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Looks only at INAPP purchases; each one in PURCHASED state that is not yet acknowledged is
     * consumed, while pending or acknowledged ones are skipped. An exception is logged and stops
     * the rest of the loop.
     */
    private void consumeHistoryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
        try {
            Logger.d(TAG, "consumeHistoryPurchase() size: " + (purchases == null ? "" : purchases.size()));

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    Logger.d(TAG, "consumeHistoryPurchase() json: " + JsonUtil.toJson(purchase));

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                        // 把所有没 consume 掉的商品 consume 掉
                        if (!purchase.isAcknowledged()) {
                            consumePurchase(purchase.getPurchaseToken(), purchase.getDeveloperPayload(), false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e, "consumeHistoryPurchase ex");
        }
        });
    }

    /**
     * A non-OK consume response triggers exactly one more attempt, because the retry passes
     * isRetry as true; a failed retry is only logged.
     */
    private void consumePurchase(String purchaseToken, String developerPayload, boolean isRetry) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String consumedToken) {
                Logger.d(TAG, "onConsumeResponse code: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK && !isRetry) {
                    consumePurchase(purchaseToken, developerPayload, true);
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    // 通过skuId查询Sku
    private void querySkuDetails(Activity activity, String skuId) {
        // The list always holds just the requested id, queried as an INAPP product.
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        Logger.i(TAG, "googlePayQuerySku skuList: " + JsonUtil.toJson(skuList));

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        Logger.i(TAG, "googlePayQuerySku onSkuDetailsResponse billingResult: " + JsonUtil.toJson(billingResult));
                        Logger.i(TAG, "googlePayQuerySku onSkuDetailsResponse skuDetailsList: " + JsonUtil.toJson(skuDetailsList));

                        int responseCode = billingResult.getResponseCode();
                        // OK with an empty list shows skuEmpty, OK with items launches the flow,
                        // and any other code or a null list shows skuQueryError; neither error
                        // path calls the pay callback.
                        if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            if (skuDetailsList.size() == 0) {
                                ToastUtil.showSafe(GooglePayLogic.this.activity, R.string.skuEmpty);
                            } else {
                                launchBillingFlow(skuDetailsList);
                            }
                        } else {
                            ToastUtil.showSafe(GooglePayLogic.this.activity, R.string.skuQueryError);
                        }
                    }
                });
    }

    private void handlePurchase(@NonNull Purchase purchase, @Nullable String couponCode) {
        String status = JsonUtil.toJson(purchase);
        String payment = JsonUtil.toJson(skuDetails);

        // Flattens nested JSON that the serializer wrote as quoted strings by dropping every
        // backslash and the quotes around embedded objects, so "x":"{\"a\":1}" becomes "x":{"a":1}
        // and can be parsed below.
        payment = payment.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
        status = status.replace("\\", "").replace("\"{", "{").replace("}\"", "}");

        // Only PURCHASED and PENDING are handled; a pending purchase is just logged and waits for
        // a later update.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Logger.i(TAG, "支付成功 status:" + status);
            Logger.i(TAG, "支付成功 payment:" + payment);

            JSONObject param = new JSONObject();
            try {
                JSONObject paymentJson = new JSONObject(payment);
                // pay passes null here, so the coupon field only appears when startPay is called
                // with a code.
                if (couponCode != null) {
                    paymentJson.put("coupon", couponCode);
                }

                param.put("payment", paymentJson);
                param.put("status", new JSONObject(status));
                param.put("custom", customData);

                OrderApiHelper.putCustomEntries(param, extraParams);
            } catch (Exception e) {
                // A failure is only logged; param keeps whatever was added before it, and the
                // purchase is still consumed and uploaded.
                Logger.e(e, "onPurchasesUpdated ex");
            }

            // Consuming happens before the upload starts, so the item can be bought again whatever
            // the server answers.
            consumePurchase(purchase.getPurchaseToken(), purchase.getDeveloperPayload(), false);

            uploadPaymentInfoAsync(param.toString());

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Logger.i(TAG, "进入待处理交易 status:" + status);
            Logger.i(TAG, "进入待处理交易 payment:" + payment);
        }
    }


    private void launchBillingFlow(List<SkuDetails> skuDetailsList) {

        // Only the first entry is bought; querySkuDetails only calls this with a non-empty list.
        SkuDetails skuDetails = skuDetailsList.get(0);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);

        this.skuDetails = skuDetails;
        // The launch result is only logged; the outcome arrives later through the purchases
        // listener.
        Logger.d(TAG, "launchBillingFlow billingResult: " + JsonUtil.toJson(billingResult));
    }

    /**
     * 上报数据失败时的最终处理
     */
    private void onPaymentUploadFail(String token, String payment) {
        // Even after a failed upload the tracker fires and onSuccess is called, but with a JSON
        // string such as {"token":"…","payment":{…}} instead of a transaction id; if the payment
        // text cannot be parsed, only the token is present.
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("payment", new JSONObject(payment));
        } catch (Exception e) {
            Logger.e(e, TAG + " onPaymentUploadFail ex: token");
            Logger.e(e, TAG + " onPaymentUploadFail ex: payment" + payment);
        }

        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (payCallback != null) {
            PayTracker.track();
            payCallback.onSuccess(json.toString());
            Logger.d(TAG + " onPaymentUploadFail payment: " + payment);
        }
    }

    /**
     * Returns true only when the server confirms status 200 and transaction_status 1, after
     * onSuccess gets the server's transaction id. With checkResult false any failure just returns
     * false; with true, a rejected response or an exception falls back to onPaymentUploadFail when
     * a callback is registered.
     */
    private boolean uploadPaymentInfo(String jsonString, boolean checkResult) {
        Logger.d(TAG, "uploadPaymentInfo paymentJson: " + jsonString);

        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();

        try {
            TransactionResult transactionResult = OrderApiHelper.postGooglePayTransactions(this.orderId, jsonString);

            if (transactionResult != null && transactionResult.getStatus() == 200
                    && transactionResult.getData() != null
                    && transactionResult.getData().getTransaction() != null
                    && transactionResult.getData().getTransaction().getTransaction_status() == 1) {
                if (payCallback != null) {
                    PayTracker.track();
                    payCallback.onSuccess(transactionResult.getData().getTransaction().getTransaction_id());
                }

                return true;

            } else {
                if (checkResult && payCallback != null) {
                    onPaymentUploadFail(this.orderId, jsonString);
                }
            }
        } catch (Exception e) {
            if (checkResult && payCallback != null) {
                onPaymentUploadFail(this.orderId, jsonString);
            }
        }

        return false;
    }

    public void startPay(String token, String skuId, @Nullable String couponCode, Map<String, String> extraParams) {
        // The token is stored as orderId and later sent to the server; it, customData and
        // extraParams must be set here before any purchase update reaches handlePurchase.
        this.orderId = token;
        customData = CustomDataBuilder.build(appContext, this.orderId);
        this.extraParams = extraParams;

        PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (payCallback != null) {
            payCallback.onStart();
        }

        PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                Logger.i(TAG, "onPurchasesUpdated billingResult: " + JsonUtil.toJson(billingResult));
                Logger.i(TAG, "onPurchasesUpdated purchases: " + JsonUtil.toJson(purchases));

                PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();

                //支付成功
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // Every purchase in the list is handled, not only the one just launched.
                    for (Purchase purchase : purchases) {
                        Logger.i(TAG, "处理支付结果");
                        handlePurchase(purchase, couponCode);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) { // 用户取消
                    Logger.i(TAG, "用户取消");
                    if (payCallback != null) {
                        payCallback.onCancel();
                    }
                } else {
                    // Any other code, including OK with a null list, reports onError with an empty
                    // transaction id.
                    Logger.i(TAG, "支付失败");
                    if (payCallback != null) {
                        payCallback.onError("", "sdk paying error." + billingResult.getDebugMessage());
                    }
                }
            }
        };

        // Pending purchases are enabled, so updates may carry PENDING items, which handlePurchase
        // only logs.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(listener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Logger.i(TAG, "onBillingSetupFinished: " + JsonUtil.toJson(billingResult));
                // The product query and the history cleanup start together once connected; on a
                // setup error only a toast is shown and no callback follows onStart.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails(activity, skuId);
                    consumeHistoryPurchases();
                } else {
                    ToastUtil.showSafe(activity, R.string.billingSetupError);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged, and the connection is not restarted here.
                Logger.i(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * The first attempt suppresses the failure fallback and only the retry passes true, so
     * onPaymentUploadFail runs at most once per purchase.
     */
    private void uploadPaymentInfoAsync(String jsonString) {
        ThreadManager.getSinglePool(TAG).execute(new Runnable() {
            @Override
            public void run() {
                if (!uploadPaymentInfo(jsonString, false)) {
                    uploadPaymentInfo(jsonString, true); // 重试
                }
            }
        });
    }

    /**
     * Same as startPay with no coupon, so the payment JSON never gets a coupon field.
     */
    public void pay(String token, String skuId, Map<String, String> extraParams) {
        startPay(token, skuId, null, extraParams);
    }
}
