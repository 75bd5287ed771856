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
import com.pelnemex.apowergreen.widget.RemoteControllerView;

public abstract class ActivityWifiControlBinding extends ViewDataBinding {
  @NonNull
  public final RemoteControllerView controlView;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvFloat;

  protected ActivityWifiControlBinding(Object _bindingComponent, View _root, int _localFieldCount, RemoteControllerView controlView, ImageView ivPlayPause, ImageView ivVolumeDown, ImageView ivVolumeUp, LayoutCustomTitleBinding titleLayout, TextView tvBg, TextView tvCamera, TextView tvFloat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlView = controlView;
    this.ivPlayPause = ivPlayPause;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.titleLayout = titleLayout;
    this.tvBg = tvBg;
    this.tvCamera = tvCamera;
    this.tvFloat = tvFloat;
  }

  @NonNull
  public static ActivityWifiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiControlBinding>inflateInternal(inflater, R.layout.activity_wifi_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiControlBinding>inflateInternal(inflater, R.layout.activity_wifi_control, null, false, component);
  }

  public static ActivityWifiControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWifiControlBinding)bind(component, view, R.layout.activity_wifi_control);
  }
}
