/*
 * Declares the typed view handles for the local-material screen and the entry points that create
 * them. Every inflate overload funnels into inflateInternal with the activity_local_material
 * layout. The bind overloads go through ViewDataBinding.bind with the same layout. In both cases
 * the library returns the concrete subclass, whose constructor fills the final fields.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.apowergreen.R;

public abstract class ActivityLocalMaterialBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the included title bar wrapped in its own LayoutCustomTitleBinding instead of as a raw
   * view.
   */
  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvTabPic;

  @NonNull
  public final TextView tvTabVideo;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityLocalMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout llTab, RecyclerView recyclerView,
      LayoutCustomTitleBinding titleLayout, TextView tvTabPic, TextView tvTabVideo,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvTabPic = tvTabPic;
    this.tvTabVideo = tvTabVideo;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the two-argument overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, so the caller must
    // add it to a hierarchy or set it as content.
    return ViewDataBinding.<ActivityLocalMaterialBinding>inflateInternal(inflater, R.layout.activity_local_material, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalMaterialBinding>inflateInternal(inflater, R.layout.activity_local_material, root, attachToRoot, component);
  }

  public static ActivityLocalMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class for activity_local_material, so the view is expected
    // to come from that layout; the result is cast to this abstract type.
    return (ActivityLocalMaterialBinding)bind(component, view, R.layout.activity_local_material);
  }
}
