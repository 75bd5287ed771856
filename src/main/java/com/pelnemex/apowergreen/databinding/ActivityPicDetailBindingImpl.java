/*
 * Concrete binding for activity_pic_detail that maps four views from the inflated tree into the
 * parent's fields and tracks one dirty flag. It maps the views, passes them up, tags the root and
 * calls invalidateAll, in that order. The layout has no variables or observed fields, so each
 * rebind just clears the flag.
 */
package com.pelnemex.apowergreen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityPicDetailBindingImpl extends ActivityPicDetailBinding  {

    /**
     * Null because the title include is bound directly from its mapped view rather than through
     * this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places each id at a slot in the bindings array, slot 0 being the root; tv_sure maps to
        // 3, so bindings[3] becomes tvSure.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tv_sure, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Begins at -1L, every bit set, so work counts as pending before invalidateAll reduces it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the four mapped ids in slots 1 to 4 plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 4 is read first; if the title
        // view is absent, titleLayout is null.
        super(bindingComponent, root, 0
            , (com.pelnemex.apowergreen.widget.LoadingView) bindings[4]
            , bindings[1] != null ? LayoutCustomTitleBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root for later
        // lookup from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The one flag in use is 0x1, and the lock on this instance covers every access to
            // mDirtyFlags.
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
        // Nothing is observed, as the count passed to super is 0, so no field change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to bind, the pass only clears the flag so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps no value, as the layout binds no variables.
        boolean variableSet = true;
        return variableSet;
    }

}
