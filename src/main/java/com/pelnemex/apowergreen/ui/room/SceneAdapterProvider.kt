/*
 * Creates a fresh SceneItemAdapter each time it is invoked; no instance is cached.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.ui.room.adapter.SceneItemAdapter

internal object SceneAdapterProvider : () -> SceneItemAdapter {
    override fun invoke(): SceneItemAdapter = SceneItemAdapter()
}
