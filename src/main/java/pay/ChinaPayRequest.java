package pay;

import androidx.fragment.app.FragmentManager;

import model.OrderModel;
import pay.dialog.PayBottomSheetDialog;

/** A payment in China: shows the pay sheet with Alipay and WeChat Pay for one order. */
public final class ChinaPayRequest {
    private final OrderModel.SingleOrder order;

    private ChinaPayRequest(OrderModel.SingleOrder order) {
        this.order = order;
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;
        PayBottomSheetDialog dialog = new PayBottomSheetDialog();
        dialog.setVipMode(false);
        dialog.setSingleOrder(order);
        dialog.show(fragmentManager, "ChinaPayRequest");
    }

    public static final class Builder {
        private String identityToken;
        private String productJson;
        private boolean subscription;
        private String merchant;
        private String wechatAppId;
        private String price;

        public Builder identityToken(String identityToken) {
            this.identityToken = identityToken;
            return this;
        }

        public Builder productJson(String productJson) {
            this.productJson = productJson;
            return this;
        }

        public Builder subscription(boolean subscription) {
            this.subscription = subscription;
            return this;
        }

        /** The merchant the order is made out to; the server knows it from the products, so it is not sent. */
        public Builder merchant(String merchant) {
            this.merchant = merchant;
            return this;
        }

        public Builder wechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public ChinaPayRequest build() {
            return new ChinaPayRequest(new OrderModel.SingleOrder(identityToken, productJson, price, subscription, wechatAppId));
        }
    }
}
