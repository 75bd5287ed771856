package com.pelnemex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.apowergreen.ui.web.FixedWebView;

import com.pelnemex.apowergreen.R;

public final class WxaccountActivityAccountPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixedWebView fwvWebView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ProgressBar pbProgressBar;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private WxaccountActivityAccountPolicyBinding(@NonNull LinearLayout rootView,
            @NonNull FixedWebView fwvWebView, @NonNull ImageView ivLeft,
            @NonNull ProgressBar pbProgressBar, @NonNull RelativeLayout rlTitleBar,
            @NonNull View statusBar, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fwvWebView = fwvWebView;
        this.ivLeft = ivLeft;
        this.pbProgressBar = pbProgressBar;
        this.rlTitleBar = rlTitleBar;
        this.statusBar = statusBar;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountActivityAccountPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountActivityAccountPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wxaccount_activity_account_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountActivityAccountPolicyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.fwv_web_view;
            FixedWebView fwvWebView = ViewBindings.findChildViewById(rootView, id);
            if (fwvWebView == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.pb_progress_bar;
            ProgressBar pbProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pbProgressBar == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new WxaccountActivityAccountPolicyBinding((LinearLayout) rootView, fwvWebView,
                    ivLeft, pbProgressBar, rlTitleBar, statusBar, tvRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
