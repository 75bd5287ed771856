/*
 * Ends a scene change by clearing the view model's changing flag, then runs the optional callback
 * on the main thread from the view model's coroutine scope.
 */
package com.pelnemex.apowergreen.ui.room

import androidx.lifecycle.viewModelScope
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.launch

internal class InitAfterChangeSceneAction(
    private val model: LiveRoomViewModel,
    private val callback: (() -> Unit)?
) :
    () -> Unit {
    override fun invoke() {
        model.setChangingScene(false)
        Logger.d("LiveRoomViewModel", "initAfterChangeScene end --- ")
        model.viewModelScope.launch {
            LaunchCallbackCoroutine(callback)
        }
    }
}
