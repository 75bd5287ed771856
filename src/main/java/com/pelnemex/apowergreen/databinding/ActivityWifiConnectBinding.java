package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.apowergreen.R;

public abstract class ActivityWifiConnectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityWifiConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llTab, LayoutCustomTitleBinding titleLayout, TextView tvLive, TextView tvRemote, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTab = llTab;
    this.titleLayout = titleLayout;
    this.tvLive = tvLive;
    this.tvRemote = tvRemote;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConnectBinding>inflateInternal(inflater, R.layout.activity_wifi_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConnectBinding>inflateInternal(inflater, R.layout.activity_wifi_connect, null, false, component);
  }

  public static ActivityWifiConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWifiConnectBinding)bind(component, view, R.layout.activity_wifi_connect);
  }
}
