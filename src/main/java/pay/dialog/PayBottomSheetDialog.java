/*
 * A Material bottom sheet that shows a formatted price and up to two payment rows. It switches
 * provider pair by vipMode: PayPal and Google Pay for subscriptionInfo, or Alipay and WeChat Pay
 * for singleOrder. Callers set the mode, the models and an optional DismissCallback before the
 * view is created, because onCreateView wires the clicks and calls refreshOptions only once.
 * onStart sizes the sheet to its content. Each row click checks the network, launches its
 * provider, clears the callback and dismisses, so onDismiss notifies the callback only when the
 * sheet closes without a row click having started a payment.
 */
package pay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.common.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.pelnemex.apowergreen.R;
import model.OrderModel;
import model.SubscriptionModel;
import payment.AliPayLogic;
import payment.GooglePayLogic;
import payment.GooglePayLogic2;
import payment.PayPalPayLogic;
import payment.WeChatPayLogic;
import app.custom.CustomDataBuilder;

public class PayBottomSheetDialog extends BottomSheetDialogFragment {
    private boolean vipMode;
    private OrderModel.SingleOrder singleOrder;
    private SubscriptionModel.SubscriptionInfo subscriptionInfo;

    private TextView priceText;
    private RelativeLayout payButton;
    private RelativeLayout subscriptionButton;
    private ImageView singleIcon;
    private ImageView subscriptionIcon;
    private TextView singleTitle;
    private TextView subscriptionTitle;
    private View divider;
    /**
     * Notified from onDismiss; set to null by each row click that launches a payment, so those
     * closes do not reach it.
     */
    private DismissCallback dismissCallback;

    /**
     * The inflated content; fitSheetHeight measures it and treats its parent as the sheet
     * container.
     */
    private View rootView;

    private void initView() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the sheet stays open and only a toast is shown; the toast is
                // skipped when the fragment has no activity.
                if (!NetWorkUtil.isConnectNet(getContext())) {
                    if (getActivity() != null) {
                        ToastUtil.showSafe(getContext(), R.string.network_unavailable);
                    }
                    return;
                }
                if (isVipMode()) {
                    openSubscription();
                } else {
                    paySingle();
                }
                // Cleared before dismiss() so that onDismiss does not report this close to the
                // callback.
                dismissCallback = null;
                dismiss();
            }
        });

        subscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断网络是否连接
                if (!NetWorkUtil.isConnectNet(getContext())) {
                    if (getActivity() != null) {
                        ToastUtil.showSafe(getContext(), R.string.network_unavailable);
                    }
                    return;
                }
                // Second row: Google Pay in VIP mode, WeChat Pay otherwise, followed by the same
                // clear-then-dismiss order.
                if (isVipMode()) {
                    paySubscription();
                } else {
                    payWithTransfer();
                }
                dismissCallback = null;
                dismiss();
            }
        });
    }

    // shrinks the text before the first digit and after the number
    private SpannableStringBuilder formatPrice(String price) {
        // Strips ".00", then sets first to the index of the first digit and last to the first
        // non-digit after it. For "$12.00/mo" the text becomes "$12/mo", first is 1 and last is 3.
        // The "$" is then drawn at half size and "/mo" at 0.6 size. For "$9.99" the dot starts the
        // trailing part, so ".99" is shrunk. Any exception, such as a null price, makes it return
        // null.
        try {
            price = price.replace(".00", "");
            int first = -1, last = -1;
            for (int i = 0; i < price.length(); i++) {
                if (Character.isDigit(price.charAt(i)) && first == -1) {
                    first = i;
                }
                if (!Character.isDigit(price.charAt(i)) && first != -1 && last == -1) {
                    last = i;
                }
            }
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(price);
            spanBuilder.setSpan(new RelativeSizeSpan(0.5f), 0, first == -1 ? 0 : first, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new RelativeSizeSpan(0.6f), last == -1 ? price.length() : last, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanBuilder;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 计算弹窗总高度
     */
    private void fitSheetHeight() {
        // Does nothing before onCreateView has produced the content.
        if (rootView == null) {
            return;
        }
        // The content's parent is the sheet container whose BottomSheetBehavior controls the peek
        // height. This runs from onStart, when the dialog has already attached the content.
        View view = (View) rootView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        //测量
        rootView.measure(0, 0);
        // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the content's natural
        // height. Using it as the peek height opens the sheet with all of its content visible.
        behavior.setPeekHeight(rootView.getMeasuredHeight());
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // Pins the sheet container to the top, centred horizontally, inside its CoordinatorLayout.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(layoutParams);
    }

    // true hides the subscription option together with the divider
    private void setSubscriptionVisible(boolean boo) {
        if (boo) {
            subscriptionButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            subscriptionButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    // true hides the single payment option together with the divider
    private void setSingleVisible(boolean boo) {
        if (boo) {
            payButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            payButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures the rows from vipMode. It runs once from onCreateView, so setter calls made
     * afterwards do not change what is shown. In VIP mode both rows are first made visible and
     * then subscriptionInfo's flags may hide them; a null subscriptionInfo leaves the price unset
     * and both rows visible.
     */
    private void refreshOptions() {
        if (isVipMode()) {
            subscriptionButton.setVisibility(View.VISIBLE);
            subscriptionIcon.setImageResource(R.drawable.ic_google_pay);
            subscriptionTitle.setText(R.string.google_pay);

            payButton.setVisibility(View.VISIBLE);
            singleIcon.setImageResource(R.drawable.ic_paypal);
            singleTitle.setText(R.string.paypal);

            if (subscriptionInfo != null) {
                setPriceText(subscriptionInfo.getPriceText());
                setSubscriptionVisible(subscriptionInfo.isSubscriptionHidden());
                // Runs last, so the shared divider follows isSingleHidden unless the subscription
                // row is hidden, which keeps the divider hidden.
                setSingleVisible(subscriptionInfo.isSingleHidden());
                if (subscriptionInfo.isSubscriptionHidden()) {
                    divider.setVisibility(View.GONE);
                }
            }
        } else {
            if (singleOrder != null) {
                setPriceText(singleOrder.getPriceText());
            }
            singleIcon.setImageResource(R.drawable.ic_alipay);
            singleTitle.setText(R.string.alipay);

            // A single-only order hides the WeChat row and the divider. A null order, or one not
            // marked single-only, keeps both visible.
            if (singleOrder != null && singleOrder.isSingleOnly()) {
                subscriptionButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                subscriptionButton.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            subscriptionIcon.setImageResource(R.drawable.ic_wechat);
            subscriptionTitle.setText(R.string.wechat);
        }
    }

    public void paySingle() {
        Activity activity = getActivity();
        // Returns silently if the fragment is detached or its activity is finishing, so no payment
        // flow starts from that activity.
        if (activity == null || activity.isFinishing()) return;
        AliPayLogic aliPayLogic = new AliPayLogic(getActivity());
        aliPayLogic.payAsync(singleOrder.getToken(), singleOrder.getProductJson(), singleOrder.isSubscription(), true);
    }

    public void paySubscription() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // Google Pay needs both Play services and the Play app; if either is missing, only a toast
        // is shown.
        if (CustomDataBuilder.isGooglePlayServicesAvailable(activity) && CustomDataBuilder.isGooglePlayInstalled(activity)) {
            // Subscriptions go through GooglePayLogic2, which buys subscriptions and in-app products.
            // One-off products use GooglePayLogic (in-app only).
            if (subscriptionInfo.isSubscription()) {
                GooglePayLogic2 payLogic = new GooglePayLogic2(activity);
                payLogic.startPay(subscriptionInfo.getToken(), subscriptionInfo.getSkuId(), subscriptionInfo.getUserId(), true, subscriptionInfo.getExtra());
            } else {
                GooglePayLogic googlePayLogic = new GooglePayLogic(activity);
                googlePayLogic.pay(subscriptionInfo.getToken(), subscriptionInfo.getSkuId(), subscriptionInfo.getExtra());
            }
        } else {
            ToastUtil.showSafe(activity, R.string.google_pay_unavailable);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is returned, which skips the custom style and the
        // animation.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogStyle);
        if (dialog.getWindow() != null) {
            // Sets the window's enter and exit animation style before the dialog is shown.
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetAnimation;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching to it; the dialog attaches it later,
        // and only then can fitSheetHeight reach its parent.
        rootView = inflater.inflate(R.layout.dialog_pay_bottom_sheet, container, false);
        priceText = rootView.findViewById(R.id.tv_price);

        payButton = rootView.findViewById(R.id.rl_sheet_single);
        subscriptionButton = rootView.findViewById(R.id.rl_sheet_subscription);

        singleIcon = rootView.findViewById(R.id.iv_sheet_single);
        subscriptionIcon = rootView.findViewById(R.id.iv_sheet_subscription);

        singleTitle = rootView.findViewById(R.id.tv_sheet_single);
        subscriptionTitle = rootView.findViewById(R.id.tv_sheet_subscription);

        divider = rootView.findViewById(R.id.v_divider);
        initView();
        refreshOptions();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null after a row click launched a payment, so the callback hears only other dismissals.
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs on every start, after the dialog has attached the content.
        fitSheetHeight();
    }

    public void openSubscription() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        PayPalPayLogic payPalPayLogic = new PayPalPayLogic(activity);
        // In VIP mode the first row pays through PayPal with subscriptionInfo's token, SKU and
        // extra data.
        payPalPayLogic.startPay(subscriptionInfo.getToken(), subscriptionInfo.getSkuId(), subscriptionInfo.getExtra());
    }

    public void setPriceText(String price) {
        if (priceText != null) {
            // The text goes through formatPrice; a null result from it is passed straight to
            // setText.
            SpannableStringBuilder spanBuilder = formatPrice(price);
            priceText.setText(spanBuilder);
        }
    }

    public void payWithTransfer() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // WeChat Pay needs the app installed; otherwise only a toast appears.
        if (CustomDataBuilder.isWeChatInstalled(activity)) {
            WeChatPayLogic weChatPayLogic = new WeChatPayLogic(activity);
            weChatPayLogic.startPay(singleOrder.getToken(), singleOrder.getProductJson(), singleOrder.getToken(), singleOrder.getWechatAppId());
        } else {
            ToastUtil.showSafe(getContext(), R.string.wechat_not_installed);
        }
    }

    public boolean isVipMode() {
        return vipMode;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * These setters take effect only when called before onCreateView, since the content is filled
     * once there.
     */
    public void setSingleOrder(OrderModel.SingleOrder singleOrder) {
        this.singleOrder = singleOrder;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setVipMode(boolean vipMode) {
        this.vipMode = vipMode;
    }

    public void setSubscriptionInfo(SubscriptionModel.SubscriptionInfo subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

}
