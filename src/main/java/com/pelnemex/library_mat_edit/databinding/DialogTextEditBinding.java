/*
 * Abstract binding for the dialog_text_edit layout. It exposes the edit field and the cancel and
 * confirm text views as final fields, which are set once by the subclass constructor. The inflate
 * and bind overloads that take no component fetch DataBindingUtil's default component and delegate
 * to the overloads that do. Those inflate or bind R.layout.dialog_text_edit through
 * ViewDataBinding. The cast in bind relies on the mapper returning a DialogTextEditBinding for
 * that layout id.
 */
package com.pelnemex.library_mat_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.library_mat_edit.R;

public abstract class DialogTextEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * _localFieldCount goes straight to ViewDataBinding. DialogTextEditBindingImpl passes 0 because
   * it observes no fields.
   */
  protected DialogTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextView tvCancel, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextEditBinding>inflateInternal(inflater, R.layout.dialog_text_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<DialogTextEditBinding>inflateInternal(inflater, R.layout.dialog_text_edit, null, false, component);
  }

  public static DialogTextEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the layout id through the mapper chain. With
    // DataBinderMapperImpl this yields a DialogTextEditBindingImpl only when the view's tag is
    // "layout/dialog_text_edit_0"; any other tag throws IllegalArgumentException.
    return (DialogTextEditBinding)bind(component, view, R.layout.dialog_text_edit);
  }
}
