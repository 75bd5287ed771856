/*
 * Drives one Google Play Billing purchase from start to server confirmation and reports each
 * outcome through the Google Pay callback held by PayCallbackManager. startPay records the
 * request. For subscriptions it first loads the user's current subscription on a worker thread,
 * then posts to the main thread to connect the billing client; one-time items connect at once. A
 * successful setup triggers a SKU lookup, which launches the purchase screen. Results arrive in
 * onPurchasesUpdated: subscriptions are acknowledged and then uploaded, while one-time items are
 * uploaded first and consumed only after the server accepts them. The fields set by startPay and
 * launchBillingFlow are read later by buildPayJson and the upload path, so the flow depends on
 * startPay having run first.
 */
package payment;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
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
import com.pelnemex.common.function.DeviceInfoUtil;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.payment.bean.GooglePostInfo;
import com.pelnemex.payment.bean.SubscriptionBean;
import com.pelnemex.payment.bean.TransactionResult;
import com.pelnemex.payment.bean.UploadOrderData;

import app.manager.SessionManager;
import com.pelnemex.apowergreen.R;
import app.custom.CustomDataBuilder;
import app.payment.GooglePayOrderManager;
import app.payment.OrderApiHelper;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * GooglePay - android 实现
 */
public class GooglePayLogic2 implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Request state from startPay; userId is read only when an upload error is reported, to tag
     * the error and to store the order as unuploaded.
     */
    private String sku, userId;
    /**
     * Sent as the account id on the billing flow, as the uid of the subscription and upload
     * requests, and to CustomDataBuilder.
     */
    private String customId;
    /**
     * Chooses between the SUBS and INAPP query types, and between acknowledge-then-upload and
     * upload-then-consume handling of purchases.
     */
    private boolean isSubscription;
    /**
     * Set in launchBillingFlow and serialized by buildPayJson as the payment part of the upload
     * body; it stays null until a billing flow has been launched.
     */
    private SkuDetails skuDetails;
    private final Activity activity;
    /**
     * Created in initBillingClient, so each startPay that reaches that point builds a fresh
     * client.
     */
    private BillingClient billingClient;
    /**
     * Extra key/value pairs merged into the upload JSON by OrderApiHelper.putCustomEntries.
     */
    private Map<String, String> extraParams;
    /**
     * Written on the worker thread in fetchSubscription, and only when both sku and token are
     * non-empty. Its token names the purchase to replace in launchBillingFlow and is reported on
     * an upgrade or downgrade.
     */
    private SubscriptionBean.SubscriptionData subscriptionData;

    public GooglePayLogic2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Acknowledges a subscription purchase by its token. On success with uploadAfterPurchase,
     * verifyPurchase uploads it with no order callback, so the success callback then comes from
     * uploadPaymentInfo. The first call passes again=true and the retry passes false, so at most
     * two attempts are made and a second failure is only logged.
     */
    private void acknowledgePurchase(Purchase purchase, boolean uploadAfterPurchase, boolean again) {
        final String tag = "NewGooglePayLogic";
        Logger.i(tag, "Acknowledge purchase...");

        String purchaseToken = purchase.getPurchaseToken();
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    //确认成功
                    Logger.i(tag, "Acknowledge purchase success.");
                    //上传交易信息到服务器
                    if (uploadAfterPurchase) {
                        verifyPurchase(purchase, null);
                    }
                } else {
                    //确认失败，again 为 true 时再试一次
                    Logger.i(tag, "Acknowledge purchase failed. again: " + again);
                    if (again) {
                        acknowledgePurchase(purchase, uploadAfterPurchase, false);
                    }
                }
            }
        });
    }

    /**
     * Builds the upload body: payment holds the SKU details, status holds the purchase, custom
     * holds the CustomDataBuilder output, and extraParams are added after those. If anything
     * throws, the error is logged and the object built so far is returned, so later keys can be
     * absent.
     */
    private String buildPayJson(Purchase purchase, Map<String, String> params) {
        String statusJson = JsonUtil.toJson(purchase);
        // JsonUtil leaves nested JSON as a quoted, escaped string. Removing backslashes and the
        // quotes around braces turns it into an object: a field such as "json":"{\"a\":1}" becomes
        // "json":{"a":1}. Backslashes in every other string value are removed too.
        statusJson = statusJson.replace("\\", "").replace("\"{", "{").replace("}\"", "}");

        // The same cleanup, applied to the SKU details saved by launchBillingFlow.
        String paymentJson = JsonUtil.toJson(skuDetails);
        paymentJson = paymentJson.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject paymentObject = new JSONObject(paymentJson);
            jsonObject.put("payment", paymentObject);
            JSONObject statusObject = new JSONObject(statusJson);
            jsonObject.put("status", statusObject);
            //自定义参数
            JSONObject customObject = CustomDataBuilder.build(activity.getApplicationContext(), customId);
            jsonObject.put("custom", customObject);
            //其他参数
            OrderApiHelper.putCustomEntries(jsonObject, params);
        } catch (Exception e) {
            Logger.e("NewGooglePayLogic", "Build json error: " + e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * Starts a connection only when the client is not ready. The outcome arrives in
     * onBillingSetupFinished, so any successful connection, including a reconnect, runs the SKU
     * query and launch again.
     */
    private void ensureConnected() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    /**
     * Consumes a one-time purchase, then reports onSuccess with transactionScene. Failure is
     * retried once, as in acknowledgePurchase; a second failure is only logged and sends no error
     * callback.
     */
    private void consumePurchase(Purchase purchase, String transactionScene, boolean again) {
        final String tag = "NewGooglePayLogic";
        Logger.i(tag, "Consume purchase...");

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();

        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.i(tag, "Consume purchase success.");
                    //通知支付成功
                    PayCallbackManager.PayCallback payCallback = PayCallbackManager.getInstance().getGooglePayCallback();
                    if (payCallback != null) {
                        // PayTracker.track runs just before each onSuccess call in this class.
                        PayTracker.track();
                        payCallback.onSuccess(transactionScene);
                    }
                } else {
                    // try again
                    Logger.i(tag, "Consume purchase failed. again: " + again);
                    if (again) {
                        consumePurchase(purchase, transactionScene, false);
                    }
                }
            }
        });
    }


    /**
     * Builds a client with this object as purchase listener and pending purchases enabled, then
     * connects. It is called from startPay directly or, for subscriptions, posted to the main
     * thread by fetchSubscription.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        ensureConnected();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Ends the dropped connection before ensureConnected starts a new one on the same client.
        billingClient.endConnection();
        Logger.i("NewGooglePayLogic", "onBillingServiceDisconnected");
        ensureConnected();
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.e("NewGooglePayLogic", "Connect Google Play success. Type: " + (isSubscription ? "subs" : "inapp"));
            // isSubscription selects the product type the SKU is queried under.
            String productType = isSubscription ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
            querySkuDetails(sku, productType);
        } else {
            Logger.e("NewGooglePayLogic", "Google play connection failure." + "ResponseCode=" + billingResult.getResponseCode() + ", " + "DebugMessage=" + billingResult.getDebugMessage());
            // A failed setup shows a toast and sends onError; no reconnect is attempted here.
            ToastUtil.showSafe(activity, R.string.googleConnectFailed);
            notifyPayError("Connect google failed.");
        }
    }

    /**
     * Queries details for a single SKU and launches the flow with the first result. A null or
     * empty list and a non-OK response each show a toast and send onError.
     */
    private void querySkuDetails(String sku, String skuType) {
        Logger.i("NewGooglePayLogic", "querySkuDetailsBySku, sku: " + sku + ", skuType: " + skuType);
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                        Logger.i("NewGooglePayLogic", "SkuDetailsList is empty.");
                        ToastUtil.showSafe(activity, R.string.orderListEmpty);
                        notifyPayError("The order list is empty.");
                        return;
                    }
                    launchBillingFlow(skuDetailsList.get(0));
                } else {
                    Logger.e("NewGooglePayLogic", "Query SkuDetails error.");
                    ToastUtil.showSafe(activity, R.string.orderInfoFailed);
                    notifyPayError("Failed to obtain order information.");
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchaseList) {
        // Logs every purchase result, whatever the outcome, before it is dispatched.
        Logger.e("NewGooglePayLogic", "购买回调, purchaseList: " + purchaseList + "， billingResult: " + JsonUtil.toJson(billingResult) + ", isSubscription: " + isSubscription);
        PayCallbackManager.PayCallback googlePayCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.e("NewGooglePayLogic", "购买成功，message: " + billingResult.getDebugMessage());
            // An OK result with a null list is treated as a completed upgrade or downgrade.
            // Success is reported with the old subscription token only when subscriptionData and a
            // callback both exist; otherwise nothing is reported.
            if (purchaseList == null) {
                if (subscriptionData != null && googlePayCallback != null) {
                    String purchaseToken = subscriptionData.getToken();
                    Logger.e("NewGooglePayLogic", "升降级成功。purchaseToke: " + purchaseToken);
                    PayTracker.track();
                    googlePayCallback.onSuccess("Upgrade/Downgrade success. purchaseToke: " + purchaseToken);
                }
                return;
            }
            Logger.i("NewGooglePayLogic", "Purchase list size: " + purchaseList.size());
            // Each purchase is handled separately; for one-time items consumption waits for a
            // successful upload.
            for (Purchase purchase : purchaseList) {
                if (isSubscription) {
                    acknowledgePurchase(purchase, true, true);
                } else {
                    //先上传服务器，成功后再消耗
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (googlePayCallback != null) {
                googlePayCallback.onCancel();
            }
            // Handle an error caused by a user cancelling the purchase flow.
            Logger.e("NewGooglePayLogic", "用户取消购买");
        } else {
            // Any other response code sends onError carrying the library's debug message.
            if (googlePayCallback != null) {
                googlePayCallback.onError("", "sdk paying error." + billingResult.getDebugMessage());
            }
            // Handle any other error codes.
        }
    }

    /**
     * @param sku              商品ID
     * @param userId          用户ID
     * @param isSubscription   是否是订阅类型
     * @param customId         自定义参数
     * @param extraParams 其他自定义参数
     */
    public void startPay(String customId, String sku, String userId, boolean isSubscription, Map<String, String> extraParams) {
        // Stores the request before any async step reads it; onStart fires before any billing or
        // server call.
        this.sku = sku;
        this.userId = userId;

        this.customId = customId;
        this.isSubscription = isSubscription;
        this.extraParams = extraParams;
        PayCallbackManager.PayCallback startCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (startCallback != null) startCallback.onStart();

        // Subscriptions first load the existing subscription so that the billing flow can replace
        // it.
        if (isSubscription) {
            String accessToken = SessionManager.INSTANCE.getApiToken();
            fetchSubscription(customId, accessToken);
        } else {
            initBillingClient();
        }
    }

    /**
     * Loads the user's subscription on the named single-thread pool. It then posts
     * initBillingClient to the main thread whether or not the lookup succeeded, so a failed lookup
     * falls back to a purchase without a replacement.
     */
    private void fetchSubscription(final String uid, final String accessToken) {
        Logger.i("NewGooglePayLogic", "请求用户订阅信息.");
        ThreadManager.getSinglePool("NewGooglePayLogic").execute(new Runnable() {
            @Override
            public void run() {
                SubscriptionBean body = OrderApiHelper.getSubscriptionInfo(uid, accessToken);
                if (body != null && body.getData() != null
                        && !TextUtils.isEmpty(body.getData().getSku())
                        && !TextUtils.isEmpty(body.getData().getToken())) {
                    subscriptionData = body.getData();
                    Logger.i("NewGooglePayLogic", "获取到用户订阅信息， sku: " + subscriptionData.getSku() + ", purchase token: " + subscriptionData.getToken());
                }

                HandlerUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        initBillingClient();
                    }
                });
            }
        });
    }

    /**
     * Saves the chosen SKU details for buildPayJson and opens the purchase screen. A failed launch
     * is only logged, so no callback fires for it.
     */
    private void launchBillingFlow(SkuDetails skuDetails) {
        Logger.i("NewGooglePayLogic", "Start Billing flow. sku: " + skuDetails.getSku());
        this.skuDetails = skuDetails;
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setObfuscatedAccountId(customId).setSkuDetails(skuDetails);
        // With an existing subscription, the old purchase token is replaced using DEFERRED
        // proration.
        if (isSubscription && subscriptionData != null) {
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(subscriptionData.getToken())
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED).build());
        }
        BillingFlowParams billingFlowParams = builder.build();
        BillingResult launchBillingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        if (launchBillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.i("NewGooglePayLogic", "Launch billing flow success.");
        } else {
            Logger.i("NewGooglePayLogic", "Launch billing flow failed: " + launchBillingResult.getDebugMessage());
        }
    }

    /**
     * Sends onError with an empty code when a callback is registered.
     */
    private void notifyPayError(String message) {
        PayCallbackManager.PayCallback googlePayCallback = PayCallbackManager.getInstance().getGooglePayCallback();
        if (googlePayCallback != null) {
            googlePayCallback.onError("", message);
        }
    }

    /**
     * Uploads first and consumes only in the success callback, so an item whose upload fails twice
     * is never consumed here.
     */
    private void handlePurchase(Purchase purchase) {
        verifyPurchase(purchase, new OrderCallback() {
            @Override
            public void onResult(String transactionId) {
                consumePurchase(purchase, transactionId, true);
            }
        });
    }

    /**
     * Uploads on the named single-thread pool, at most twice. The first attempt passes again=true
     * and never reports; only a failing second attempt reports the error.
     */
    private void verifyPurchase(final Purchase purchase, final OrderCallback orderCallback) {
        ThreadManager.getSinglePool("NewGooglePayLogic").execute(new Runnable() {
            @Override
            public void run() {
                boolean uploadSuccess = uploadPaymentInfo(purchase, true, orderCallback);
                if (!uploadSuccess) {
                    uploadPaymentInfo(purchase, false, orderCallback);
                }
            }
        });
    }

    /**
     * Returns true only when the reply has status 200, data, a transaction and transaction_status
     * 1. For subscriptions, onSuccess fires here with the server transaction id. The order
     * callback, when given, receives the payment JSON that was sent.
     */
    private boolean uploadPaymentInfo(Purchase purchase, boolean again, OrderCallback orderCallback) {
        String payment = buildPayJson(purchase, extraParams);
        PayCallbackManager.PayCallback googlePayCallback = PayCallbackManager.getInstance().getGooglePayCallback();

        GooglePostInfo googlePostInfo = OrderApiHelper.postGooglePayment(customId, payment);
        TransactionResult result = googlePostInfo == null ? null : googlePostInfo.getResult();
        if (result != null && result.getStatus() == 200 && result.getData() != null
                && result.getData().getTransaction() != null && result.getData().getTransaction().getTransaction_status() == 1) {
            Logger.i("NewGooglePayLogic", "Upload payment info success.");
            if (googlePayCallback != null && isSubscription) {
                PayTracker.track();
                googlePayCallback.onSuccess(result.getData().getTransaction().getTransaction_id());
            }
            if (orderCallback != null) {
                orderCallback.onResult(payment);
            }
            return true;
        }
        // 不再重试时上报错误
        if (!again && googlePayCallback != null) {
            reportUploadError(payment, purchase, googlePostInfo, googlePayCallback);
        }
        return false;
    }

    /**
     * Looks up the public IP, then sends onError with JSON holding the IP, HTTP error code and
     * message, order id, user id, app version and device model. When userId is non-empty, it also
     * saves the user id, purchase token, order id and upload body through GooglePayOrderManager as
     * an unuploaded order.
     */
    private void reportUploadError(final String jsonObject, final Purchase purchase, final GooglePostInfo googlePostInfo, final PayCallbackManager.PayCallback googlePayCallback) {
        NetWorkUtil.getPublicIpAddress(activity.getApplicationContext(), new NetWorkUtil.IpGetListener() {
            @Override
            public void onIpGet(String ip) {
                HashMap<String, String> map = new HashMap<>();
                map.put("__userIp__", ip);
                map.put("__httpErrorCode__", "" + googlePostInfo.getErrorCode());
                map.put("__httpErrorMsg__", googlePostInfo.getErrorMsg());
                map.put("__orderid__", purchase.getOrderId());
                map.put("__userid__", userId);
                map.put("__version__", DeviceInfoUtil.getVersionName(activity.getApplicationContext()));
                map.put("__deviceModel__", Build.MODEL);
                String errorJson = new JSONObject(map).toString();
                Logger.d("NewGooglePayLogic onPaymentUploadFail" + " jsonObject: " + jsonObject + ", \nerrorJson: " + errorJson);
                googlePayCallback.onError("", "sdk paying error." + errorJson);
                if (!TextUtils.isEmpty(userId)) {
                    GooglePayOrderManager.getInstance(activity.getApplicationContext()).saveUnuploadedOrder(new UploadOrderData(userId, purchase.getPurchaseToken(), purchase.getOrderId(), jsonObject));
                }
            }
        });
    }

    /**
     * Called on the upload worker thread after a successful upload; uploadPaymentInfo passes the
     * payment JSON as its argument.
     */
    public interface OrderCallback {
        void onResult(String orderId);
    }
}
