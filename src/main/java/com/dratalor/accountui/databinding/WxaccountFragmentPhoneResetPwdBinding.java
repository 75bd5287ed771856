package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountFragmentPhoneResetPwdBinding implements ViewBinding {
    @NonNull
    private final android.widget.ScrollView rootView;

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
    public final android.widget.EditText etSetPassword;

    @NonNull
    public final android.widget.ImageView ivClearPhonePwdIcon;

    @NonNull
    public final android.widget.ImageView ivSetPwdIcon;

    @NonNull
    public final android.widget.TextView tvSubmit;

    private WxaccountFragmentPhoneResetPwdBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.LinearLayout llCountryCode, @NonNull android.widget.TextView tvCountryCode, @NonNull android.widget.EditText etPhone, @NonNull android.widget.ImageView ivClearPhoneIcon, @NonNull android.widget.EditText etCaptcha, @NonNull android.widget.TextView tvGet, @NonNull android.widget.EditText etSetPassword, @NonNull android.widget.ImageView ivClearPhonePwdIcon, @NonNull android.widget.ImageView ivSetPwdIcon, @NonNull android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.llCountryCode = llCountryCode;
        this.tvCountryCode = tvCountryCode;
        this.etPhone = etPhone;
        this.ivClearPhoneIcon = ivClearPhoneIcon;
        this.etCaptcha = etCaptcha;
        this.tvGet = tvGet;
        this.etSetPassword = etSetPassword;
        this.ivClearPhonePwdIcon = ivClearPhonePwdIcon;
        this.ivSetPwdIcon = ivSetPwdIcon;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountFragmentPhoneResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountFragmentPhoneResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_fragment_phone_reset_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountFragmentPhoneResetPwdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            id = R.id.et_set_password;
            android.widget.EditText etSetPassword = ViewBindings.findChildViewById(rootView, id);
            if (etSetPassword == null) {
                break missingId;
            }
            id = R.id.iv_clear_phone_pwd_icon;
            android.widget.ImageView ivClearPhonePwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPhonePwdIcon == null) {
                break missingId;
            }
            id = R.id.iv_set_pwd_icon;
            android.widget.ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSetPwdIcon == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            return new WxaccountFragmentPhoneResetPwdBinding((android.widget.ScrollView) rootView, llCountryCode, tvCountryCode, etPhone, ivClearPhoneIcon, etCaptcha, tvGet, etSetPassword, ivClearPhonePwdIcon, ivSetPwdIcon, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
