/*
 * Exposes typed references to the views of the activity_guide_material layout, including
 * FrameLayout containers and image, icon and text views. It also offers static factories that
 * inflate that layout or wrap a view already built from it. Factory overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to overloads that give
 * ViewDataBinding the layout id, and ViewDataBinding then creates the concrete binding. Fields are
 * final and set once by the constructor, and no field refers to the root view itself.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class ActivityGuideMaterialBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flIvbg;

  @NonNull
  public final FrameLayout flIvbg2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDelete2;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvDeleteContent;

  @NonNull
  public final TextView tvDeleteKnow;

  @NonNull
  public final TextView tvEditContent;

  @NonNull
  public final TextView tvEditIgnore;

  @NonNull
  public final TextView tvEditNext;

  /**
   * tvTitle2 and the other fields ending in 2 reference distinct views, each paired with a
   * same-typed field that lacks the suffix.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Parameters run in alphabetical order of field name, and the subclass supplies them by position
   * from its bindings array. A reordered parameter list would fail a cast or put a view in the
   * wrong field.
   */
  protected ActivityGuideMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flIvbg, FrameLayout flIvbg2, ImageView image,
      ImageView image2, ImageView ivAdd, ImageView ivDelete, ImageView ivDelete2, ImageView ivEdit,
      LinearLayout llMaterial, RelativeLayout rlDelete, RelativeLayout rlEdit,
      TextView tvDeleteContent, TextView tvDeleteKnow, TextView tvEditContent,
      TextView tvEditIgnore, TextView tvEditNext, TextView tvTitle, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIvbg = flIvbg;
    this.flIvbg2 = flIvbg2;
    this.image = image;
    this.image2 = image2;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivDelete2 = ivDelete2;
    this.ivEdit = ivEdit;
    this.llMaterial = llMaterial;
    this.rlDelete = rlDelete;
    this.rlEdit = rlEdit;
    this.tvDeleteContent = tvDeleteContent;
    this.tvDeleteKnow = tvDeleteKnow;
    this.tvEditContent = tvEditContent;
    this.tvEditIgnore = tvEditIgnore;
    this.tvEditNext = tvEditNext;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static ActivityGuideMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityGuideMaterialBinding>inflateInternal(inflater, R.layout.activity_guide_material, null, false, component);
  }

  @NonNull
  public static ActivityGuideMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuideMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the layout's root layout params are derived from that parent even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityGuideMaterialBinding>inflateInternal(inflater, R.layout.activity_guide_material, root, attachToRoot, component);
  }

  public static ActivityGuideMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_guide_material; the cast presumes that layout.
    return (ActivityGuideMaterialBinding)bind(component, view, R.layout.activity_guide_material);
  }
}
