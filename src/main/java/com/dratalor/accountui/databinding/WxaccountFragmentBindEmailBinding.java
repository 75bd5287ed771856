package com.dratalor.accountui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.apowergreen.R;

public final class WxaccountFragmentBindEmailBinding implements ViewBinding {
    @NonNull
    private final android.widget.ScrollView rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.RelativeLayout rlCountry;

    @NonNull
    public final android.widget.TextView tvCountry;

    @NonNull
    public final android.widget.EditText etEmail;

    @NonNull
    public final android.widget.TextView tvSubmit;

    private WxaccountFragmentBindEmailBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.RelativeLayout rlCountry, @NonNull android.widget.TextView tvCountry, @NonNull android.widget.EditText etEmail, @NonNull android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.rlCountry = rlCountry;
        this.tvCountry = tvCountry;
        this.etEmail = etEmail;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountFragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountFragmentBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_fragment_bind_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountFragmentBindEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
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
            id = R.id.tv_submit;
            android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            return new WxaccountFragmentBindEmailBinding((android.widget.ScrollView) rootView, tvTitle, rlCountry, tvCountry, etEmail, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
