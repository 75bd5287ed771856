package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.library_mat_edit.view.WXMatEditView;

public abstract class ActivityMaterialEditBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final WXMatEditView wxEditView;

  protected ActivityMaterialEditBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutLoadingBinding layoutLoading, LayoutCustomTitleBinding titleLayout, WXMatEditView wxEditView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoading = layoutLoading;
    this.titleLayout = titleLayout;
    this.wxEditView = wxEditView;
  }

  @NonNull
  public static ActivityMaterialEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaterialEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaterialEditBinding>inflateInternal(inflater, R.layout.activity_material_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaterialEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaterialEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaterialEditBinding>inflateInternal(inflater, R.layout.activity_material_edit, null, false, component);
  }

  public static ActivityMaterialEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaterialEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMaterialEditBinding)bind(component, view, R.layout.activity_material_edit);
  }
}
