package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountFragmentRegisterPhoneBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout llCountryCode;

    @NonNull
    public final android.widget.TextView tvCountryCode;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.ImageView ivClearPhoneIcon;

    @NonNull
    public final android.view.View vSpace;

    @NonNull
    public final android.widget.EditText etSetPassword;

    @NonNull
    public final android.widget.ImageView ivClearPhonePwdIcon;

    @NonNull
    public final android.widget.ImageView ivSetPwdIcon;

    private WxaccountFragmentRegisterPhoneBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout llCountryCode, @NonNull android.widget.TextView tvCountryCode, @NonNull android.widget.EditText etPhone, @NonNull android.widget.ImageView ivClearPhoneIcon, @NonNull android.view.View vSpace, @NonNull android.widget.EditText etSetPassword, @NonNull android.widget.ImageView ivClearPhonePwdIcon, @NonNull android.widget.ImageView ivSetPwdIcon) {
        this.rootView = rootView;
        this.llCountryCode = llCountryCode;
        this.tvCountryCode = tvCountryCode;
        this.etPhone = etPhone;
        this.ivClearPhoneIcon = ivClearPhoneIcon;
        this.vSpace = vSpace;
        this.etSetPassword = etSetPassword;
        this.ivClearPhonePwdIcon = ivClearPhonePwdIcon;
        this.ivSetPwdIcon = ivSetPwdIcon;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountFragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountFragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_fragment_register_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountFragmentRegisterPhoneBinding bind(@NonNull View rootView) {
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
            id = R.id.v_space;
            android.view.View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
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
            return new WxaccountFragmentRegisterPhoneBinding((android.widget.LinearLayout) rootView, llCountryCode, tvCountryCode, etPhone, ivClearPhoneIcon, vSpace, etSetPassword, ivClearPhonePwdIcon, ivSetPwdIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
