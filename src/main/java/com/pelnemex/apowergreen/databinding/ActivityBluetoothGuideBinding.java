package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class ActivityBluetoothGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final ImageView ivBluetoothKeyboard;

  @NonNull
  public final RelativeLayout rlToast;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvToast;

  protected ActivityBluetoothGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConnect, ImageView ivBluetoothKeyboard, RelativeLayout rlToast, LayoutCustomTitleBinding titleLayout, TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.ivBluetoothKeyboard = ivBluetoothKeyboard;
    this.rlToast = rlToast;
    this.titleLayout = titleLayout;
    this.tvToast = tvToast;
  }

  @NonNull
  public static ActivityBluetoothGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothGuideBinding>inflateInternal(inflater, R.layout.activity_bluetooth_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothGuideBinding>inflateInternal(inflater, R.layout.activity_bluetooth_guide, null, false, component);
  }

  public static ActivityBluetoothGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBluetoothGuideBinding)bind(component, view, R.layout.activity_bluetooth_guide);
  }
}
