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

public abstract class ActivityMatLibPicDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivEditVip;

  @NonNull
  public final ImageView ivSaveVip;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityMatLibPicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEdit, TextView btnSave, ImageView ivEditVip, ImageView ivSaveVip, LoadingView loading, RelativeLayout rlEdit, LayoutCustomTitleBinding titleLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.ivEditVip = ivEditVip;
    this.ivSaveVip = ivSaveVip;
    this.loading = loading;
    this.rlEdit = rlEdit;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMatLibPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatLibPicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatLibPicDetailBinding>inflateInternal(inflater, R.layout.activity_mat_lib_pic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatLibPicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatLibPicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMatLibPicDetailBinding>inflateInternal(inflater, R.layout.activity_mat_lib_pic_detail, null, false, component);
  }

  public static ActivityMatLibPicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatLibPicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMatLibPicDetailBinding)bind(component, view, R.layout.activity_mat_lib_pic_detail);
  }
}
