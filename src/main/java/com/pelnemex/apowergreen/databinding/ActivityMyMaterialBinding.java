/*
 * Typed view holder for the activity_my_material layout, with static factories that inflate the
 * layout or bind an existing tree. The short inflate and bind forms fill in DataBindingUtil's
 * default component and forward to the forms that take one. Those forms pass
 * R.layout.activity_my_material to ViewDataBinding, which builds the concrete subclass; that
 * subclass finds each view and passes it to the constructor. The fields are final, so a view
 * reference cannot be swapped after construction.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.LoadingView;

public abstract class ActivityMyMaterialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * The title is an included layout, so this field is a nested binding whose own fields give its
   * child views.
   */
  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvTabPic;

  @NonNull
  public final TextView tvTabVideo;

  /**
   * Assigns parameters to fields one to one; the subclass supplies views in exactly this parameter
   * order, so both sides must change together.
   */
  protected ActivityMyMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout llTab, LoadingView loading, RelativeLayout rlAdd,
      RelativeLayout rlEmpty, LayoutCustomTitleBinding titleLayout, TextView tvTabPic,
      TextView tvTabVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llTab = llTab;
    this.loading = loading;
    this.rlAdd = rlAdd;
    this.rlEmpty = rlEmpty;
    this.titleLayout = titleLayout;
    this.tvTabPic = tvTabPic;
    this.tvTabVideo = tvTabVideo;
  }

  @NonNull
  public static ActivityMyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the inflated root correct layout params
    // without adding it to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent at all, so the inflated root has no layout params from a container until it
    // is attached elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMaterialBinding>inflateInternal(inflater, R.layout.activity_my_material, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMaterialBinding>inflateInternal(inflater, R.layout.activity_my_material, null, false, component);
  }

  public static ActivityMyMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout, then casts the
    // base type the call returns.
    return (ActivityMyMaterialBinding)bind(component, view, R.layout.activity_my_material);
  }
}
