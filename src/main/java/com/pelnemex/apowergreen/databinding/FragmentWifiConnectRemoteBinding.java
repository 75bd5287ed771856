package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class FragmentWifiConnectRemoteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLine;

  protected FragmentWifiConnectRemoteBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, ImageView ivLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivLine = ivLine;
  }

  @NonNull
  public static FragmentWifiConnectRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiConnectRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiConnectRemoteBinding>inflateInternal(inflater, R.layout.fragment_wifi_connect_remote, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWifiConnectRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWifiConnectRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiConnectRemoteBinding>inflateInternal(inflater, R.layout.fragment_wifi_connect_remote, null, false, component);
  }

  public static FragmentWifiConnectRemoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiConnectRemoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWifiConnectRemoteBinding)bind(component, view, R.layout.fragment_wifi_connect_remote);
  }
}
