/*
 * Exposes the views of the activity_record_play layout as final fields and provides static
 * factories for the binding. The views are a TextureView, a preview ImageView, a plain View named
 * pauseView, a RelativeLayout, an ApowerGreenSeekBar, four TextViews, a LinearLayout and a
 * ToastView. The factories either inflate R.layout.activity_record_play through
 * ViewDataBinding.inflateInternal or wrap an existing view with bind. Overloads without a
 * component fall back to DataBindingUtil's default.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ApowerGreenSeekBar;
import com.pelnemex.apowergreen.widget.ToastView;

public abstract class ActivityRecordPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as a plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View pauseView;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final ApowerGreenSeekBar seekBar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ToastView toast;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Parameters come in alphabetical order of field name. The four TextViews share a type, so
   * passing them in the wrong order compiles but swaps the labels.
   */
  protected ActivityRecordPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPreview, LinearLayout linearLayout, View pauseView, RelativeLayout rlProgress,
      ApowerGreenSeekBar seekBar, TextureView textureView, ToastView toast, TextView tvCancel,
      TextView tvCurTime, TextView tvSave, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.linearLayout = linearLayout;
    this.pauseView = pauseView;
    this.rlProgress = rlProgress;
    this.seekBar = seekBar;
    this.textureView = textureView;
    this.toast = toast;
    this.tvCancel = tvCancel;
    this.tvCurTime = tvCurTime;
    this.tvSave = tvSave;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityRecordPlayBinding>inflateInternal(inflater, R.layout.activity_record_play, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordPlayBinding>inflateInternal(inflater, R.layout.activity_record_play, null, false, component);
  }

  public static ActivityRecordPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding for view to this type; view must have been inflated from
    // activity_record_play.
    return (ActivityRecordPlayBinding)bind(component, view, R.layout.activity_record_play);
  }
}
