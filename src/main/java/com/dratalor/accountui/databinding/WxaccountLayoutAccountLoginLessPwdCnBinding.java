package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountLayoutAccountLoginLessPwdCnBinding implements ViewBinding {
    @NonNull
    private final android.widget.ScrollView rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.LinearLayout llCountryCode;

    @NonNull
    public final android.widget.TextView tvCountryCode;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.ImageView ivClearPhoneIcon;

    @NonNull
    public final android.widget.EditText etCaptcha;

    @NonNull
    public final android.widget.TextView tvGet;

    @NonNull
    public final com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding includeAccountResetPassword;

    @NonNull
    public final android.widget.TextView tvLogin;

    @NonNull
    public final android.widget.ImageView ivCheckBox;

    @NonNull
    public final android.widget.TextView tvPolicy;

    @NonNull
    public final com.pelnemex.account.ui.widget.PrivacyToastView ptvToast;

    @NonNull
    public final com.dratalor.accountui.databinding.WxaccountLayoutAccountAuthBinding includeAccountAuth;

    private WxaccountLayoutAccountLoginLessPwdCnBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.LinearLayout llCountryCode, @NonNull android.widget.TextView tvCountryCode, @NonNull android.widget.EditText etPhone, @NonNull android.widget.ImageView ivClearPhoneIcon, @NonNull android.widget.EditText etCaptcha, @NonNull android.widget.TextView tvGet, @NonNull com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding includeAccountResetPassword, @NonNull android.widget.TextView tvLogin, @NonNull android.widget.ImageView ivCheckBox, @NonNull android.widget.TextView tvPolicy, @NonNull com.pelnemex.account.ui.widget.PrivacyToastView ptvToast, @NonNull com.dratalor.accountui.databinding.WxaccountLayoutAccountAuthBinding includeAccountAuth) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.llCountryCode = llCountryCode;
        this.tvCountryCode = tvCountryCode;
        this.etPhone = etPhone;
        this.ivClearPhoneIcon = ivClearPhoneIcon;
        this.etCaptcha = etCaptcha;
        this.tvGet = tvGet;
        this.includeAccountResetPassword = includeAccountResetPassword;
        this.tvLogin = tvLogin;
        this.ivCheckBox = ivCheckBox;
        this.tvPolicy = tvPolicy;
        this.ptvToast = ptvToast;
        this.includeAccountAuth = includeAccountAuth;
    }

    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountLoginLessPwdCnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginLessPwdCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_layout_account_login_less_pwd_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginLessPwdCnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ll_country_code;
            android.widget.LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (llCountryCode == null) {
                break missingId;
            }
            id = R.id.tv_country_code;
            android.widget.TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }
            id = R.id.et_phone;
            android.widget.EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.iv_clear_phone_icon;
            android.widget.ImageView ivClearPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPhoneIcon == null) {
                break missingId;
            }
            id = R.id.et_captcha;
            android.widget.EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etCaptcha == null) {
                break missingId;
            }
            id = R.id.tv_get;
            android.widget.TextView tvGet = ViewBindings.findChildViewById(rootView, id);
            if (tvGet == null) {
                break missingId;
            }
            id = R.id.include_account_reset_password;
            View includeAccountResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (includeAccountResetPassword == null) {
                break missingId;
            }
            com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding includeAccountResetPasswordBinding = com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding.bind(includeAccountResetPassword);
            id = R.id.tv_login;
            android.widget.TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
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
            id = R.id.include_account_auth;
            View includeAccountAuth = ViewBindings.findChildViewById(rootView, id);
            if (includeAccountAuth == null) {
                break missingId;
            }
            com.dratalor.accountui.databinding.WxaccountLayoutAccountAuthBinding includeAccountAuthBinding = com.dratalor.accountui.databinding.WxaccountLayoutAccountAuthBinding.bind(includeAccountAuth);
            return new WxaccountLayoutAccountLoginLessPwdCnBinding((android.widget.ScrollView) rootView, tvTitle, llCountryCode, tvCountryCode, etPhone, ivClearPhoneIcon, etCaptcha, tvGet, includeAccountResetPasswordBinding, tvLogin, ivCheckBox, tvPolicy, ptvToast, includeAccountAuthBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
