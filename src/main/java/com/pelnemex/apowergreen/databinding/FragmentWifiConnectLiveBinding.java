package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class FragmentWifiConnectLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrcode;

  protected FragmentWifiConnectLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
  }

  @NonNull
  public static FragmentWifiConnectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiConnectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiConnectLiveBinding>inflateInternal(inflater, R.layout.fragment_wifi_connect_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWifiConnectLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiConnectLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiConnectLiveBinding>inflateInternal(inflater, R.layout.fragment_wifi_connect_live, null, false, component);
  }

  public static FragmentWifiConnectLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiConnectLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWifiConnectLiveBinding)bind(component, view, R.layout.fragment_wifi_connect_live);
  }
}
