package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ToastView;

public abstract class ActivityVipPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llRenewal;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rightsRecyclerView;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final ToastView toast;

  @NonNull
  public final TextView tvPayProtocol;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipHint;

  protected ActivityVipPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivAvatarVip, ImageView ivVip, LinearLayout llRenewal, SwipeRefreshLayout pullRefresh, RecyclerView recyclerView, RecyclerView rightsRecyclerView, RelativeLayout rlVip, LayoutCustomTitleBinding titleLayout, ToastView toast, TextView tvPayProtocol, TextView tvPrivacy, TextView tvProtocol, TextView tvSure, TextView tvUserName, TextView tvVipContent, TextView tvVipHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivVip = ivVip;
    this.llRenewal = llRenewal;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.rightsRecyclerView = rightsRecyclerView;
    this.rlVip = rlVip;
    this.titleLayout = titleLayout;
    this.toast = toast;
    this.tvPayProtocol = tvPayProtocol;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvSure = tvSure;
    this.tvUserName = tvUserName;
    this.tvVipContent = tvVipContent;
    this.tvVipHint = tvVipHint;
  }

  @NonNull
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipPurchaseBinding>inflateInternal(inflater, R.layout.activity_vip_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVipPurchaseBinding>inflateInternal(inflater, R.layout.activity_vip_purchase, null, false, component);
  }

  public static ActivityVipPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipPurchaseBinding)bind(component, view, R.layout.activity_vip_purchase);
  }
}
