package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.apowergreen.R;

public abstract class ViewMaterialWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEmptyAdd;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReplace;

  protected ViewMaterialWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd, ImageView ivEdit, ImageView ivEmptyAdd, LinearLayout llBtn, LinearLayout llEmpty, RecyclerView recyclerView, TextView tvDelete, TextView tvReplace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivEdit = ivEdit;
    this.ivEmptyAdd = ivEmptyAdd;
    this.llBtn = llBtn;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
    this.tvReplace = tvReplace;
  }

  @NonNull
  public static ViewMaterialWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMaterialWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMaterialWindowBinding>inflateInternal(inflater, R.layout.view_material_window, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMaterialWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMaterialWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewMaterialWindowBinding>inflateInternal(inflater, R.layout.view_material_window, null, false, component);
  }

  public static ViewMaterialWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMaterialWindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMaterialWindowBinding)bind(component, view, R.layout.view_material_window);
  }
}
