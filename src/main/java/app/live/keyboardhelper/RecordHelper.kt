/*
 * Records a live-room session to an MP4 by routing camera NV12 frames and audio callbacks into a
 * MuxerThread, and can copy the finished file to the public Movies directory. start registers both
 * listeners, then creates or reuses the muxer and opens the cache file. stop ends recording no
 * sooner than two seconds after start. The recording flag, startTime and outputFile are shared
 * across these calls, and a delayed stop runs on an IO coroutine.
 */
package app.live.keyboardhelper

import android.os.Environment
import app.util.DurationFormatter
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.service.AudioEncoderService
import com.pelnemex.apowergreen.ui.room.LiveRoomViewModel
import com.pelnemex.common.business.utils.AppStorageUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.FileUtils
import com.lansosdk.box.LSODataFormatType
import com.lansosdk.box.LSODataSizeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * 录制辅助类
 */
class RecordHelper(private val viewModel: LiveRoomViewModel) {
    /**
     * Null until the first start; frames or audio arriving before then are dropped by the safe
     * calls.
     */
    private var recorder: MuxerThread? = null
    var outputFile: File? = null //录制文件地址
        private set
    private var recording = false
    private var startTime: Long = 0
    var durationMs: Long = 0
    /**
     * Handed to the recorder as its error listener on each start, so it must be assigned before
     * start to reach that recorder.
     */
    var progressListener: ((Int, String?) -> Unit)? = null //录制失败监听

    fun saveVideoToSandbox(){
        val videoFilePath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES
        )
        // The copy keeps the cached recording's file name inside the public Movies directory.
        val outputFile = File(videoFilePath.absolutePath + File.separator + this.outputFile?.name)
        val isCopy = FileUtils.copy(this.outputFile,outputFile)
        // The scan is requested whatever copy returned; the copy result is only logged.
        FileUtils.notifySystemToScan(outputFile)
        Logger.d("RecordHelper","saveVideoInSandBox:$isCopy")
    }

    /** 开始录制 */
    fun start(width: Int, height: Int,fileName:String) {
        Logger.d("RecordHelper", "start width:$width, height:$height")
        //1.注册视频输出回调
        viewModel.cameraLive.setForceDataOutSize(width,height)
        viewModel.cameraLive.setOnPlayerDataOutListener(
            LSODataFormatType.NV12,
            LSODataSizeType.TYPE_FULL,
            ::onVideoFrame
        )
        //2.编码器
        AudioEncoderService.startEncoder(GlobalApplication.getContext())
        //3.注册音频输出回调
        AudioEncoderService.setAudioDataListener(::onAudioData)

        // A thread cannot be started twice, so a new MuxerThread replaces one that is no
        // longer alive or is no longer recording.
        if (recorder == null || !recorder!!.isAlive || !recording) {
            recorder = MuxerThread()
        }
        recorder?.setErrorListener(progressListener)
        // A start call while the muxer or its thread is already running returns here, so the current output file
        // and start time are kept.
        if (recorder?.isMuxerStarted() != false || recorder?.isAlive == true) {
            return
        }
        // The file sits under a Cache subfolder of the app cache dir; the next line creates that
        // folder before the muxer opens the path.
        outputFile = File(AppStorageUtil.CACHE_DIR + File.separator + "Cache" + File.separator + fileName + ".mp4")
        outputFile!!.parentFile?.mkdirs()
        recorder?.startRecording(width, height, outputFile!!.absolutePath)
        startTime = System.currentTimeMillis()
        recording = true
    }

    fun stop(onStop: (() -> Unit)? = null){
        if(recording){
            recorder?.setStopListener(onStop)
            // Example: stop called 500 ms after start waits 1500 ms, so the stop lands at about
            // 2000 ms and durationMs is about 2000.
            val currentTime = System.currentTimeMillis() - startTime
            if(currentTime < 2000L){
                // recording stays true until the delayed stop runs, so isRecording reports true
                // during the wait.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(2000 - currentTime) // 确保录制时长不少于 2 秒
                    recorder?.stopRecording()
                    recording = false
                    durationMs = System.currentTimeMillis() - startTime
                }
            }else{
                recorder?.stopRecording()
                recording = false
                durationMs = System.currentTimeMillis() - startTime
            }
        }
        // Set again here so the stop listener is updated even when no recording is active.
        recorder?.setStopListener(onStop)
    }
    fun getDurationText(): String {
        // Measured from the last start and not frozen by stop; durationMs holds the stopped
        // length.
        val elapsed = System.currentTimeMillis() - startTime
        val formatter = DurationFormatter.instance
        return formatter.formatDuration(elapsed)
    }

    val isRecording: Boolean get() = recording

    /**
     * Only the bytes are forwarded; the muxer relies on the width and height passed in start,
     * which match the forced output size.
     */
    private fun onVideoFrame(
        type: LSODataFormatType,
        bytes: ByteArray,
        width: Int,
        height: Int,
        timestamp: Long
    ){
        recorder?.writeVideo(bytes)
    }

    private fun onAudioData(bytes: ByteArray) {
        recorder?.writeAudio(bytes)
    }

    companion object {
    }
}
