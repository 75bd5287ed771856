/*
 * Returns the activity's view-model store, read from the activity on every invocation rather than
 * cached.
 */
package com.pelnemex.apowergreen.ui.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
