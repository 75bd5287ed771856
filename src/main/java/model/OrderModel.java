package model;

/** Orders the China pay sheet (Alipay, WeChat Pay) pays. */
public final class OrderModel {
    private OrderModel() {
    }

    /** One order: the payer's token, the order JSON ({"product":[...]}), its price and kind. */
    public static final class SingleOrder {
        private final String token;
        private final String productJson;
        private final String priceText;
        private final boolean subscription;
        private final String wechatAppId;

        public SingleOrder(String token, String productJson, String priceText, boolean subscription, String wechatAppId) {
            this.token = token;
            this.productJson = productJson;
            this.priceText = priceText;
            this.subscription = subscription;
            this.wechatAppId = wechatAppId;
        }

        public String getToken() {
            return token;
        }

        public String getProductJson() {
            return productJson;
        }

        public String getPriceText() {
            return priceText;
        }

        public boolean isSubscription() {
            return subscription;
        }

        /** A subscription is signed with Alipay only; WeChat Pay takes one-off orders. */
        public boolean isSingleOnly() {
            return subscription;
        }

        public String getWechatAppId() {
            return wechatAppId;
        }
    }
}
