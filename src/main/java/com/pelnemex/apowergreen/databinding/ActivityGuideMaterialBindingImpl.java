/*
 * Concrete binding for activity_guide_material that maps the layout's eighteen id-bearing views
 * plus the root into a nineteen-slot array. It hands the views to the parent constructor by slot
 * and keeps the root in a private field. With no variables or observed fields, binding work
 * reduces to a dirty flag: construction sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is set.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityGuideMaterialBindingImpl extends ActivityGuideMaterialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 18 go to id-bearing views and slot 0 is the root; each number must stay
        // unique and below the nineteen passed to mapBindings.
        sViewsWithIds.put(R.id.rl_edit, 1);
        sViewsWithIds.put(R.id.iv_edit, 2);
        sViewsWithIds.put(R.id.tv_edit_content, 3);
        sViewsWithIds.put(R.id.tv_edit_ignore, 4);
        sViewsWithIds.put(R.id.tv_edit_next, 5);
        sViewsWithIds.put(R.id.rl_delete, 6);
        sViewsWithIds.put(R.id.tv_delete_content, 7);
        sViewsWithIds.put(R.id.tv_delete_know, 8);
        sViewsWithIds.put(R.id.ll_material, 9);
        sViewsWithIds.put(R.id.iv_add, 10);
        sViewsWithIds.put(R.id.fl_ivbg, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.iv_delete, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.fl_ivbg2, 15);
        sViewsWithIds.put(R.id.image2, 16);
        sViewsWithIds.put(R.id.iv_delete2, 17);
        sViewsWithIds.put(R.id.tv_title2, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // Number of fields to watch for rebinding.
    private static final int NUM_WATCHED_FIELDS = 0;

    public ActivityGuideMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen is the highest slot plus one, so adding an id at slot 19 without raising it
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGuideMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot, e.g. slot 11 is fl_ivbg and is cast to
        // FrameLayout for flIvbg; a mismatched index throws ClassCastException or binds the wrong
        // view.
        super(bindingComponent, root, NUM_WATCHED_FIELDS
            
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
        );
        // The root is not among the parent's public fields, so this class keeps it privately from
        // slot 0 in order to clear its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later, e.g.
        // with DataBindingUtil.getBinding.
        setRootTag(root);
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
            // Any nonzero value, including the all-ones starting value, counts as pending.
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
