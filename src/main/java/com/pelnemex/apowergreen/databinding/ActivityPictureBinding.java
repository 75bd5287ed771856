/*
 * Gives typed access to the two views of the activity_picture layout, and provides static
 * factories that produce a binding for it. A factory either inflates the layout or wraps a view
 * already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_picture, and fills in DataBindingUtil's default component when the caller
 * gives none. A concrete subclass supplies the views to the protected constructor, and the fields
 * never change after that.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ScaleImageView;
import com.pelnemex.apowergreen.widget.StatusBarHeightView;

public abstract class ActivityPictureBinding extends ViewDataBinding {
  @NonNull
  public final ScaleImageView imageView;

  @NonNull
  public final StatusBarHeightView statusBar;

  /**
   * Stores the views a subclass has already looked up and passes the local field count to
   * ViewDataBinding unchanged.
   */
  protected ActivityPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleImageView imageView, StatusBarHeightView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.statusBar = statusBar;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that takes a component, so the layout is inflated with no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id, adding the inflated tree to root only when attachToRoot is true;
    // otherwise root at most supplies layout parameters.
    return ViewDataBinding.<ActivityPictureBinding>inflateInternal(inflater, R.layout.activity_picture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureBinding>inflateInternal(inflater, R.layout.activity_picture, null, false, component);
  }

  public static ActivityPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_picture and narrows the
    // result to this type.
    return (ActivityPictureBinding)bind(component, view, R.layout.activity_picture);
  }
}
