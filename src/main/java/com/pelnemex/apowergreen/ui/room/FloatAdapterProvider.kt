/*
 * Builds a new FloatItemAdapter on every invocation; nothing is cached.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.ui.room.adapter.FloatItemAdapter

internal object FloatAdapterProvider : () -> FloatItemAdapter {
    override fun invoke(): FloatItemAdapter = FloatItemAdapter()
}
