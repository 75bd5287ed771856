/*
 * Streams the camera and microphone to an RTMP server. startPush derives frame sizes from the
 * plan's resolution and connects RtmpSender, setting pushing once the connect callback reports
 * success. attachCamera then routes NV21 camera frames and audio from AudioEncoderService through
 * single-thread pools into RtmpSender. The volatile pushing flag gates every step, so attachCamera
 * must follow a successful connect, and stopPush halts sending before disconnect closes the sender
 * and the audio encoder.
 */
package app.manager

import com.pelnemex.WXMedia.RtmpSender
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.Platform
import com.pelnemex.apowergreen.bean.Resolution
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import com.pelnemex.apowergreen.service.AudioEncoderService
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.getScreenHeight
import com.pelnemex.common.getScreenWidth
import com.pelnemex.common.logger.Logger
import com.lansosdk.box.LSODataFormatType
import com.lansosdk.box.LSODataSizeType
import com.lansosdk.videoeditor.LSOCameraLive
import kotlin.math.roundToInt

/**
 * description：推送管理器（推流服务）
 */
object PushDataManager {
    private const val TAG = "PushDataManager"

    /**
     * 推流服务
     */
    private var pushWidth = 720
    /**
     * The defaults hold until startPush overwrites all four; pushWidth and pushHeight size the
     * camera output set in attachCamera and every sendVideoData call.
     */
    private var pushHeight = 960
    private var clipWidth = 960
    private var clipHeight = 960
    /**
     * Volatile because it is set by startPush's callback and stopPush while frame callbacks and
     * pool threads read it.
     */
    @Volatile
    private var pushing = false

    /***********开启直播界面管理*************/
    /**
     * 分辨率推流尺寸
     */
    fun pushWidthFor(resolution: Int): Int {
        // Each width returned is a multiple of 16; any unknown resolution falls back to 544.
        return when (resolution) {
            Resolution.Resolution540.ordinal -> 544
            Resolution.Resolution720.ordinal -> 720
            Resolution.Resolution1080.ordinal -> 1088
            else -> 544
        }
    }

    fun pushHeightFor(width: Int, resolution: Int): Int {
        // 屏幕高宽比
        val ratio = getScreenHeight().toFloat() / getScreenWidth()
        val h =
            if (resolution == Resolution.Resolution540.ordinal)
                (width * ratio).roundToInt()
            else if (resolution == Resolution.Resolution720.ordinal)
                (width * ratio).roundToInt()
            else if (resolution == Resolution.Resolution1080.ordinal)
                (width * ratio).roundToInt()
            else 960
        Logger.d(TAG,"height:$h")
        return h
    }

    private fun clipWidthFor(resolution: Int): Int {
        return when (resolution) {
            Resolution.Resolution540.ordinal -> 540
            Resolution.Resolution720.ordinal -> 720
            Resolution.Resolution1080.ordinal -> 1080
            else -> 540
        }
    }

    private fun clipHeightFor(width: Int, resolution: Int): Int {
        // The factor is 16/9: width 540 gives 960, 720 gives 1280 and 1080 gives 1920; unknown
        // resolutions get 960.
        val h =
            if (resolution == Resolution.Resolution540.ordinal)
                (width * 1.7777778f).roundToInt()
            else if (resolution == Resolution.Resolution720.ordinal)
                (width * 1.7777778f).roundToInt()
            else if (resolution == Resolution.Resolution1080.ordinal)
                (width * 1.7777778f).roundToInt()
            else 960
        Logger.d(TAG,"height:$h")
        return h
    }

    /**
     * 连接engine
     */
    fun attachCamera(greenMattingView: LSOCameraLive) {
        // Without a successful startPush nothing is attached, so camera frames and audio are never
        // routed to RtmpSender.
        if (!pushing) {
            Logger.e(TAG,"isPushing false")
            return
        }
        greenMattingView.setForceDataOutSize(pushWidth, pushHeight)
        greenMattingView.setOnPlayerDataOutListener(
            LSODataFormatType.NV21,
            LSODataSizeType.TYPE_FULL
        ) { dataFormatType, dataBuffer, width, height, time ->
            onVideoFrame(
                dataFormatType,
                dataBuffer,
                width,
                height,
                time
            )
        }
        // The audio encoder started here keeps running until stopRtmpConnection stops it.
        AudioEncoderService.startEncoder(GlobalApplication.context)
        AudioEncoderService.setAudioDataListener { byteArray ->
            onAudioFrame(byteArray)
        }
    }
    /***********开启直播界面管理*************/

    /***********推流服务管理*************/
    /**
     * 开始推流,
     */
    fun startPush(push: WXLivePlanModel, navBack: ((Boolean) -> Unit)?) {
        Logger.d(TAG,"startPush:$push")
        // Only when both address and code are empty does navBack get false without a connect
        // attempt.
        if ((push.pushAdd + push.pushCode).isEmpty()) {
            navBack?.invoke(false)
            return
        }
        //更新当前投屏的分辨率
        pushWidth = pushWidthFor(push.resolution)
        pushHeight = pushHeightFor(pushWidth, push.resolution)
        clipWidth = clipWidthFor(push.resolution)
        clipHeight = clipHeightFor(clipWidth, push.resolution)
        Logger.d(TAG, "width:$pushWidth, height:$pushHeight, clipWidth:$clipWidth, clipHeight:$clipHeight")
        //连接推流服务
        RtmpSender.getInstance().connect(
            buildPushUrl(push),
            Platform.pdd.ordinal == push.platform,
            pushWidth,
            pushHeight,
            48000,
            2
        ) {
            onPushResult(navBack, it)
        }
    }

    private fun buildPushUrl(model: WXLivePlanModel): String {
        return if (model.pushAdd.endsWith('/') || model.pushCode.startsWith('/')) {
            model.pushAdd + model.pushCode
        } else {
            model.pushAdd + '/' + model.pushCode
        }
    }

    private fun onPushResult(navBack: ((Boolean) -> Unit)?, it: Boolean) {
        // A failed connect leaves pushing as it was and still reports false to navBack.
        if (it) pushing = true
        navBack?.invoke(it)
    }

    fun stopPush() {
        //推流连接状态
        Logger.d(TAG,"stopPush")
        // Clearing the flag stops new frames from being sent; the connection and audio encoder
        // stay up until disconnect.
        pushing = false
    }

    private fun onVideoFrame(
        dataFormatType: LSODataFormatType,
        dataBuffer: ByteArray,
        width: Int,
        height: Int,
        time: Long
    ) {
        if (!pushing) {
            return
        }
        // Frames queue on one single-thread pool, so they are sent in arrival order; the
        // callback's width and height are not used, since sendVideoFrame passes pushWidth and
        // pushHeight.
        ThreadManager.getSinglePool("video").execute({
            sendVideoFrame(dataBuffer)
        })

    }

    private fun onAudioFrame(byteArray: ByteArray) {
        if (!pushing) {
            return
        }
        ThreadManager.getSinglePool("audio").execute({
            sendAudioFrame(byteArray)
        })
    }

    private fun sendVideoFrame(data: ByteArray) {
        // Checked again because stopPush may run between queuing a frame and this task running.
        if (!pushing) {
            return
        }
        RtmpSender.getInstance().sendVideoData(data, pushWidth, pushHeight)
    }

    private fun sendAudioFrame(byteArray: ByteArray) {
        if (!pushing) {
            return
        }
        RtmpSender.getInstance().sendAudioData(byteArray)
    }

    fun disconnect() {
        // The teardown runs on its own pool thread so the caller returns at once; pushing is not
        // cleared here.
        ThreadManager.getSinglePool("rtmp disConnect").execute {
            stopRtmpConnection()
        }
    }

    private fun stopRtmpConnection() {
        Logger.d(TAG, "disConnect")
        RtmpSender.getInstance().disconnect()
        AudioEncoderService.stopEncoder(GlobalApplication.context)
    }

}
