package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class LayoutNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNetError;

  @NonNull
  public final TextView tvNetError;

  protected LayoutNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlNetError, TextView tvNetError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNetError = rlNetError;
    this.tvNetError = tvNetError;
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNetworkErrorBinding>inflateInternal(inflater, R.layout.layout_network_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNetworkErrorBinding>inflateInternal(inflater, R.layout.layout_network_error, null, false, component);
  }

  public static LayoutNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNetworkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNetworkErrorBinding)bind(component, view, R.layout.layout_network_error);
  }
}
