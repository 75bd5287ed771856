package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountFragmentRegisterEmailBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.RelativeLayout rlCountry;

    @NonNull
    public final android.widget.TextView tvCountry;

    @NonNull
    public final android.widget.EditText etEmail;

    @NonNull
    public final android.widget.ImageView ivClearEmailIcon;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.ImageView ivClearEmailPwdIcon;

    @NonNull
    public final android.widget.ImageView ivPwdIcon;

    private WxaccountFragmentRegisterEmailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RelativeLayout rlCountry, @NonNull android.widget.TextView tvCountry, @NonNull android.widget.EditText etEmail, @NonNull android.widget.ImageView ivClearEmailIcon, @NonNull android.widget.EditText etPassword, @NonNull android.widget.ImageView ivClearEmailPwdIcon, @NonNull android.widget.ImageView ivPwdIcon) {
        this.rootView = rootView;
        this.rlCountry = rlCountry;
        this.tvCountry = tvCountry;
        this.etEmail = etEmail;
        this.ivClearEmailIcon = ivClearEmailIcon;
        this.etPassword = etPassword;
        this.ivClearEmailPwdIcon = ivClearEmailPwdIcon;
        this.ivPwdIcon = ivPwdIcon;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountFragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountFragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_fragment_register_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountFragmentRegisterEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rl_country;
            android.widget.RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, id);
            if (rlCountry == null) {
                break missingId;
            }
            id = R.id.tv_country;
            android.widget.TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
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
            return new WxaccountFragmentRegisterEmailBinding((android.widget.LinearLayout) rootView, rlCountry, tvCountry, etEmail, ivClearEmailIcon, etPassword, ivClearEmailPwdIcon, ivPwdIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
