/*
 * Concrete binding for activity_picture. The public constructor has mapBindings collect the root
 * RelativeLayout and the two id-carrying views into an array; the private constructor hands those
 * views to the parent and marks the binding dirty. No variables or observed fields are bound, so a
 * rebind only clears mDirtyFlags. Every flag method reads or writes that field under a lock on
 * this.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityPictureBindingImpl extends ActivityPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.image_view, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 is the root slot plus the two mapped ids, one past the highest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelnemex.apowergreen.widget.ScaleImageView) bindings[2]
            , (com.pelnemex.apowergreen.widget.StatusBarHeightView) bindings[1]
            );
        this.rootLayout =
        (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until executeBindings has
        // run once.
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
        boolean variableSet = true;
            // Reports any id as set without storing anything, because this class keeps no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing takes a value from an expression, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
