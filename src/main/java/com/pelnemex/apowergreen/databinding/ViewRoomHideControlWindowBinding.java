/*
 * Abstract binding for the view_room_hide_control_window layout, with seven final fields: a
 * RelativeLayout, two LinearLayouts, two ImageViews and two TextViews. The subclass constructor
 * passes them in already cast and they are assigned once. The static factories either inflate this
 * layout or attach to a view that is already inflated. The overloads without a component add
 * DataBindingUtil's default and end in the deprecated variants, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and cast the
 * result.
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

import com.pelnemex.apowergreen.R;

public abstract class ViewRoomHideControlWindowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHide;
    @NonNull
    public final ImageView ivHideOther;
    @NonNull
    public final LinearLayout llHide;
    /**
     * The implementation fills this field from slot 0, which is the layout root.
     */
    @NonNull
    public final RelativeLayout llHideControl;
    @NonNull
    public final LinearLayout llHideOther;
    @NonNull
    public final TextView tvHide;
    @NonNull
    public final TextView tvHideOther;
    /**
     * Each argument maps to the field of the same name, so a subclass must pass the views in
     * exactly this parameter order.
     */
    protected ViewRoomHideControlWindowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivHide, ImageView ivHideOther, LinearLayout llHide, RelativeLayout llHideControl
        , LinearLayout llHideOther, TextView tvHide, TextView tvHideOther) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHide = ivHide;
        this.ivHideOther = ivHideOther;
        this.llHide = llHide;
        this.llHideControl = llHideControl;
        this.llHideOther = llHideOther;
        this.tvHide = tvHide;
        this.tvHideOther = tvHideOther;
    }
    @NonNull
    public static ViewRoomHideControlWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, which performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRoomHideControlWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with no parent and attachToRoot false, so the root comes back
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRoomHideControlWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewRoomHideControlWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_room_hide_control_window, null, false, bindingComponent);
    }

    public static ViewRoomHideControlWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRoomHideControlWindowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding by this layout's id, so view is expected to be the root of that
        // layout.
        return (ViewRoomHideControlWindowBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_room_hide_control_window);
    }

    @Deprecated
    @NonNull
    public static ViewRoomHideControlWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, root must be the ViewGroup that the inflated tree is added
        // to.
        return (ViewRoomHideControlWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_room_hide_control_window, root, attachToRoot, bindingComponent);
    }

}
