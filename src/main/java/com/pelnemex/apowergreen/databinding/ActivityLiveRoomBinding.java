/*
 * Holds typed references to the views of the activity_live_room layout and provides static
 * factories that inflate it or wrap a view already inflated from it. The fields mix platform
 * widgets, two RecyclerViews, an LSOCameraLive view and app-specific widgets such as
 * CountDownView, ToastView, StretchTextView and ApowerGreenSeekBar. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the component-taking overloads, which
 * hand R.layout.activity_live_room to ViewDataBinding. Every field is final, so the views supplied
 * to the constructor stay fixed for the binding's life.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ApowerGreenSeekBar;
import com.pelnemex.apowergreen.widget.CountDownView;
import com.pelnemex.apowergreen.widget.MyLayerTouchView;
import com.pelnemex.apowergreen.widget.StatusBarHeightView;
import com.pelnemex.apowergreen.widget.StretchTextView;
import com.pelnemex.apowergreen.widget.ToastView;
import com.lansosdk.videoeditor.LSOCameraLive;

/**
 * Abstract with a protected constructor that takes every view, so instances come from a subclass
 * that locates the views and passes them in.
 */
public abstract class ActivityLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final CountDownView countDown;

  /**
   * floatRecyclerView and sceneRecyclerView are distinct RecyclerViews; this class attaches no
   * adapter to either, leaving that to the code that owns the binding.
   */
  @NonNull
  public final RecyclerView floatRecyclerView;

  @NonNull
  public final MyLayerTouchView greenMattingTouchView;

  /**
   * Declared with the external LSOCameraLive type, so the layout must use that class, or a
   * subclass of it, for this view before a binding can be constructed.
   */
  @NonNull
  public final LSOCameraLive greenMattingView;

  @NonNull
  public final ImageView ivAddFloat;

  @NonNull
  public final ImageView ivAddScene;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivDeleteFloat;

  @NonNull
  public final ImageView ivDeleteScene;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivExitControl;

  @NonNull
  public final ImageView ivNextScene;

  @NonNull
  public final ImageView ivPreScene;

  @NonNull
  public final ImageView ivRecordTime;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivSceneSizeVip;

  /**
   * Declared as RelativeLayout despite the ll prefix shared by the neighbouring LinearLayout
   * fields, so casting it to LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout llBottomBar;

  @NonNull
  public final LinearLayout llClearScreen;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llWifiControl;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlFloatControl;

  @NonNull
  public final RelativeLayout rlRecordTime;

  @NonNull
  public final RelativeLayout rlScene;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final RecyclerView sceneRecyclerView;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final StatusBarHeightView statusBar1;

  @NonNull
  public final ToastView toast;

  /**
   * tvControlTitle, tvSceneList and tvSceneListHint are StretchTextView while the other tv fields
   * are plain TextView, so only these three expose that class's own methods without a cast.
   */
  @NonNull
  public final StretchTextView tvControlTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final StretchTextView tvSceneList;

  @NonNull
  public final StretchTextView tvSceneListHint;

  @NonNull
  public final TextView tvSceneTitle;

  @NonNull
  public final TextView tvStopRecord;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final ApowerGreenSeekBar volumeSeekBar;

  /**
   * Parameters are ordered alphabetically by field name, not by position on screen. Any caller
   * passing views by position must follow that order: swapping two same-typed parameters, such as
   * ivBack and ivControl, compiles but wires the wrong view.
   */
  protected ActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownView countDown, RecyclerView floatRecyclerView,
      MyLayerTouchView greenMattingTouchView, LSOCameraLive greenMattingView, ImageView ivAddFloat,
      ImageView ivAddScene, ImageView ivArrow, ImageView ivBack, ImageView ivControl,
      ImageView ivDeleteFloat, ImageView ivDeleteScene, ImageView ivEdit, ImageView ivExit,
      ImageView ivExitControl, ImageView ivNextScene, ImageView ivPreScene,
      ImageView ivRecordTime, ImageView ivRedDot, ImageView ivSceneSizeVip,
      RelativeLayout llBottomBar, LinearLayout llClearScreen, LinearLayout llControl,
      LinearLayout llRecord, LinearLayout llWifiControl, RelativeLayout rlControl,
      RelativeLayout rlFloatControl, RelativeLayout rlRecordTime, RelativeLayout rlScene,
      RelativeLayout rlTitle, RelativeLayout rlVolume, RecyclerView sceneRecyclerView,
      StatusBarHeightView statusBar, StatusBarHeightView statusBar1, ToastView toast,
      StretchTextView tvControlTitle, TextView tvNext, TextView tvRecordTime, TextView tvRoomName,
      StretchTextView tvSceneList, StretchTextView tvSceneListHint, TextView tvSceneTitle,
      TextView tvStopRecord, TextView tvVolume, ApowerGreenSeekBar volumeSeekBar) {
    // The local field count is the number of observable fields the base class watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
    this.floatRecyclerView = floatRecyclerView;
    this.greenMattingTouchView = greenMattingTouchView;
    this.greenMattingView = greenMattingView;
    this.ivAddFloat = ivAddFloat;
    this.ivAddScene = ivAddScene;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivControl = ivControl;
    this.ivDeleteFloat = ivDeleteFloat;
    this.ivDeleteScene = ivDeleteScene;
    this.ivEdit = ivEdit;
    this.ivExit = ivExit;
    this.ivExitControl = ivExitControl;
    this.ivNextScene = ivNextScene;
    this.ivPreScene = ivPreScene;
    this.ivRecordTime = ivRecordTime;
    this.ivRedDot = ivRedDot;
    this.ivSceneSizeVip = ivSceneSizeVip;
    this.llBottomBar = llBottomBar;
    this.llClearScreen = llClearScreen;
    this.llControl = llControl;
    this.llRecord = llRecord;
    this.llWifiControl = llWifiControl;
    this.rlControl = rlControl;
    this.rlFloatControl = rlFloatControl;
    this.rlRecordTime = rlRecordTime;
    this.rlScene = rlScene;
    this.rlTitle = rlTitle;
    this.rlVolume = rlVolume;
    this.sceneRecyclerView = sceneRecyclerView;
    this.statusBar = statusBar;
    this.statusBar1 = statusBar1;
    this.toast = toast;
    this.tvControlTitle = tvControlTitle;
    this.tvNext = tvNext;
    this.tvRecordTime = tvRecordTime;
    this.tvRoomName = tvRoomName;
    this.tvSceneList = tvSceneList;
    this.tvSceneListHint = tvSceneListHint;
    this.tvSceneTitle = tvSceneTitle;
    this.tvStopRecord = tvStopRecord;
    this.tvVolume = tvVolume;
    this.volumeSeekBar = volumeSeekBar;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent returns a root without parent layout params, suited to passing to
    // setContentView.
    return ViewDataBinding.<ActivityLiveRoomBinding>inflateInternal(inflater, R.layout.activity_live_room, null, false, component);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout joins root immediately; when false, root only supplies
    // layout params and the caller attaches the view later.
    return ViewDataBinding.<ActivityLiveRoomBinding>inflateInternal(inflater, R.layout.activity_live_room, root, attachToRoot, component);
  }

  public static ActivityLiveRoomBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier from activity_live_room, for example one set with
    // setContentView, instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here lets the base class pick the matching binding, and the cast
    // presumes that binding is of this type.
    return (ActivityLiveRoomBinding)bind(component, view, R.layout.activity_live_room);
  }
}
