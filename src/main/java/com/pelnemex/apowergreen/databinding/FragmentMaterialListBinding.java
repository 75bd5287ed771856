package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.LoadingView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class FragmentMaterialListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMatting;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final PtrFrameLayout pullRefresh;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMatting;

  @NonNull
  public final TextView tvSure;

  protected FragmentMaterialListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnMatting, LoadingView loading, PtrFrameLayout pullRefresh, SwipeRecyclerView recyclerView, RelativeLayout rlMatting, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMatting = btnMatting;
    this.loading = loading;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.rlMatting = rlMatting;
    this.tvSure = tvSure;
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMaterialListBinding>inflateInternal(inflater, R.layout.fragment_material_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMaterialListBinding>inflateInternal(inflater, R.layout.fragment_material_list, null, false, component);
  }

  public static FragmentMaterialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMaterialListBinding)bind(component, view, R.layout.fragment_material_list);
  }
}
