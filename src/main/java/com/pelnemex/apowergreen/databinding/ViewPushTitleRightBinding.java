/*
 * Abstract binding for the view_push_title_right layout, exposing its two TextViews as final
 * fields that the subclass constructor sets once. The static factories either inflate the layout
 * or wrap a view that is already inflated. The shorter overloads supply DataBindingUtil's default
 * component and delegate to the deprecated overloads that take a component explicitly. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * resource id and cast the result to this type.
 */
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

public abstract class ViewPushTitleRightBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvStartLive;
    protected ViewPushTitleRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSave, TextView tvStartLive) {
        // _localFieldCount is the number of observable fields the subclass tracks, and the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSave = tvSave;
        this.tvStartLive = tvStartLive;
    }
    @NonNull
    public static ViewPushTitleRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, which is the one that does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPushTitleRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPushTitleRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned binding's root is not
        // attached to any ViewGroup.
        return (ViewPushTitleRightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_push_title_right, null, false, bindingComponent);
    }

    public static ViewPushTitleRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPushTitleRightBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding by this layout's resource id, so view is expected to be the root of
        // a view_push_title_right layout.
        return (ViewPushTitleRightBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_push_title_right);
    }

    @Deprecated
    @NonNull
    public static ViewPushTitleRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewPushTitleRightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_push_title_right, root, attachToRoot, bindingComponent);
    }

}
