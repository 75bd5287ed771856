package payment;

/**
 * Holds the pay-result callback of each channel: the VIP screen registers them, the pay logic and
 * the pay screens report to them.
 */
public final class PayCallbackManager {
    /** Result of one payment. The failure forms without a code report as {@link #onFail(String, String)}. */
    public interface PayCallback {
        void onStart();

        void onStartFail();

        void onFail(String code, String message);

        void onCancel();

        void onSuccess(String message);

        default void onFail() {
            onFail("", "");
        }

        default void onFailure() {
            onFail();
        }

        default void onError(String transactionId, String message) {
            onFail(transactionId, message);
        }
    }

    private static final PayCallbackManager INSTANCE = new PayCallbackManager();

    private volatile PayCallback aliPayCallback;
    private volatile PayCallback weChatPayCallback;
    private volatile PayCallback googlePayCallback;
    private volatile PayCallback payPalCallback;

    public static PayCallbackManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getAliPayCallback() {
        return aliPayCallback;
    }

    public void setAliPayCallback(PayCallback callback) {
        aliPayCallback = callback;
    }

    public PayCallback getWeChatPayCallback() {
        return weChatPayCallback;
    }

    public void setWeChatPayCallback(PayCallback callback) {
        weChatPayCallback = callback;
    }

    public PayCallback getGooglePayCallback() {
        return googlePayCallback;
    }

    public void setGooglePayCallback(PayCallback callback) {
        googlePayCallback = callback;
    }

    public PayCallback getPayPalCallback() {
        return payPalCallback;
    }

    public void setPayPalCallback(PayCallback callback) {
        payPalCallback = callback;
    }
}
