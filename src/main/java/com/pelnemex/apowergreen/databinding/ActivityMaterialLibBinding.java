package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class ActivityMaterialLibBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  protected ActivityMaterialLibBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, LayoutCustomTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityMaterialLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaterialLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaterialLibBinding>inflateInternal(inflater, R.layout.activity_material_lib, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaterialLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaterialLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaterialLibBinding>inflateInternal(inflater, R.layout.activity_material_lib, null, false, component);
  }

  public static ActivityMaterialLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaterialLibBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMaterialLibBinding)bind(component, view, R.layout.activity_material_lib);
  }
}
