package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountActivityAccountResetPwdBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTabPhone;

    @NonNull
    public final android.widget.TextView tvTabEmail;

    @NonNull
    public final android.widget.FrameLayout flContainer;

    private WxaccountActivityAccountResetPwdBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvTabPhone, @NonNull android.widget.TextView tvTabEmail, @NonNull android.widget.FrameLayout flContainer) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvTabPhone = tvTabPhone;
        this.tvTabEmail = tvTabEmail;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountActivityAccountResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountActivityAccountResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_activity_account_reset_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountActivityAccountResetPwdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_tab_phone;
            android.widget.TextView tvTabPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvTabPhone == null) {
                break missingId;
            }
            id = R.id.tv_tab_email;
            android.widget.TextView tvTabEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvTabEmail == null) {
                break missingId;
            }
            id = R.id.fl_container;
            android.widget.FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }
            return new WxaccountActivityAccountResetPwdBinding((android.widget.LinearLayout) rootView, ivClose, tvTitle, tvTabPhone, tvTabEmail, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
