/*
 * Switches to the main dispatcher and runs the optional callback there.
 */
package com.pelnemex.apowergreen.ui.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchCallbackCoroutine(callback: (() -> Unit)?) =
    withContext(Dispatchers.Main) {
        RunCallbackCoroutine(callback)
    }
