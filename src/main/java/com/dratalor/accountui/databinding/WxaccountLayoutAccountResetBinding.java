package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountLayoutAccountResetBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvPsdLogin;

    @NonNull
    public final android.widget.TextView tvMsgLogin;

    @NonNull
    public final android.widget.TextView tvResetPsd;

    private WxaccountLayoutAccountResetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvPsdLogin, @NonNull android.widget.TextView tvMsgLogin, @NonNull android.widget.TextView tvResetPsd) {
        this.rootView = rootView;
        this.tvPsdLogin = tvPsdLogin;
        this.tvMsgLogin = tvMsgLogin;
        this.tvResetPsd = tvResetPsd;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_layout_account_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountResetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_psd_login;
            android.widget.TextView tvPsdLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvPsdLogin == null) {
                break missingId;
            }
            id = R.id.tv_msg_login;
            android.widget.TextView tvMsgLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgLogin == null) {
                break missingId;
            }
            id = R.id.tv_reset_psd;
            android.widget.TextView tvResetPsd = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPsd == null) {
                break missingId;
            }
            return new WxaccountLayoutAccountResetBinding((android.widget.LinearLayout) rootView, tvPsdLogin, tvMsgLogin, tvResetPsd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
