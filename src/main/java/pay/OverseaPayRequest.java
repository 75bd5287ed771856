package pay;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import model.SubscriptionModel;
import pay.dialog.PayBottomSheetDialog;

/** A payment outside China: shows the pay sheet with PayPal and Google Pay for one product. */
public final class OverseaPayRequest {
    private final SubscriptionModel.SubscriptionInfo info;

    private OverseaPayRequest(SubscriptionModel.SubscriptionInfo info) {
        this.info = info;
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;
        PayBottomSheetDialog dialog = new PayBottomSheetDialog();
        dialog.setVipMode(true);
        dialog.setSubscriptionInfo(info);
        dialog.show(fragmentManager, "OverseaPayRequest");
    }

    public static final class Builder {
        private String identityToken;
        private boolean subscription;
        private boolean autoRenew;
        private boolean sandbox;
        private String userId;
        private String googleSku;
        private String price;

        public Builder identityToken(String identityToken) {
            this.identityToken = identityToken;
            return this;
        }

        public Builder subscription(boolean subscription) {
            this.subscription = subscription;
            return this;
        }

        public Builder autoRenew(boolean autoRenew) {
            this.autoRenew = autoRenew;
            return this;
        }

        public Builder sandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder googleSku(String googleSku) {
            this.googleSku = googleSku;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        /** autoRenew and sandbox travel with the order as extra fields. */
        public OverseaPayRequest build() {
            Map<String, String> extra = new HashMap<>();
            extra.put("auto_renew", autoRenew ? "1" : "0");
            extra.put("sandbox", sandbox ? "1" : "0");
            return new OverseaPayRequest(new SubscriptionModel.SubscriptionInfo(identityToken, userId, googleSku, price, subscription, extra));
        }
    }
}
