package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class DialogConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectHint;

  protected DialogConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivConnect, ImageView ivLoading, LinearLayout llConnect, LinearLayout llConnecting, LinearLayout llContent, TextView tvConnect, TextView tvConnectHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnect = ivConnect;
    this.ivLoading = ivLoading;
    this.llConnect = llConnect;
    this.llConnecting = llConnecting;
    this.llContent = llContent;
    this.tvConnect = tvConnect;
    this.tvConnectHint = tvConnectHint;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConnectBinding>inflateInternal(inflater, R.layout.dialog_connect, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogConnectBinding>inflateInternal(inflater, R.layout.dialog_connect, null, false, component);
  }

  public static DialogConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConnectBinding)bind(component, view, R.layout.dialog_connect);
  }
}
