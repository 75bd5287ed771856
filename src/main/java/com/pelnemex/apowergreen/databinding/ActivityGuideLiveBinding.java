/*
 * Holds typed references to the views of the activity_guide_live layout and supplies static
 * factories that inflate that layout or wrap a view already inflated from it. Each inflate and
 * bind overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * component-taking twin. Those twins hand the layout id to ViewDataBinding, which creates the
 * concrete binding. The public fields are final and assigned once in the constructor, so every
 * view must be supplied when a binding is built.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class ActivityGuideLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDoubleTap;

  @NonNull
  public final ImageView ivLrHand;

  @NonNull
  public final ImageView ivTbHand;

  @NonNull
  public final ImageView ivTwoFingersDoubleClick;

  @NonNull
  public final LinearLayout llDoubleTap;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDoubleTap;

  /**
   * Declared as LinearLayout even though its name starts with rl, like rlTopBottom and
   * rlTwoFingersDoubleClick, so a subclass must cast this view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rlLeftRight;

  @NonNull
  public final LinearLayout rlTopBottom;

  @NonNull
  public final LinearLayout rlTwoFingersDoubleClick;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass passes views by
   * position, so inserting or reordering a parameter shifts later views into the wrong fields.
   */
  protected ActivityGuideLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDoubleTap, ImageView ivLrHand, ImageView ivTbHand,
      ImageView ivTwoFingersDoubleClick, LinearLayout llDoubleTap, RelativeLayout rlContent,
      RelativeLayout rlDoubleTap, LinearLayout rlLeftRight, LinearLayout rlTopBottom,
      LinearLayout rlTwoFingersDoubleClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDoubleTap = ivDoubleTap;
    this.ivLrHand = ivLrHand;
    this.ivTbHand = ivTbHand;
    this.ivTwoFingersDoubleClick = ivTwoFingersDoubleClick;
    this.llDoubleTap = llDoubleTap;
    this.rlContent = rlContent;
    this.rlDoubleTap = rlDoubleTap;
    this.rlLeftRight = rlLeftRight;
    this.rlTopBottom = rlTopBottom;
    this.rlTwoFingersDoubleClick = rlTwoFingersDoubleClick;
  }

  @NonNull
  public static ActivityGuideLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view that the caller must add
    // to a window or container itself.
    return ViewDataBinding.<ActivityGuideLiveBinding>inflateInternal(inflater, R.layout.activity_guide_live, null, false, component);
  }

  @NonNull
  public static ActivityGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideLiveBinding>inflateInternal(inflater, R.layout.activity_guide_live, root, attachToRoot, component);
  }

  public static ActivityGuideLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_guide_live, the layout id handed to the
    // inherited bind.
    return (ActivityGuideLiveBinding)bind(component, view, R.layout.activity_guide_live);
  }
}
