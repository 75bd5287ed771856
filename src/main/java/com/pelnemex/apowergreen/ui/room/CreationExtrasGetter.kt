/*
 * Supplies view-model creation extras, preferring the optional provider's result and falling back
 * to the activity's defaults when the provider is null or returns null.
 */
package com.pelnemex.apowergreen.ui.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasGetter(
    private val extrasProvider: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
}
