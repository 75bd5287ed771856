package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public abstract class ViewRoomHumanWindowBinding extends ViewDataBinding {
  @NonNull
  public final ViewRoomHumanTab1Binding layoutTab1;

  @NonNull
  public final ViewRoomHumanTab2Binding layoutTab2;

  @NonNull
  public final FrameLayout tab1;

  @NonNull
  public final FrameLayout tab2;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  protected ViewRoomHumanWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewRoomHumanTab1Binding layoutTab1, ViewRoomHumanTab2Binding layoutTab2, FrameLayout tab1, FrameLayout tab2, TextView tvTab1, TextView tvTab2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @NonNull
  public static ViewRoomHumanWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRoomHumanWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRoomHumanWindowBinding>inflateInternal(inflater, R.layout.view_room_human_window, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRoomHumanWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRoomHumanWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewRoomHumanWindowBinding>inflateInternal(inflater, R.layout.view_room_human_window, null, false, component);
  }

  public static ViewRoomHumanWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRoomHumanWindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRoomHumanWindowBinding)bind(component, view, R.layout.view_room_human_window);
  }
}
