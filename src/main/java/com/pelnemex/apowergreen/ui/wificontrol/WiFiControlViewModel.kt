/*
 * Holds the selected layer and the per-layer play and visibility flags, and turns each control
 * action into a short code string sent through SocketClientManager. selectLayer sets the layer,
 * and the toggle, visibility and report methods branch on it. For a layer outside 0 to 2 they send
 * nothing. Codes start with 1, 2 or 3 for layers 0, 1 and 2. In the two-way actions, codes end in
 * 0 for the true case and 1 for the false case.
 */
package com.pelnemex.apowergreen.ui.wificontrol

import android.widget.ImageView
import androidx.lifecycle.ViewModel
import com.pelnemex.apowergreen.R
import app.socket.SocketClientManager

class WiFiControlViewModel : ViewModel() {

    // Layer index: 0 = background, 1 = camera, 2 = float
    private var currentLayer = 0
    /**
     * Indexed by layer, where true means playing and shows bg_play. Nothing here changes the
     * camera entry, so it stays true.
     */
    private val playStates = arrayListOf(true, true, true)
    /**
     * Indexed by layer, updated by setVisible and read by the activity to restore the center icon
     * when a layer is picked.
     */
    private val visibleStates = arrayListOf(true, true, true)

    /**
     * With flag true on layer 0 or 2, this flips and reports that layer's play state, then sets
     * the icon. For example, layer 0 starting at true becomes false, sends "151" and shows
     * bg_pause. With flag false, or on layer 1, only the icon is set.
     */
    fun togglePlay(iv: ImageView, flag: Boolean) {
        when (currentLayer) {
            0 -> {
                if (flag) {
                    playStates[0] = !playStates[0]
                    reportPlayEvent(playStates[0])
                }
                iv.setImageResource(
                    if (!playStates[0]) R.drawable.bg_pause else R.drawable.bg_play
                )
            }

            1 -> {
                iv.setImageResource(
                    if (!playStates[1]) R.drawable.bg_pause else R.drawable.bg_play
                )
            }

            2 -> {
                if (flag) {
                    playStates[2] = !playStates[2]
                    reportPlayEvent(playStates[2])
                }
                iv.setImageResource(
                    if (!playStates[2]) R.drawable.bg_pause else R.drawable.bg_play
                )
            }
        }
    }

    /**
     * An index outside 0 to 2 leaves currentLayer unchanged and sends nothing.
     */
    fun selectLayer(layer: Int) {
        when (layer) {
            0 -> {
                currentLayer = 0
                SocketClientManager.sendMsg("101")
            }

            1 -> {
                currentLayer = 1
                SocketClientManager.sendMsg("201")
            }

            2 -> {
                currentLayer = 2
                SocketClientManager.sendMsg("301")
            }
        }
    }

    fun reportPlayEvent(isPlay: Boolean) {
        when (currentLayer) {
            0 -> SocketClientManager.sendMsg(if (isPlay) "150" else "151")

            1 -> SocketClientManager.sendMsg(if (isPlay) "250" else "251")

            2 -> SocketClientManager.sendMsg(if (isPlay) "350" else "351")
        }
    }

    /**
     * Stores the flag before sending, so the next layer switch restores the same center icon.
     */
    fun setVisible(isVisible: Boolean) {
        when (currentLayer) {
            0 -> {
                visibleStates[0] = isVisible
                SocketClientManager.sendMsg(if (isVisible) "130" else "131")
            }

            1 -> {
                visibleStates[1] = isVisible
                SocketClientManager.sendMsg(if (isVisible) "230" else "231")
            }

            2 -> {
                visibleStates[2] = isVisible
                SocketClientManager.sendMsg(if (isVisible) "330" else "331")
            }
        }
    }

    fun reportCenterTapEvent(isDown: Boolean) {
        when (currentLayer) {
            0 -> SocketClientManager.sendMsg(if (isDown) "120" else "121")

            1 -> SocketClientManager.sendMsg(if (isDown) "220" else "221")

            2 -> SocketClientManager.sendMsg(if (isDown) "320" else "321")
        }
    }

    fun reportDirectionEvent(isLeft: Boolean) {
        when (currentLayer) {
            0 -> SocketClientManager.sendMsg(if (isLeft) "110" else "111")

            1 -> SocketClientManager.sendMsg(if (isLeft) "210" else "211")

            2 -> SocketClientManager.sendMsg(if (isLeft) "310" else "311")
        }
    }

    fun reportVolumeEvent(isUp: Boolean) {
        when (currentLayer) {
            0 -> SocketClientManager.sendMsg(if (isUp) "140" else "141")

            1 -> SocketClientManager.sendMsg(if (isUp) "240" else "241")

            2 -> SocketClientManager.sendMsg(if (isUp) "340" else "341")
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later setVisible changes and could
     * modify it.
     */
    fun getVisibleStates(): ArrayList<Boolean> {
        return visibleStates
    }

}
