/*
 * Declares the typed handles for the activity_logout layout's views, including its title bar as a
 * nested LayoutCustomTitleBinding. The inflate overloads without a component fetch
 * DataBindingUtil's default component, and all of them end in inflateInternal with
 * activity_logout. bind takes a view that is already inflated and goes through
 * ViewDataBinding.bind. Either way, the concrete subclass's constructor assigns the final fields.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class ActivityLogoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvCancelAccount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNotice;

  protected ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, LayoutCustomTitleBinding titleLayout, TextView tvCancelAccount,
      TextView tvHint, TextView tvNotice) {
    // The superclass receives the root view and the observed-field count before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.titleLayout = titleLayout;
    this.tvCancelAccount = tvCancelAccount;
    this.tvHint = tvHint;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root comes back unattached.
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutBinding>inflateInternal(inflater, R.layout.activity_logout, root, attachToRoot, component);
  }

  public static ActivityLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the library's layout lookup for activity_logout, then casts the
    // result to this abstract type.
    return (ActivityLogoutBinding)bind(component, view, R.layout.activity_logout);
  }
}
