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

import com.pelnemex.apowergreen.R;

public abstract class ItemVipRightsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRights;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvRights;

  protected ItemVipRightsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRights, LinearLayout llContent, TextView tvRights) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRights = ivRights;
    this.llContent = llContent;
    this.tvRights = tvRights;
  }

  @NonNull
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipRightsBinding>inflateInternal(inflater, R.layout.item_vip_rights, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVipRightsBinding>inflateInternal(inflater, R.layout.item_vip_rights, null, false, component);
  }

  public static ItemVipRightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipRightsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipRightsBinding)bind(component, view, R.layout.item_vip_rights);
  }
}
