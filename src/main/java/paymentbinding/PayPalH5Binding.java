package paymentbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.apowergreen.R;

/** View binding of R.layout.activity_paypal_h5's title bar. */
public final class PayPalH5Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView rightView;

    @NonNull
    public final TextView titleView;

    private PayPalH5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton, @NonNull TextView rightView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rightView = rightView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayPalH5Binding bind(@NonNull View rootView) {
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        TextView rightView = ViewBindings.findChildViewById(rootView, R.id.right_view);
        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
        if (backButton == null || rightView == null || titleView == null) {
            throw new NullPointerException("Missing required view in activity_paypal_h5");
        }
        return new PayPalH5Binding((RelativeLayout) rootView, backButton, rightView, titleView);
    }
}
