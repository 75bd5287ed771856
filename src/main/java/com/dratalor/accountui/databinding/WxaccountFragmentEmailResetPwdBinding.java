package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountFragmentEmailResetPwdBinding implements ViewBinding {
    @NonNull
    private final android.widget.ScrollView rootView;

    @NonNull
    public final android.widget.EditText etEmail;

    @NonNull
    public final android.widget.ImageView ivClearEmailIcon;

    @NonNull
    public final android.widget.EditText etEmailCaptcha;

    @NonNull
    public final android.widget.TextView tvEmailGet;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.ImageView ivClearEmailPwdIcon;

    @NonNull
    public final android.widget.ImageView ivPwdIcon;

    @NonNull
    public final android.widget.TextView tvSubmit;

    private WxaccountFragmentEmailResetPwdBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.EditText etEmail, @NonNull android.widget.ImageView ivClearEmailIcon, @NonNull android.widget.EditText etEmailCaptcha, @NonNull android.widget.TextView tvEmailGet, @NonNull android.widget.EditText etPassword, @NonNull android.widget.ImageView ivClearEmailPwdIcon, @NonNull android.widget.ImageView ivPwdIcon, @NonNull android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.ivClearEmailIcon = ivClearEmailIcon;
        this.etEmailCaptcha = etEmailCaptcha;
        this.tvEmailGet = tvEmailGet;
        this.etPassword = etPassword;
        this.ivClearEmailPwdIcon = ivClearEmailPwdIcon;
        this.ivPwdIcon = ivPwdIcon;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountFragmentEmailResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountFragmentEmailResetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_fragment_email_reset_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountFragmentEmailResetPwdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_email;
            android.widget.EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.iv_clear_email_icon;
            android.widget.ImageView ivClearEmailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearEmailIcon == null) {
                break missingId;
            }
            id = R.id.et_email_captcha;
            android.widget.EditText etEmailCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etEmailCaptcha == null) {
                break missingId;
            }
            id = R.id.tv_email_get;
            android.widget.TextView tvEmailGet = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailGet == null) {
                break missingId;
            }
            id = R.id.et_password;
            android.widget.EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.iv_clear_email_pwd_icon;
            android.widget.ImageView ivClearEmailPwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearEmailPwdIcon == null) {
                break missingId;
            }
            id = R.id.iv_pwd_icon;
            android.widget.ImageView ivPwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPwdIcon == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            return new WxaccountFragmentEmailResetPwdBinding((android.widget.ScrollView) rootView, etEmail, ivClearEmailIcon, etEmailCaptcha, tvEmailGet, etPassword, ivClearEmailPwdIcon, ivPwdIcon, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
