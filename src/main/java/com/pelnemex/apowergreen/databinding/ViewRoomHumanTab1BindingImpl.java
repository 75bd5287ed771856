/*
 * Binds the view_room_human_tab1 layout. mapBindings fills a fourteen-slot array from the inflated
 * tree: slot 0 is the LinearLayout root and slots 1 to 13 come from the static id table. The
 * private constructor casts each slot to its widget type and passes it to the parent in the
 * parent's parameter order. No variables or observables exist, so the dirty flag only tracks one
 * pending pass, which the constructor sets through invalidateAll and executeBindings clears.
 */
package com.pelnemex.apowergreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;
import com.pelnemex.apowergreen.widget.ApowerGreenSeekBar;
import com.pelnemex.apowergreen.widget.StretchTextView;

public class ViewRoomHumanTab1BindingImpl extends ViewRoomHumanTab1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the listing order, from iv_big_win as 1 to matting_seek_bar as 13. The
        // array size of 14 passed to mapBindings is one more than the highest slot, which leaves
        // room for the root at 0.
        sViewsWithIds.put(R.id.iv_big_win, 1);
        sViewsWithIds.put(R.id.iv_small_win1, 2);
        sViewsWithIds.put(R.id.iv_small_win2, 3);
        sViewsWithIds.put(R.id.ll_human_window_size, 4);
        sViewsWithIds.put(R.id.size_seek_bar, 5);
        sViewsWithIds.put(R.id.tv_camera_front, 6);
        sViewsWithIds.put(R.id.tv_camera_back, 7);
        sViewsWithIds.put(R.id.ll_mirror, 8);
        sViewsWithIds.put(R.id.iv_mirror, 9);
        sViewsWithIds.put(R.id.ll_matting_switch, 10);
        sViewsWithIds.put(R.id.iv_green_matting_btn, 11);
        sViewsWithIds.put(R.id.ll_matting_level, 12);
        sViewsWithIds.put(R.id.matting_seek_bar, 13);
    }

    public ViewRoomHumanTab1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewRoomHumanTab1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order. For example, its third argument is slot 11
        // (iv_green_matting_btn), its eleventh is slot 13 (matting_seek_bar) and its last two are
        // slot 7 then slot 6 (back before front).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (ApowerGreenSeekBar) bindings[13]
            , (ApowerGreenSeekBar) bindings[5]
            , (StretchTextView) bindings[7]
            , (StretchTextView) bindings[6]
            );
        // The root lives in the parent field content, so its tag is reset through that field.
        this.content.setTag(null);

        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every variableId returns true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for every call and field changes never
        // schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
