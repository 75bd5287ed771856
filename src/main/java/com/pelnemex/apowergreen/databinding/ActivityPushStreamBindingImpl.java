/*
 * Concrete binding for activity_push_stream. The public constructor has mapBindings collect the
 * root RelativeLayout and nineteen id-carrying views into a twenty-slot array. The private
 * constructor casts each slot to its field type and passes it up, wrapping the title view in its
 * own LayoutCustomTitleBinding. The binding has no variables or observed fields, so mDirtyFlags is
 * its only state: invalidateAll raises it and executeBindings clears it without touching any view.
 * Both do so under a lock on this.
 */
package com.pelnemex.apowergreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityPushStreamBindingImpl extends ActivityPushStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ll_platform, 3);
        sViewsWithIds.put(R.id.et_platform, 4);
        sViewsWithIds.put(R.id.ll_push_add, 5);
        sViewsWithIds.put(R.id.et_push_add, 6);
        sViewsWithIds.put(R.id.ll_get_push_info, 7);
        sViewsWithIds.put(R.id.tv_get_push_add, 8);
        sViewsWithIds.put(R.id.ll_push_code, 9);
        sViewsWithIds.put(R.id.et_push_code, 10);
        sViewsWithIds.put(R.id.ll_push_resolution, 11);
        sViewsWithIds.put(R.id.ll_resolution, 12);
        sViewsWithIds.put(R.id.tv_resolution_1, 13);
        sViewsWithIds.put(R.id.tv_resolution_2, 14);
        sViewsWithIds.put(R.id.tv_resolution_3, 15);
        sViewsWithIds.put(R.id.tv_douyin_hint, 16);
        sViewsWithIds.put(R.id.tv_tutorial_hint, 17);
        sViewsWithIds.put(R.id.iv_tutorial, 18);
        sViewsWithIds.put(R.id.toast, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPushStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is the root plus the nineteen ids above; adding an id means raising it to
        // one past the new highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPushStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot for its parameter, for example etPlatform from 4 and
        // ivTutorial from 18, and the 0 means no observed local fields. Slot 1 holds the title
        // view: it is wrapped with LayoutCustomTitleBinding.bind, or titleLayout is null if
        // mapBindings left that slot empty.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , bindings[1] != null ? com.pelnemex.apowergreen.databinding.LayoutCustomTitleBinding.bind((android.view.View) bindings[1]) : null
            , (com.pelnemex.apowergreen.widget.ToastView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[8]
            , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[13]
            , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[14]
            , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout =
        (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because nothing is bound; requestRebind then
                // schedules executeBindings.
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
            // Accepts any id and reports it as set without storing it, because this class keeps no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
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
