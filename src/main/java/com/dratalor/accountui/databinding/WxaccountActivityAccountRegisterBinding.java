package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountActivityAccountRegisterBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.LinearLayout llTab;

    @NonNull
    public final android.widget.TextView tvTabPhone;

    @NonNull
    public final android.widget.TextView tvTabEmail;

    @NonNull
    public final android.widget.FrameLayout flContainer;

    @NonNull
    public final android.widget.TextView tvRegister;

    @NonNull
    public final android.widget.ImageView ivCheckBox;

    @NonNull
    public final android.widget.TextView tvPolicy;

    @NonNull
    public final com.pelnemex.account.ui.widget.PrivacyToastView ptvToast;

    @NonNull
    public final android.widget.TextView tvLogin;

    @NonNull
    public final android.widget.LinearLayout llLoginEn;

    @NonNull
    public final android.widget.TextView tvLoginEn;

    private WxaccountActivityAccountRegisterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.LinearLayout llTab, @NonNull android.widget.TextView tvTabPhone, @NonNull android.widget.TextView tvTabEmail, @NonNull android.widget.FrameLayout flContainer, @NonNull android.widget.TextView tvRegister, @NonNull android.widget.ImageView ivCheckBox, @NonNull android.widget.TextView tvPolicy, @NonNull com.pelnemex.account.ui.widget.PrivacyToastView ptvToast, @NonNull android.widget.TextView tvLogin, @NonNull android.widget.LinearLayout llLoginEn, @NonNull android.widget.TextView tvLoginEn) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.llTab = llTab;
        this.tvTabPhone = tvTabPhone;
        this.tvTabEmail = tvTabEmail;
        this.flContainer = flContainer;
        this.tvRegister = tvRegister;
        this.ivCheckBox = ivCheckBox;
        this.tvPolicy = tvPolicy;
        this.ptvToast = ptvToast;
        this.tvLogin = tvLogin;
        this.llLoginEn = llLoginEn;
        this.tvLoginEn = tvLoginEn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_activity_account_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountActivityAccountRegisterBinding bind(@NonNull View rootView) {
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
            id = R.id.ll_tab;
            android.widget.LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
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
            id = R.id.tv_register;
            android.widget.TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }
            id = R.id.iv_check_box;
            android.widget.ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckBox == null) {
                break missingId;
            }
            id = R.id.tv_policy;
            android.widget.TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }
            id = R.id.ptv_toast;
            com.pelnemex.account.ui.widget.PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
            if (ptvToast == null) {
                break missingId;
            }
            id = R.id.tv_login;
            android.widget.TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.ll_login_en;
            android.widget.LinearLayout llLoginEn = ViewBindings.findChildViewById(rootView, id);
            if (llLoginEn == null) {
                break missingId;
            }
            id = R.id.tv_login_en;
            android.widget.TextView tvLoginEn = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginEn == null) {
                break missingId;
            }
            return new WxaccountActivityAccountRegisterBinding((android.widget.LinearLayout) rootView, ivClose, tvTitle, llTab, tvTabPhone, tvTabEmail, flContainer, tvRegister, ivCheckBox, tvPolicy, ptvToast, tvLogin, llLoginEn, tvLoginEn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
