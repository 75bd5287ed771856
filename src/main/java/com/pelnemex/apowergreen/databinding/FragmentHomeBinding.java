package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.InterceptRlLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddBtn;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final ImageView noneImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InterceptRlLayout rlContent;

  @NonNull
  public final TextView tvCreatePlan;

  @NonNull
  public final TextView tvNoneHint;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddBtn, LinearLayout llTutorial, ImageView noneImageView, RecyclerView recyclerView, InterceptRlLayout rlContent, TextView tvCreatePlan, TextView tvNoneHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddBtn = ivAddBtn;
    this.llTutorial = llTutorial;
    this.noneImageView = noneImageView;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.tvCreatePlan = tvCreatePlan;
    this.tvNoneHint = tvNoneHint;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
