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
import com.pelnemex.apowergreen.widget.ToastView;

public abstract class ActivityMattingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final ToastView toast;

  protected ActivityMattingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LayoutLoadingBinding layoutLoading, LayoutCustomTitleBinding titleLayout, ToastView toast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layoutLoading = layoutLoading;
    this.titleLayout = titleLayout;
    this.toast = toast;
  }

  @NonNull
  public static ActivityMattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMattingBinding>inflateInternal(inflater, R.layout.activity_matting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMattingBinding>inflateInternal(inflater, R.layout.activity_matting, null, false, component);
  }

  public static ActivityMattingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMattingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMattingBinding)bind(component, view, R.layout.activity_matting);
  }
}
