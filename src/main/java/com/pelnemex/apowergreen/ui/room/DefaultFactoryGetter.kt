/*
 * Returns the activity's default view-model factory, read again on every invocation rather than
 * captured once.
 */
package com.pelnemex.apowergreen.ui.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
