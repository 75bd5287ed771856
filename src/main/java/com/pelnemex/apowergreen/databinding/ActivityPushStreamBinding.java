/*
 * Holds typed references to the views of the activity_push_stream layout, plus the binding of an
 * included custom title layout. The views are three EditTexts, six LinearLayouts, four
 * StretchTextViews, a RecyclerView, a ToastView, two hint TextViews and a tutorial ImageView.
 * Static factories either inflate R.layout.activity_push_stream through
 * ViewDataBinding.inflateInternal or bind an existing view with bind. The overloads without a
 * component use DataBindingUtil's default. A concrete subclass passes every view to the protected
 * constructor, and the fields are final after that.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.StretchTextView;
import com.pelnemex.apowergreen.widget.ToastView;

public abstract class ActivityPushStreamBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etPushAdd;

  @NonNull
  public final EditText etPushCode;

  @NonNull
  public final ImageView ivTutorial;

  @NonNull
  public final LinearLayout llGetPushInfo;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final LinearLayout llPushAdd;

  @NonNull
  public final LinearLayout llPushCode;

  @NonNull
  public final LinearLayout llPushResolution;

  @NonNull
  public final LinearLayout llResolution;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a View; the title's own views are reached through this object.
   */
  @NonNull
  public final LayoutCustomTitleBinding titleLayout;

  @NonNull
  public final ToastView toast;

  @NonNull
  public final TextView tvDouyinHint;

  @NonNull
  public final StretchTextView tvGetPushAdd;

  /**
   * The three resolution options are separate fields, not a collection, so code that treats them
   * as a group must handle each one.
   */
  @NonNull
  public final StretchTextView tvResolution1;

  @NonNull
  public final StretchTextView tvResolution2;

  @NonNull
  public final StretchTextView tvResolution3;

  @NonNull
  public final TextView tvTutorialHint;

  /**
   * Takes the views in alphabetical order of field name. Several parameters share a type, so a
   * subclass that passes two of them in the wrong positions still compiles but swaps the fields.
   */
  protected ActivityPushStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPlatform, EditText etPushAdd, EditText etPushCode, ImageView ivTutorial,
      LinearLayout llGetPushInfo, LinearLayout llPlatform, LinearLayout llPushAdd,
      LinearLayout llPushCode, LinearLayout llPushResolution, LinearLayout llResolution,
      RecyclerView recyclerView, LayoutCustomTitleBinding titleLayout, ToastView toast,
      TextView tvDouyinHint, StretchTextView tvGetPushAdd, StretchTextView tvResolution1,
      StretchTextView tvResolution2, StretchTextView tvResolution3, TextView tvTutorialHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPlatform = etPlatform;
    this.etPushAdd = etPushAdd;
    this.etPushCode = etPushCode;
    this.ivTutorial = ivTutorial;
    this.llGetPushInfo = llGetPushInfo;
    this.llPlatform = llPlatform;
    this.llPushAdd = llPushAdd;
    this.llPushCode = llPushCode;
    this.llPushResolution = llPushResolution;
    this.llResolution = llResolution;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.toast = toast;
    this.tvDouyinHint = tvDouyinHint;
    this.tvGetPushAdd = tvGetPushAdd;
    this.tvResolution1 = tvResolution1;
    this.tvResolution2 = tvResolution2;
    this.tvResolution3 = tvResolution3;
    this.tvTutorialHint = tvTutorialHint;
  }

  @NonNull
  public static ActivityPushStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that takes a component, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPushStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id; the inflated tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityPushStreamBinding>inflateInternal(inflater, R.layout.activity_push_stream, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPushStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPushStreamBinding>inflateInternal(inflater, R.layout.activity_push_stream, null, false, component);
  }

  public static ActivityPushStreamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushStreamBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found or created for view to this type; view must have been inflated
    // from activity_push_stream.
    return (ActivityPushStreamBinding)bind(component, view, R.layout.activity_push_stream);
  }
}
