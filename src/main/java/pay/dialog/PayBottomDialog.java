/*
 * A full-screen DialogFragment pinned to the bottom that shows a price and two payment rows.
 * onCreateView finds the views, wires the click handlers in initView and then fills icons, titles
 * and price in refreshViews, so the views must exist before either of these runs. vipMode picks
 * the provider pair. In VIP mode the first row starts PayPal and the second starts Google Pay,
 * both for subscriptionInfo. Otherwise the rows start Alipay and WeChat Pay for singleOrder. The
 * window itself is styled later, in onActivityCreated, once the dialog exists.
 */
package pay.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnemex.common.util.ToastUtil;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import model.OrderModel;
import model.SubscriptionModel;
import payment.AliPayLogic;
import payment.GooglePayLogic;
import payment.PayPalPayLogic;
import payment.WeChatPayLogic;
import util.CustomDataBuilder;

public class PayBottomDialog extends DialogFragment {
    private String tag = "PayBottomDialog";
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private TextView priceText;
    private RelativeLayout singleButton;
    private ImageView singleIcon;
    private TextView singleTitle;
    private View divider;
    private RelativeLayout subscriptionButton;
    private ImageView subscriptionIcon;
    private TextView subscriptionTitle;

    /**
     * Selects which provider pair the rows show and launch; read by refreshViews and by both click
     * handlers at click time.
     */
    private boolean vipMode;
    /**
     * Order paid through Alipay or WeChat Pay outside VIP mode; its price is shown only when it is
     * non-null.
     */
    private OrderModel.SingleOrder singleOrder;
    /**
     * Product paid through PayPal or Google Pay in VIP mode; its hidden flag also decides whether
     * the Google Pay row and divider appear.
     */
    private SubscriptionModel.SubscriptionInfo subscriptionInfo;

    // true hides the subscription option together with the divider
    private void setButtonsVisible(boolean boo) {
        if (boo) {
            subscriptionButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            subscriptionButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the dialog window with bottom gravity, no decor padding, a fully transparent
     * background and a full-screen layout. A null window skips all of this styling.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);//设置显示在底部
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void initView() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The first row's action follows vipMode: PayPal via openSubscription in VIP mode, Alipay
        // via paySingle otherwise.
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVipMode()) {
                    openSubscription();
                } else {
                    paySingle();
                }
            }
        });

        // The second row launches Google Pay in VIP mode and WeChat Pay otherwise.
        subscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVipMode()) {
                    paySubscription();
                } else {
                    payWithTransfer();
                }
            }
        });
    }

    /**
     * Runs after initView in onCreateView. Price and second-row visibility are only touched when
     * the matching model is non-null, so a missing model leaves the layout's own defaults in
     * place.
     */
    private void refreshViews() {
        if (isVipMode()) {
            if (subscriptionInfo != null) {
                setPriceText(subscriptionInfo.getPriceText());
                // A true isSubscriptionHidden hides the Google Pay row and the divider while the
                // PayPal row stays as it is.
                setButtonsVisible(subscriptionInfo.isSubscriptionHidden());
            }
            singleIcon.setImageResource(DrawableRes.ic_paypal);
            singleTitle.setText(StringRes.paypal);

            subscriptionIcon.setImageResource(DrawableRes.ic_google_pay);
            subscriptionTitle.setText(StringRes.google_pay);
        } else {
            if (singleOrder != null) {
                setPriceText(singleOrder.getPriceText());
            }
            singleIcon.setImageResource(DrawableRes.ic_alipay);
            singleTitle.setText(StringRes.alipay);

            subscriptionIcon.setImageResource(DrawableRes.ic_wechat);
            subscriptionTitle.setText(StringRes.wechat);
        }
    }

    /**
     * Starts an Alipay payment with singleOrder's product id and name; the trailing true is passed
     * through as given.
     */
    public void paySingle() {
        AliPayLogic aliPayLogic = new AliPayLogic(getActivity());
        aliPayLogic.pay(singleOrder.getProductId(), singleOrder.getProductName(), true);
    }

    public void paySubscription() {
        // Google Pay is tried only when Play services are available; otherwise a toast reports it
        // unavailable and no payment starts.
        if (CustomDataBuilder.isGooglePlayServicesAvailable(getContext())) {
            GooglePayLogic googlePayLogic = new GooglePayLogic(getActivity());
            googlePayLogic.pay(subscriptionInfo.getProductId(), subscriptionInfo.getSkuId(), subscriptionInfo.getExtra());
        } else {
            ToastUtil.showSafe(getContext(), StringRes.google_pay_unavailable);
        }
    }

    public void openSubscription() {
        FragmentActivity activity = getActivity();
        // Returns quietly when the fragment has no activity, since PayPalPayLogic is built from
        // it.
        if (activity == null) return;

        PayPalPayLogic payPalPayLogic = new PayPalPayLogic(activity);
        payPalPayLogic.startPay(subscriptionInfo.getProductId(), subscriptionInfo.getProductName(), subscriptionInfo.getExtra());
    }

    /**
     * Ignored until onCreateView has found the price view.
     */
    public void setPriceText(String price) {
        if (priceText != null) {
            priceText.setText(price);
        }
    }

    public void payWithTransfer() {
        // WeChat Pay needs the WeChat app installed; without it, only a toast is shown.
        if (CustomDataBuilder.isWeChatInstalled(getContext())) {
            WeChatPayLogic weChatPayLogic = new WeChatPayLogic(getActivity());
            weChatPayLogic.pay(singleOrder.getProductId(), singleOrder.getProductName(), singleOrder.getAmount(), singleOrder.getExtra());
        } else {
            ToastUtil.showSafe(getContext(), StringRes.wechat_not_installed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set in onCreate because a DialogFragment applies it when it later builds
        // its dialog. The no-title fullscreen theme lets setupWindow stretch the window over the
        // whole screen.
        super.onCreate(savedInstanceState);
        //设置对话框风格
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here because the dialog and its window exist by this point, and setupWindow needs
        // getDialog() to be non-null.
        setupWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params declared on the XML root are not applied from
        // a container.
        View view = View.inflate(getContext(), LayoutRes.dialog_pay_bottom, null);
        rootLayout = view.findViewById(IdRes.rl_root);
        closeButton = view.findViewById(IdRes.iv_close);
        priceText = view.findViewById(IdRes.tv_price);

        singleButton = view.findViewById(IdRes.rl_single);
        singleIcon = view.findViewById(IdRes.iv_single);
        singleTitle = view.findViewById(IdRes.tv_single);

        divider = view.findViewById(IdRes.v_divider);

        subscriptionButton = view.findViewById(IdRes.rl_subscription);
        subscriptionIcon = view.findViewById(IdRes.iv_subscription);
        subscriptionTitle = view.findViewById(IdRes.tv_subscription);

        // Listeners are attached before the content is filled; both steps rely on the fields found
        // above.
        initView();
        refreshViews();
        return view;
    }

    public boolean isVipMode() {
        return vipMode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
