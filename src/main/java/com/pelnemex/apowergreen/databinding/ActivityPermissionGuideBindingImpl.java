/*
 * Concrete binding for activity_permission_guide that maps the inflated tree into four view fields
 * and keeps a dirty flag. The constructor maps the views, hands them to the parent, tags the root
 * and then calls invalidateAll. With no variables or observed fields in the layout, a rebind only
 * resets the flag and changes no view.
 */
package com.pelnemex.apowergreen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityPermissionGuideBindingImpl extends ActivityPermissionGuideBinding  {

    /**
     * There are no included layouts here, so no include table is needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns a slot to each id in the array mapBindings fills, slot 0 being the root;
        // container maps to 1, so bindings[1] becomes container, a view separate from the root in
        // slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.fl_banner, 3);
        sViewsWithIds.put(R.id.tv_enter, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with all bits set so the binding reads as pending before invalidateAll sets the one
     * real flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityPermissionGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the four mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are taken in the parent's parameter order, not slot order: slot 3 comes before
        // slot 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelnemex.apowergreen.widget.StatusBarHeightView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root, then setRootTag stores this binding there so the view can be
        // matched back to it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; access to mDirtyFlags is guarded by the lock on this instance.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means nothing is observed, so no change ever sets a dirty bit
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated in this pass; clearing the flag is its only effect.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, as the binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

}
