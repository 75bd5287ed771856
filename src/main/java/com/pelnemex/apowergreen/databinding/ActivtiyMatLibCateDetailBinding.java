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
import com.pelnemex.apowergreen.widget.LoadingView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class ActivtiyMatLibCateDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNetworkErrorBinding layoutNetWrong;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvSure;

  protected ActivtiyMatLibCateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutNetworkErrorBinding layoutNetWrong, LoadingView loading, PtrFrameLayout pullRefresh, SwipeRecyclerView recyclerView, LayoutCustomTitleBinding titleLayout, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNetWrong = layoutNetWrong;
    this.loading = loading;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvSure = tvSure;
  }

  @NonNull
  public static ActivtiyMatLibCateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivtiyMatLibCateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivtiyMatLibCateDetailBinding>inflateInternal(inflater, R.layout.activtiy_mat_lib_cate_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtiyMatLibCateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivtiyMatLibCateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivtiyMatLibCateDetailBinding>inflateInternal(inflater, R.layout.activtiy_mat_lib_cate_detail, null, false, component);
  }

  public static ActivtiyMatLibCateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiyMatLibCateDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivtiyMatLibCateDetailBinding)bind(component, view, R.layout.activtiy_mat_lib_cate_detail);
  }
}
