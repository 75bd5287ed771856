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

public abstract class WindowMaterialChooseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLocalMat;

  @NonNull
  public final LinearLayout llMatLib;

  protected WindowMaterialChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llLocalMat, LinearLayout llMatLib) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLocalMat = llLocalMat;
    this.llMatLib = llMatLib;
  }

  @NonNull
  public static WindowMaterialChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowMaterialChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowMaterialChooseBinding>inflateInternal(inflater, R.layout.window_material_choose, root, attachToRoot, component);
  }

  @NonNull
  public static WindowMaterialChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowMaterialChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WindowMaterialChooseBinding>inflateInternal(inflater, R.layout.window_material_choose, null, false, component);
  }

  public static WindowMaterialChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowMaterialChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowMaterialChooseBinding)bind(component, view, R.layout.window_material_choose);
  }
}
