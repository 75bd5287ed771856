package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class WindowVipLimitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvTitle;

  protected WindowVipLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg, TextView tvClose, TextView tvGuide, TextView tvHint, TextView tvOpenVip, TextView tvOr, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvClose = tvClose;
    this.tvGuide = tvGuide;
    this.tvHint = tvHint;
    this.tvOpenVip = tvOpenVip;
    this.tvOr = tvOr;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WindowVipLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowVipLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowVipLimitBinding>inflateInternal(inflater, R.layout.window_vip_limit, root, attachToRoot, component);
  }

  @NonNull
  public static WindowVipLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowVipLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WindowVipLimitBinding>inflateInternal(inflater, R.layout.window_vip_limit, null, false, component);
  }

  public static WindowVipLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowVipLimitBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowVipLimitBinding)bind(component, view, R.layout.window_vip_limit);
  }
}
