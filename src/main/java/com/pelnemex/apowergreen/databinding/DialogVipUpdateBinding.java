package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class DialogVipUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIKnow;

  protected DialogVipUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvIKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIKnow = tvIKnow;
  }

  @NonNull
  public static DialogVipUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipUpdateBinding>inflateInternal(inflater, R.layout.dialog_vip_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVipUpdateBinding>inflateInternal(inflater, R.layout.dialog_vip_update, null, false, component);
  }

  public static DialogVipUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVipUpdateBinding)bind(component, view, R.layout.dialog_vip_update);
  }
}
