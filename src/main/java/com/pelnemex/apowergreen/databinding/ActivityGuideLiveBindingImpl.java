/*
 * Concrete binding for activity_guide_live that finds the layout's views by id, passes them to the
 * parent constructor by slot, and keeps only a dirty flag, because it has no variables or observed
 * fields. Construction maps views into an array, assigns the fields, stores itself on the root and
 * marks everything dirty; the later executeBindings only clears that flag.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityGuideLiveBindingImpl extends ActivityGuideLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
        // listed slots run from 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_left_right, 1);
        sViewsWithIds.put(R.id.iv_lr_hand, 2);
        sViewsWithIds.put(R.id.rl_top_bottom, 3);
        sViewsWithIds.put(R.id.iv_tb_hand, 4);
        sViewsWithIds.put(R.id.rl_two_fingers_double_click, 5);
        sViewsWithIds.put(R.id.iv_two_fingers_double_click, 6);
        sViewsWithIds.put(R.id.rl_double_tap, 7);
        sViewsWithIds.put(R.id.ll_double_tap, 8);
        sViewsWithIds.put(R.id.iv_double_tap, 9);
    }

    // Number of fields to watch for rebinding.
    private static final int NUM_WATCHED_FIELDS = 0;

    public ActivityGuideLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the array size: nine listed slots plus the root, so it must grow with any slot
        // added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGuideLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot that sViewsWithIds gives the view for that parameter,
        // e.g. slot 9 is iv_double_tap for ivDoubleTap, while the root at slot 0 becomes
        // rlContent.
        super(bindingComponent, root, NUM_WATCHED_FIELDS
            
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
        );
        // Clears the tag used to find the root during mapping before setRootTag stores this
        // binding on it.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there is nothing to track separately; it replaces
                // the all-ones start value.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
