/*
 * Invokes the callback if one is given; null does nothing.
 */
package com.pelnemex.apowergreen.ui.room

suspend fun RunCallbackCoroutine(callback: (() -> Unit)?) {
    callback?.invoke()
}
