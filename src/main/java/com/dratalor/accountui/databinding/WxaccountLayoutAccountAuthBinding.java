package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountLayoutAccountAuthBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivWechat;

    @NonNull
    public final android.widget.ImageView ivQq;

    @NonNull
    public final android.widget.ImageView ivDingtalk;

    private WxaccountLayoutAccountAuthBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivWechat, @NonNull android.widget.ImageView ivQq, @NonNull android.widget.ImageView ivDingtalk) {
        this.rootView = rootView;
        this.ivWechat = ivWechat;
        this.ivQq = ivQq;
        this.ivDingtalk = ivDingtalk;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutAccountAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutAccountAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_layout_account_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutAccountAuthBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_wechat;
            android.widget.ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }
            id = R.id.iv_qq;
            android.widget.ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
            if (ivQq == null) {
                break missingId;
            }
            id = R.id.iv_dingtalk;
            android.widget.ImageView ivDingtalk = ViewBindings.findChildViewById(rootView, id);
            if (ivDingtalk == null) {
                break missingId;
            }
            return new WxaccountLayoutAccountAuthBinding((android.widget.LinearLayout) rootView, ivWechat, ivQq, ivDingtalk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
