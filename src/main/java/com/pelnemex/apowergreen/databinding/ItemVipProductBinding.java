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

public abstract class ItemVipProductBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlVipProduct;

  @NonNull
  public final TextView tvProductContent;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvTitle;

  protected ItemVipProductBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlVipProduct, TextView tvProductContent, TextView tvProductName, TextView tvProductPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlVipProduct = rlVipProduct;
    this.tvProductContent = tvProductContent;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipProductBinding>inflateInternal(inflater, R.layout.item_vip_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVipProductBinding>inflateInternal(inflater, R.layout.item_vip_product, null, false, component);
  }

  public static ItemVipProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVipProductBinding)bind(component, view, R.layout.item_vip_product);
  }
}
