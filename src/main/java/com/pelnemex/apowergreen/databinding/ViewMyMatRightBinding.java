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

public abstract class ViewMyMatRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  protected ViewMyMatRightBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd, ImageView ivEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
  }

  @NonNull
  public static ViewMyMatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyMatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyMatRightBinding>inflateInternal(inflater, R.layout.view_my_mat_right, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyMatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyMatRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewMyMatRightBinding>inflateInternal(inflater, R.layout.view_my_mat_right, null, false, component);
  }

  public static ViewMyMatRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyMatRightBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMyMatRightBinding)bind(component, view, R.layout.view_my_mat_right);
  }
}
