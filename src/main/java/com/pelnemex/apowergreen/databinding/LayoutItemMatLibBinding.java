package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class LayoutItemMatLibBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlContent;

  protected LayoutItemMatLibBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ImageView ivFree, ImageView ivVip, RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivFree = ivFree;
    this.ivVip = ivVip;
    this.rlContent = rlContent;
  }

  @NonNull
  public static LayoutItemMatLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMatLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMatLibBinding>inflateInternal(inflater, R.layout.layout_item_mat_lib, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMatLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMatLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMatLibBinding>inflateInternal(inflater, R.layout.layout_item_mat_lib, null, false, component);
  }

  public static LayoutItemMatLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMatLibBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemMatLibBinding)bind(component, view, R.layout.layout_item_mat_lib);
  }
}
