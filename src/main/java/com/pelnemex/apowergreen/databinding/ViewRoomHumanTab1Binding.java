/*
 * Abstract binding for the view_room_human_tab1 layout. It exposes fourteen views as final fields:
 * LinearLayouts, ImageViews, two ApowerGreenSeekBar widgets and two StretchTextView widgets. The
 * subclass constructor casts and passes every view, and each is assigned once. The static
 * factories either inflate the layout or bind a view that is already inflated. The shorter
 * overloads add DataBindingUtil's default component and end in the deprecated overloads, which
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and cast the
 * result to this type.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ApowerGreenSeekBar;
import com.pelnemex.apowergreen.widget.StretchTextView;

public abstract class ViewRoomHumanTab1Binding extends ViewDataBinding {
    /**
     * The implementation fills this field from slot 0, which is the layout root.
     */
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView ivBigWin;
    @NonNull
    public final ImageView ivGreenMattingBtn;
    @NonNull
    public final ImageView ivMirror;
    @NonNull
    public final ImageView ivSmallWin1;
    @NonNull
    public final ImageView ivSmallWin2;
    @NonNull
    public final LinearLayout llHumanWindowSize;
    @NonNull
    public final LinearLayout llMattingLevel;
    @NonNull
    public final LinearLayout llMattingSwitch;
    @NonNull
    public final LinearLayout llMirror;
    /**
     * The layout's custom seek bar widgets are exposed as ApowerGreenSeekBar, so callers use that
     * type's API rather than a plain SeekBar.
     */
    @NonNull
    public final ApowerGreenSeekBar mattingSeekBar;
    @NonNull
    public final ApowerGreenSeekBar sizeSeekBar;
    /**
     * Typed as StretchTextView, so callers reach that widget's own methods without casting.
     */
    @NonNull
    public final StretchTextView tvCameraBack;
    @NonNull
    public final StretchTextView tvCameraFront;
    /**
     * Fourteen views arrive in this fixed order, so a subclass that mixes up two arguments of the
     * same type compiles cleanly but fills the wrong fields.
     */
    protected ViewRoomHumanTab1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content, ImageView ivBigWin, ImageView ivGreenMattingBtn, ImageView ivMirror
        , ImageView ivSmallWin1, ImageView ivSmallWin2, LinearLayout llHumanWindowSize
        , LinearLayout llMattingLevel, LinearLayout llMattingSwitch, LinearLayout llMirror
        , ApowerGreenSeekBar mattingSeekBar, ApowerGreenSeekBar sizeSeekBar, StretchTextView tvCameraBack
        , StretchTextView tvCameraFront) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.ivBigWin = ivBigWin;
        this.ivGreenMattingBtn = ivGreenMattingBtn;
        this.ivMirror = ivMirror;
        this.ivSmallWin1 = ivSmallWin1;
        this.ivSmallWin2 = ivSmallWin2;
        this.llHumanWindowSize = llHumanWindowSize;
        this.llMattingLevel = llMattingLevel;
        this.llMattingSwitch = llMattingSwitch;
        this.llMirror = llMirror;
        this.mattingSeekBar = mattingSeekBar;
        this.sizeSeekBar = sizeSeekBar;
        this.tvCameraBack = tvCameraBack;
        this.tvCameraFront = tvCameraFront;
    }
    @NonNull
    public static ViewRoomHumanTab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, which does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewRoomHumanTab1Binding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false, so the root is
        // returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewRoomHumanTab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewRoomHumanTab1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_room_human_tab1, null, false, bindingComponent);
    }

    public static ViewRoomHumanTab1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRoomHumanTab1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding by this layout's id, so view is expected to be the root of a
        // view_room_human_tab1 layout.
        return (ViewRoomHumanTab1Binding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_room_human_tab1);
    }

    @Deprecated
    @NonNull
    public static ViewRoomHumanTab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root, and root must not be
        // null.
        return (ViewRoomHumanTab1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_room_human_tab1, root, attachToRoot, bindingComponent);
    }

}
