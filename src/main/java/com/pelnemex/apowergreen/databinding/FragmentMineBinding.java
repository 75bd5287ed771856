package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnemex.apowergreen.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llMyMat;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlBluetooth;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlJoinQqGroup;

  @NonNull
  public final RelativeLayout rlMyMat;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvVipBtn;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final LinearLayout viewGroup;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivAvatarVip, ImageView ivVip, LinearLayout llLogin, LinearLayout llMyMat, SwipeRefreshLayout pullRefresh, RelativeLayout rlAbout, RelativeLayout rlBluetooth, LinearLayout rlContent, RelativeLayout rlFeedback, RelativeLayout rlJoinQqGroup, RelativeLayout rlMyMat, RelativeLayout rlSetting, RelativeLayout rlVip, TextView tvAccountId, TextView tvAccountName, TextView tvVipBtn, TextView tvVipContent, TextView tvVipTitle, LinearLayout viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivVip = ivVip;
    this.llLogin = llLogin;
    this.llMyMat = llMyMat;
    this.pullRefresh = pullRefresh;
    this.rlAbout = rlAbout;
    this.rlBluetooth = rlBluetooth;
    this.rlContent = rlContent;
    this.rlFeedback = rlFeedback;
    this.rlJoinQqGroup = rlJoinQqGroup;
    this.rlMyMat = rlMyMat;
    this.rlSetting = rlSetting;
    this.rlVip = rlVip;
    this.tvAccountId = tvAccountId;
    this.tvAccountName = tvAccountName;
    this.tvVipBtn = tvVipBtn;
    this.tvVipContent = tvVipContent;
    this.tvVipTitle = tvVipTitle;
    this.viewGroup = viewGroup;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
