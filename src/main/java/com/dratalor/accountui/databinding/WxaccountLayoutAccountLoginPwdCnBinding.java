package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountLayoutAccountLoginPwdCnBinding implements ViewBinding {
    @NonNull
    private final android.widget.ScrollView rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.EditText etAccount;

    @NonNull
    public final android.widget.ImageView ivClearAccountIcon;

    @NonNull
    public final android.widget.EditText etPassword;

    @NonNull
    public final android.widget.ImageView ivClearPasswordIcon;

    @NonNull
    public final android.widget.ImageView ivSetPwdIcon;

    @NonNull
    public final com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding layoutAccountReset;

    @NonNull
    public final android.widget.TextView tvLogin;

    @NonNull
    public final android.widget.ImageView ivCheckBox;

    @NonNull
    public final android.widget.TextView tvPolicy;

    @NonNull
    public final com.pelnemex.account.ui.widget.PrivacyToastView ptvToast;

    private WxaccountLayoutAccountLoginPwdCnBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.EditText etAccount, @NonNull android.widget.ImageView ivClearAccountIcon, @NonNull android.widget.EditText etPassword, @NonNull android.widget.ImageView ivClearPasswordIcon, @NonNull android.widget.ImageView ivSetPwdIcon, @NonNull com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding layoutAccountReset, @NonNull android.widget.TextView tvLogin, @NonNull android.widget.ImageView ivCheckBox, @NonNull android.widget.TextView tvPolicy, @NonNull com.pelnemex.account.ui.widget.PrivacyToastView ptvToast) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etAccount = etAccount;
        this.ivClearAccountIcon = ivClearAccountIcon;
        this.etPassword = etPassword;
        this.ivClearPasswordIcon = ivClearPasswordIcon;
        this.ivSetPwdIcon = ivSetPwdIcon;
        this.layoutAccountReset = layoutAccountReset;
        this.tvLogin = tvLogin;
        this.ivCheckBox = ivCheckBox;
        this.tvPolicy = tvPolicy;
        this.ptvToast = ptvToast;
    }

    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdCnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdCnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_layout_account_login_pwd_cn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountLoginPwdCnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.et_account;
            android.widget.EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }
            id = R.id.iv_clear_account_icon;
            android.widget.ImageView ivClearAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearAccountIcon == null) {
                break missingId;
            }
            id = R.id.et_password;
            android.widget.EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.iv_clear_password_icon;
            android.widget.ImageView ivClearPasswordIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPasswordIcon == null) {
                break missingId;
            }
            id = R.id.iv_set_pwd_icon;
            android.widget.ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSetPwdIcon == null) {
                break missingId;
            }
            id = R.id.layout_account_reset;
            View layoutAccountReset = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountReset == null) {
                break missingId;
            }
            com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding layoutAccountResetBinding = com.dratalor.accountui.databinding.WxaccountLayoutAccountResetBinding.bind(layoutAccountReset);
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
            return new WxaccountLayoutAccountLoginPwdCnBinding((android.widget.ScrollView) rootView, tvTitle, etAccount, ivClearAccountIcon, etPassword, ivClearPasswordIcon, ivSetPwdIcon, layoutAccountResetBinding, tvLogin, ivCheckBox, tvPolicy, ptvToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
