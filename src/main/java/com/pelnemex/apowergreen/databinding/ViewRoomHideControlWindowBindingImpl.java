/*
 * Binds the view_room_hide_control_window layout. mapBindings fills a seven-slot array from the
 * inflated tree: slot 0 is the RelativeLayout root and slots 1 to 6 come from the id table. The
 * private constructor casts the slots into the parent's fields in the parent's parameter order. No
 * variables are declared, so the dirty flag only marks a pending pass, which invalidateAll sets
 * and executeBindings clears.
 */
package com.pelnemex.apowergreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ViewRoomHideControlWindowBindingImpl extends ViewRoomHideControlWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow the id order listed here, from ll_hide as 1 to tv_hide_other as 6. The
        // array size of 7 passed to mapBindings covers these six slots plus the root.
        sViewsWithIds.put(R.id.ll_hide, 1);
        sViewsWithIds.put(R.id.iv_hide, 2);
        sViewsWithIds.put(R.id.tv_hide, 3);
        sViewsWithIds.put(R.id.ll_hide_other, 4);
        sViewsWithIds.put(R.id.iv_hide_other, 5);
        sViewsWithIds.put(R.id.tv_hide_other, 6);
    }

    public ViewRoomHideControlWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewRoomHideControlWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in parameter order, not slot order. For example, the first ImageView
        // is slot 2 (iv_hide), the RelativeLayout is slot 0 (the root) and the last TextView is
        // slot 6 (tv_hide_other).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // The root is kept in the parent field llHideControl, so its tag is reset through that
        // field and there is no separate root field.
        this.llHideControl.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this assignment overwrites any earlier value.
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
