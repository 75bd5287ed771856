package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class WindowControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llWifi;

  protected WindowControlBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBluetooth, LinearLayout llWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBluetooth = llBluetooth;
    this.llWifi = llWifi;
  }

  @NonNull
  public static WindowControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowControlBinding>inflateInternal(inflater, R.layout.window_control, root, attachToRoot, component);
  }

  @NonNull
  public static WindowControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WindowControlBinding>inflateInternal(inflater, R.layout.window_control, null, false, component);
  }

  public static WindowControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowControlBinding)bind(component, view, R.layout.window_control);
  }
}
