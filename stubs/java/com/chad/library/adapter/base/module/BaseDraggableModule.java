// Stands in for BaseRecyclerViewAdapterHelper 3.x's BaseDraggableModule (not served): long-press drag
// of the adapter's items through ItemTouchHelper.
package com.chad.library.adapter.base.module;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;

public class BaseDraggableModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private boolean dragEnabled, dragOnLongPressEnabled = true;
    private int toggleViewId;
    private OnItemDragListener listener;

    public BaseDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragOnLongPressEnabled() { return dragOnLongPressEnabled; }
    public void setDragOnLongPressEnabled(boolean enabled) { dragOnLongPressEnabled = enabled; }
    public void setToggleViewId(int id) { toggleViewId = id; }
    public void setOnItemDragListener(OnItemDragListener l) { listener = l; }

    /** Called when the adapter is attached to its list. */
    public void attach(RecyclerView recyclerView) {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh) {
                return makeMovementFlags(dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() { return dragEnabled && dragOnLongPressEnabled; }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int from = source.getBindingAdapterPosition(), to = target.getBindingAdapterPosition();
                if (from < 0 || to < 0) return false;
                Collections.swap(adapter.getData(), from, to);
                adapter.notifyItemMoved(from, to);
                if (listener != null) listener.onItemDragMoving(source, from, target, to);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder vh, int state) {
                super.onSelectedChanged(vh, state);
                if (state == ItemTouchHelper.ACTION_STATE_DRAG && vh != null && listener != null) {
                    listener.onItemDragStart(vh, vh.getBindingAdapterPosition());
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder vh) {
                super.clearView(rv, vh);
                if (listener != null) listener.onItemDragEnd(vh, vh.getBindingAdapterPosition());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder vh, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }
}
