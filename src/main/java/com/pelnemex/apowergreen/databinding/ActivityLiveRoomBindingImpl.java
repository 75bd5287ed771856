/*
 * Connects the live-room screen's view tree to the typed fields of ActivityLiveRoomBinding. The
 * static table gives each view id a slot, the public constructor has mapBindings walk the root and
 * fill a 45-slot array, and the private constructor casts each slot into a superclass field before
 * marking the binding dirty. With no variables or observed fields, the dirty flags are the only
 * state, shared under the instance lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.pelnemex.apowergreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.R;

public class ActivityLiveRoomBindingImpl extends ActivityLiveRoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no included layout is mapped by variable; every child view is found through
        // the id table instead.
        sIncludes = null;
        // Slots run from 1 to 44 without gaps or repeats, and slot 0 is left for the root. A new
        // view needs an entry here, a larger count in mapBindings and an argument at the matching
        // position in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.green_matting_view, 2);
        sViewsWithIds.put(R.id.green_matting_touch_view, 3);
        sViewsWithIds.put(R.id.toast, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_room_name, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
        sViewsWithIds.put(R.id.ll_control, 9);
        sViewsWithIds.put(R.id.rl_float_control, 10);
        sViewsWithIds.put(R.id.iv_add_float, 11);
        sViewsWithIds.put(R.id.iv_delete_float, 12);
        sViewsWithIds.put(R.id.iv_arrow, 13);
        sViewsWithIds.put(R.id.float_recycler_view, 14);
        sViewsWithIds.put(R.id.iv_exit, 15);
        sViewsWithIds.put(R.id.ll_bottom_bar, 16);
        sViewsWithIds.put(R.id.iv_control, 17);
        sViewsWithIds.put(R.id.iv_red_dot, 18);
        sViewsWithIds.put(R.id.iv_pre_scene, 19);
        sViewsWithIds.put(R.id.tv_scene_title, 20);
        sViewsWithIds.put(R.id.iv_edit, 21);
        sViewsWithIds.put(R.id.iv_next_scene, 22);
        sViewsWithIds.put(R.id.rl_control, 23);
        sViewsWithIds.put(R.id.status_bar1, 24);
        sViewsWithIds.put(R.id.tv_control_title, 25);
        sViewsWithIds.put(R.id.rl_scene, 26);
        sViewsWithIds.put(R.id.tv_scene_list, 27);
        sViewsWithIds.put(R.id.iv_add_scene, 28);
        sViewsWithIds.put(R.id.iv_delete_scene, 29);
        sViewsWithIds.put(R.id.scene_recycler_view, 30);
        sViewsWithIds.put(R.id.iv_scene_size_vip, 31);
        sViewsWithIds.put(R.id.tv_scene_list_hint, 32);
        sViewsWithIds.put(R.id.rl_volume, 33);
        sViewsWithIds.put(R.id.tv_volume, 34);
        sViewsWithIds.put(R.id.volume_seek_bar, 35);
        sViewsWithIds.put(R.id.ll_clear_screen, 36);
        sViewsWithIds.put(R.id.ll_wifi_control, 37);
        sViewsWithIds.put(R.id.ll_record, 38);
        sViewsWithIds.put(R.id.iv_exit_control, 39);
        sViewsWithIds.put(R.id.tv_stop_record, 40);
        sViewsWithIds.put(R.id.rl_record_time, 41);
        sViewsWithIds.put(R.id.iv_record_time, 42);
        sViewsWithIds.put(R.id.tv_record_time, 43);
        sViewsWithIds.put(R.id.count_down, 44);
    }


    /**
     * Starts with all bits set, so the binding reads as pending at once; invalidateAll in the
     * constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityLiveRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the 44 id slots plus slot 0 for the root, which is one more than the largest slot,
        // so every entry fits in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so there is never a field change to
        // report and this always answers false.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value, null included, is reported as accepted while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    // The layout has no bound variables, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. Right after construction the flags are 0x1,
            // so this returns true until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 0x1 is the only flag this layout uses.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and asks the library to schedule a pass that ends in
        // executeBindings.
        requestRebind();
    }

    private ActivityLiveRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. The casts follow the superclass parameter order, not
        // slot order: slot 44 (count_down) goes first and slot 14 (float_recycler_view) second. A
        // mismatched position would hand over the wrong view or fail the cast at run time.
        super(bindingComponent, root, 0
                , (com.pelnemex.apowergreen.widget.CountDownView) bindings[44]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (com.pelnemex.apowergreen.widget.MyLayerTouchView) bindings[3]
                , (com.lansosdk.videoeditor.LSOCameraLive) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[33]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
                , (com.pelnemex.apowergreen.widget.StatusBarHeightView) bindings[1]
                , (com.pelnemex.apowergreen.widget.StatusBarHeightView) bindings[24]
                , (com.pelnemex.apowergreen.widget.ToastView) bindings[4]
                , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[25]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[7]
                , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[27]
                , (com.pelnemex.apowergreen.widget.StretchTextView) bindings[32]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[34]
                , (com.pelnemex.apowergreen.widget.ApowerGreenSeekBar) bindings[35]
        );
        // Slot 0 holds the root view itself, not an entry from the id table.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag drops the binder's marker. setRootTag then stores this binding
        // on the root so it can be fetched from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so that the dirty bit is set and the first pass scheduled only after every
        // field is assigned.
        invalidateAll();
    }
}
