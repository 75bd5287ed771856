/*
 * Exposes the views of the activity_matting_choose layout as typed fields and offers static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload calls ViewDataBinding with
 * R.layout.activity_matting_choose. A concrete subclass resolves the views and hands them to the
 * constructor, so the fields are set once and never reassigned.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.LoadingView;

public abstract class ActivityMattingChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMatting;

  @NonNull
  public final TextView btnReplace;

  @NonNull
  public final ImageView ivMattingVip;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout rlMatting;

  /**
   * Holds the included title layout as its own binding rather than a bare view, so the title's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores what it is given; the subclass decides which mapped view goes to which parameter,
   * so any change to this parameter order must be matched there.
   */
  protected ActivityMattingChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMatting, TextView btnReplace, ImageView ivMattingVip, LoadingView loading,
      RelativeLayout rlMatting, LayoutCustomTitleBinding titleLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMatting = btnMatting;
    this.btnReplace = btnReplace;
    this.ivMattingVip = ivMattingVip;
    this.loading = loading;
    this.rlMatting = rlMatting;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMattingChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout params for the inflated root, but the
    // new tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMattingChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMattingChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMattingChooseBinding>inflateInternal(inflater, R.layout.activity_matting_choose, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMattingChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no parent and
    // no layout params taken from one.
    return ViewDataBinding.<ActivityMattingChooseBinding>inflateInternal(inflater, R.layout.activity_matting_choose, null, false, component);
  }

  public static ActivityMattingChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMattingChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the cast narrows
    // it to this layout's binding type.
    return (ActivityMattingChooseBinding)bind(component, view, R.layout.activity_matting_choose);
  }
}
