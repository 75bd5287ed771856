/*
 * Holds typed references to the views of the activity_permission_guide layout and exposes static
 * ways to inflate it or bind an existing tree. Every shorter overload adds DataBindingUtil's
 * default component and defers to the full overload. That overload names
 * R.layout.activity_permission_guide when calling ViewDataBinding. The concrete subclass locates
 * the four views and supplies them through the constructor.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.StatusBarHeightView;

public abstract class ActivityPermissionGuideBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * A StatusBarHeightView from the app's widget package, referenced here like any other view.
   */
  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView tvEnter;

  /**
   * Only copies its arguments into fields; the subclass passes views in this exact order, so the
   * parameter list and that call must stay aligned.
   */
  protected ActivityPermissionGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, FrameLayout flBanner,
      StatusBarHeightView statusBar, TextView tvEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.flBanner = flBanner;
    this.statusBar = statusBar;
    this.tvEnter = tvEnter;
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false supplies layout params to the inflated root but does not
    // take it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result carries no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionGuideBinding>inflateInternal(inflater, R.layout.activity_permission_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionGuideBinding>inflateInternal(inflater, R.layout.activity_permission_guide, null, false, component);
  }

  public static ActivityPermissionGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout and casts the general
    // binding type to this one.
    return (ActivityPermissionGuideBinding)bind(component, view, R.layout.activity_permission_guide);
  }
}
