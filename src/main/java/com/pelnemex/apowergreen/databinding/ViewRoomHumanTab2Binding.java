/*
 * Abstract binding for the view_room_human_tab2 layout, exposing an ApowerGreenSeekBar and a
 * RecyclerView as final fields set once by the subclass constructor. The static factories either
 * inflate this layout or bind a view that is already inflated. The shorter overloads add
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and cast the
 * result to this type.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ApowerGreenSeekBar;

public abstract class ViewRoomHumanTab2Binding extends ViewDataBinding {
    @NonNull
    public final ApowerGreenSeekBar beautySeekBar;
    @NonNull
    public final RecyclerView reFilters;
    /**
     * The seek bar comes before the RecyclerView, so a subclass must pass the views in that order.
     */
    protected ViewRoomHumanTab2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ApowerGreenSeekBar beautySeekBar, RecyclerView reFilters) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautySeekBar = beautySeekBar;
        this.reFilters = reFilters;
    }
    @NonNull
    public static ViewRoomHumanTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, which performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRoomHumanTab2Binding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with no parent and attachToRoot false, so the root is returned
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRoomHumanTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewRoomHumanTab2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_room_human_tab2, null, false, bindingComponent);
    }

    public static ViewRoomHumanTab2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRoomHumanTab2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding by this layout's id, so view is expected to be the root of a
        // view_room_human_tab2 layout.
        return (ViewRoomHumanTab2Binding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_room_human_tab2);
    }

    @Deprecated
    @NonNull
    public static ViewRoomHumanTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root, so root must then be
        // non-null.
        return (ViewRoomHumanTab2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_room_human_tab2, root, attachToRoot, bindingComponent);
    }

}
