// Stands in for BaseRecyclerViewAdapterHelper 3.x's DraggableModule marker (not served).
package com.chad.library.adapter.base.module;

public interface DraggableModule {
}
