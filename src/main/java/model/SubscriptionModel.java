package model;

import android.text.TextUtils;

import java.util.Map;

/** Products the oversea pay sheet (PayPal, Google Play) pays. */
public final class SubscriptionModel {
    private SubscriptionModel() {
    }

    /** One product: the payer (token, user id), its Play sku, price, kind and extra order fields. */
    public static final class SubscriptionInfo {
        private final String token;
        private final String userId;
        private final String skuId;
        private final String priceText;
        private final boolean subscription;
        private final Map<String, String> extra;

        public SubscriptionInfo(String token, String userId, String skuId, String priceText, boolean subscription, Map<String, String> extra) {
            this.token = token;
            this.userId = userId;
            this.skuId = skuId;
            this.priceText = priceText;
            this.subscription = subscription;
            this.extra = extra;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getPriceText() {
            return priceText;
        }

        public boolean isSubscription() {
            return subscription;
        }

        public Map<String, String> getExtra() {
            return extra;
        }

        /** Both rows pay by sku: without one neither is offered. */
        public boolean isSubscriptionHidden() {
            return TextUtils.isEmpty(skuId);
        }

        public boolean isSingleHidden() {
            return TextUtils.isEmpty(skuId);
        }
    }
}
