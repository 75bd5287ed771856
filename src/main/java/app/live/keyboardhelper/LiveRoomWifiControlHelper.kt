/*
 * Turns remote-control action codes from ServerMessageBus into operations on the live room view
 * model. attach stores the activity and registers the observer, and detach clears and unregisters
 * both. Each action is a string of digits. Apart from 101, 201 and 301, every command acts only
 * when layerIndexField holds the value its group needs, and a null index ends handling. Before any
 * layer check, every action except "200" dismisses the activity's pop windows.
 */
package app.live.keyboardhelper

import android.view.View
import app.socket.ServerMessageBus
import com.pelnemex.apowergreen.bean.SocketBean
import com.pelnemex.apowergreen.ui.room.LiveRoomActivity
import com.pelnemex.apowergreen.ui.room.LiveRoomViewModel
import com.pelnemex.common.logger.Logger
import java.util.Observer

/**
 * 处理通过 socket 收到的遥控指令；随 Activity 调用 attach/detach。
 */
class LiveRoomWifiControlHelper(
    private val viewModel: LiveRoomViewModel,
) {

    /**
     * Set only between attach and detach, and used only to dismiss pop windows. While it is null,
     * that call is skipped.
     */
    private var activity: LiveRoomActivity? = null

    /**
     * Called with the observable and the payload. A source other than ServerMessageBus, or a
     * payload that is not a SocketBean, is ignored.
     */
    private val observer: Observer = Observer { o, arg ->
        if (o !is ServerMessageBus) {
            return@Observer
        }
        if (arg is SocketBean) {
            val socketBean: SocketBean = arg
            Logger.w("LiveRoomWifiControlHelper", "action:" + socketBean.action)

            // Unknown codes also close the pop windows, and so do commands that the layer guard
            // later rejects.
            if ("200" != socketBean.action) {
                activity?.dismissPopWindows()
            }
            // 1xx 作用于第 0 层，2xx 作用于第 1 层，3xx 作用于第 2 层及以上
            if ("101" == socketBean.action) {
                // Selects layer 0 with no check of the current index. Any other action in the same
                // message is then judged against whatever index the view model holds after this
                // call.
                viewModel.floatAdapter.setLayer(0)
                viewModel.setSelectLayerIndexDefaults(0, false)
            }
            if ("120" == socketBean.action) {
                // For example, with a layer index of 1, "120" changes nothing, though the pop
                // windows were already dismissed above.
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex != 0) {
                    return@Observer
                }
                // "120" passes true and "121" passes false as the first argument, and both pass
                // false as the second.
                viewModel.sceneBridge.changeBgMaterial(true, false)
            }
            if ("121" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex!= 0) {
                    return@Observer
                }
                viewModel.sceneBridge.changeBgMaterial(false, false)
            }
            if ("130" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex!= 0) {
                    return@Observer
                }

                // Reads the field again with !!. The guard just above saw 0, so this normally
                // hands 0 to the adapter.
                viewModel.floatAdapter.setLiveFloatVisible(viewModel.layerIndexField.get()!!, true)
                viewModel.setBgLayerVisibility(true)
            }
            if ("131" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex!= 0) {
                    return@Observer
                }
                viewModel.floatAdapter.setLiveFloatVisible(viewModel.layerIndexField.get()!!, false)
                viewModel.setBgLayerVisibility(false)
            }
            // Steps the volume by 0.1 from the level reported for the live room, only while the
            // background is shown. For example, 0.5 becomes 0.6. No bounds are applied in this
            // method.
            if ("140" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex!= 0) {
                    return@Observer
                }

                if (WXLiveRoomUtils.isBgShown(viewModel.liveRoom)) {
                    viewModel.setVolume(WXLiveRoomUtils.getAudioVolume(viewModel.liveRoom) + .1f)
                }

                return@Observer
            }
            if ("141" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex!= 0) {
                    return@Observer
                }

                if (WXLiveRoomUtils.isBgShown(viewModel.liveRoom)) {
                    // The mirror of "140": 0.5 becomes 0.4, with the same background check.
                    viewModel.setVolume(WXLiveRoomUtils.getAudioVolume(viewModel.liveRoom) - .1f)
                }

                return@Observer
            }
            if ("150" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex!= 0) {
                    return@Observer
                }
                if (!WXLiveRoomUtils.isBgShown(viewModel.liveRoom)) {
                    return@Observer
                }
                // Starts or pauses the camera's media player only while the background is shown.
                // When there is no player, the safe call does nothing.
                viewModel.cameraLive.mediaPlayer?.start()
                return@Observer
            }
            if ("151" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex!= 0) {
                    return@Observer
                }
                if (!WXLiveRoomUtils.isBgShown(viewModel.liveRoom)) {
                    return@Observer
                }
                viewModel.cameraLive.mediaPlayer?.pause()
                return@Observer
            }
            if ("201" == socketBean.action) {
                // Selects layer 1 with no check of the current index, in the same way that "101"
                // selects layer 0.
                viewModel.floatAdapter.setLayer(1);
                viewModel.setSelectLayerIndexDefaults(1, false)
            }
            if ("210" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex != 1) {
                    return@Observer
                }

                // The front camera is toggled only when the camera layer exists and is VISIBLE.
                // Otherwise the command does nothing.
                if (viewModel.cameraLive.cameraLayer!=null
                    && viewModel.cameraLive.cameraLayer!!.visibility == View.VISIBLE
                ) {
                    viewModel.setFrontCameraVisible(true)
                }
            }
            if ("211" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex != 1) {
                    return@Observer
                }

                if (viewModel.cameraLive.cameraLayer!=null
                    && viewModel.cameraLive.cameraLayer!!.visibility == View.VISIBLE
                ) {
                    viewModel.setFrontCameraVisible(false)
                }
            }
            if ("230" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex != 1) {
                    return@Observer
                }
                // "230" and "231" set the float entry for the current index and the camera
                // visibility to the same value.
                viewModel.floatAdapter.setLiveFloatVisible(viewModel.layerIndexField.get()!!, true)
                viewModel.setCameraVisible(true)
            }
            if ("231" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex != 1) {
                    return@Observer
                }
                viewModel.floatAdapter.setLiveFloatVisible(viewModel.layerIndexField.get()!!, false)
                viewModel.setCameraVisible(false)
            }
            if ("240" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex != 1) {
                    return@Observer
                }
                viewModel.cameraLive.cameraLayer?.visibility
            }
            if ("241" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex != 1) {
                    return@Observer
                }
                viewModel.cameraLive.cameraLayer?.visibility
            }
            if ("301" == socketBean.action) {
                // Acts on any current layer index, even a null one.
                viewModel.sceneBridge.selectFirstFloatLayer()
            }
            if ("310" == socketBean.action) {
                // 3xx commands accept any layer index of 2 or above. As with 1xx and 2xx, a null
                // index ends handling.
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }

                // true for "310" and false for "311". Which direction each value means is decided
                // by sceneBridge.
                viewModel.sceneBridge.changeLayerByKeyboard( true)
            }
            if ("311" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }

                viewModel.sceneBridge.changeLayerByKeyboard( false)
            }
            if ("320" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }

                // true for "320" and false for "321", passed straight to sceneBridge.
                viewModel.sceneBridge.changeNormalMaterial( true)
            }
            if ("321" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }

                viewModel.sceneBridge.changeNormalMaterial(false)
            }
            if ("330" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }
                // Uses the current index, which is 2 or higher, for both the adapter's float flag
                // and the view model's float visibility.
                viewModel.floatAdapter.setLiveFloatVisible(viewModel.layerIndexField.get()!!, true)
                viewModel.setFloatVisibility(viewModel.layerIndexField.get()!!, true)
            }
            if ("331" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }
                viewModel.floatAdapter.setLiveFloatVisible(viewModel.layerIndexField.get()!!, false)
                viewModel.setFloatVisibility(viewModel.layerIndexField.get()!!, false)
            }
            if ("340" == socketBean.action) {
                val layerIndex= viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex< 2) {
                    return@Observer
                }

                // "340" passes true and "341" passes false. The volume step itself is decided in
                // sceneBridge.
                viewModel.sceneBridge.adjustVolume( true)
            }
            if ("341" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }

                viewModel.sceneBridge.adjustVolume(false)
            }
            if ("350" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if ( layerIndex< 2) {
                    return@Observer
                }

                // Looks up the layer for the current float. A missing layer or a missing video
                // controller ends handling without any message.
                val callHtml = viewModel.layerMapper.getLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))
                    ?: return@Observer
                val videoController= callHtml.getVideoController() ?: return@Observer

                videoController.start()
            }
            if ("351" == socketBean.action) {
                val layerIndex = viewModel.layerIndexField.get() ?: return@Observer
                if (layerIndex < 2) {
                    return@Observer
                }

                val callHtml = viewModel.layerMapper.getLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))
                    ?: return@Observer
                val videoController = callHtml.getVideoController() ?: return@Observer

                videoController.pause()
            }
        }
    }

    /**
     * Commands arriving before this call are not seen. Until it runs, the activity reference is
     * null.
     */
    fun attach(activity: LiveRoomActivity) {
        this.activity = activity
        ServerMessageBus.addObserver(observer)
    }

    fun detach() {
        activity = null
        // The same observer instance is passed that attach registered.
        ServerMessageBus.deleteObserver(observer)
    }
}
