package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountActivityAccountBinderBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.FrameLayout bindContainer;

    private WxaccountActivityAccountBinderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.FrameLayout bindContainer) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.bindContainer = bindContainer;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountActivityAccountBinderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountActivityAccountBinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_activity_account_binder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountActivityAccountBinderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.bind_container;
            android.widget.FrameLayout bindContainer = ViewBindings.findChildViewById(rootView, id);
            if (bindContainer == null) {
                break missingId;
            }
            return new WxaccountActivityAccountBinderBinding((android.widget.LinearLayout) rootView, ivClose, bindContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
