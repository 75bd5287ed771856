/*
 * Gives typed access to the views of the activity_pic_detail layout and static factories to
 * inflate it or bind an existing tree. The overloads without a component add DataBindingUtil's
 * default one and forward to the overloads that take it. Those overloads pass
 * R.layout.activity_pic_detail to ViewDataBinding, which builds the concrete subclass that
 * supplies the views to the constructor.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.LoadingView;

public abstract class ActivityPicDetailBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loading;

  /**
   * A nested binding for the included title layout, not a plain view; its own fields reach the
   * title's children.
   */
  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each argument in its field; the subclass passes views in exactly this order, so the two
   * must change together.
   */
  protected ActivityPicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loading, LayoutCustomTitleBinding titleLayout, TextView tvSure,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.titleLayout = titleLayout;
    this.tvSure = tvSure;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only lends layout params; the inflated tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicDetailBinding>inflateInternal(inflater, R.layout.activity_pic_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicDetailBinding>inflateInternal(inflater, R.layout.activity_pic_detail, null, false, component);
  }

  public static ActivityPicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view of this layout and casts the general result to
    // this type.
    return (ActivityPicDetailBinding)bind(component, view, R.layout.activity_pic_detail);
  }
}
