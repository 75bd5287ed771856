/*
 * Records raw video and audio into an MPEG-4 file. writeVideo and writeAudio pass raw bytes to the
 * two writers, which call back with addTrack for formats and enqueueSample for encoded samples.
 * The muxer starts only after both tracks are added, and run writes queued samples in arrival
 * order. Errors reach the error listener as code 1 for muxer failures and code 2 for low storage.
 * The stop listener runs once, after the muxer is released.
 */
package app.live.keyboardhelper

import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Environment
import android.os.StatFs
import com.pelnemex.common.logger.Logger
import java.io.IOException
import java.util.Vector

/**
 * Owns one MediaMuxer. The writers feed samples through enqueueSample and formats through
 * addTrack, and run drains the queue until recording turns false and the queued samples are
 * written, then stops and releases the muxer. A Thread can be started only once, so each
 * instance records once.
 */
class MuxerThread : Thread() {
    private var muxer: MediaMuxer? = null
    /**
     * Filled by the writer threads and emptied by run. It stays null until startRecording, so
     * earlier samples are dropped.
     */
    private var muxerDatas: Vector<MuxerSample>? = null
    private var videoWriter: VideoWriter? = null
    private var audioWriter: AudioWriter? = null

    /**
     * Written by stopRecording from any thread and read by the run loop, which is why it is
     * volatile.
     */
    @Volatile
    private var recording = false
    @Volatile
    private var muxerStarted: Boolean = false

    private var videoTrackAdded = false
    private var audioTrackAdded = false
    /**
     * Assigned from muxer.addTrack and reset to 0 once run finishes.
     */
    private var videoTrackIndex = 0
    private var audioTrackIndex = 0

    private var width = 0
    private var height = 0

    private var errorListener: ((Int, String) -> Unit)? = null
    private var stopListener: (() -> Unit)? = null

    init {
        Logger.d("RecordHelper", "MuxerThread")
        muxerStarted = false
    }

    // Enqueue sample
    fun enqueueSample(muxerSample: MuxerSample) {
        // A sample queued before the muxer starts is kept and written after both tracks are added.
        muxerDatas?.add(muxerSample)
    }

    fun isMuxerStarted(): Boolean = muxerStarted

    // Start recording
    fun startRecording(width: Int, height: Int, path: String) {
        Logger.d("RecordHelper", "startMuxer")
        try {
            // The muxer, the queue and the recording flag are set up before the writers and the
            // thread start, so their callbacks find them ready. If the MediaMuxer constructor
            // throws, nothing starts and the error listener gets code 1.
            muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxerDatas = Vector()
            recording = true
            videoWriter = VideoWriter(width, height, this)
            videoWriter!!.start()
            audioWriter = AudioWriter(this)
            audioWriter!!.start()

            start()
            this.width = width
            this.height = height
        } catch (ex: IOException) {
            Logger.e("RecordHelper", ex.message.toString())
            ex.printStackTrace()
            if (errorListener != null) {
                errorListener!!(1, ex.message.toString())
            }
        }
    }

    // Stop recording
    fun stopRecording() {
        // The flag drops first so that writeVideo and writeAudio ignore new data. run keeps going
        // afterwards until the queue is drained.
        recording = false
        videoWriter?.stopWriting()
        audioWriter?.stopWriting()
    }

    // Check if storage is low
    private fun isStorageLow(): Boolean {
        val dataDir = Environment.getDataDirectory()
        // Checks the device data directory, whatever the output path is.
        val stat = StatFs(dataDir.path)
        if (stat.availableBytes < 1000000) { // 小于 1M
            return true
        }
        return false
    }

    // Write video
    fun writeVideo(data: ByteArray?) {
        if (recording) {
            // Data that arrives while not recording is discarded.
            videoWriter?.write(data)
        }
    }

    // Write audio
    fun writeAudio(data: ByteArray?) {
        if (recording) {
            audioWriter?.write(data)
        }
    }

    // Add track
    @Synchronized
    fun addTrack(track: String, format: MediaFormat) {
        // Once both tracks are in, repeated format calls are ignored. Each track is added at most
        // once, and unknown tags change nothing. Calls made before startRecording, or after
        // release, fail on muxer!!.
        if (audioTrackAdded && videoTrackAdded) return
        Logger.e(
            "RecordHelper",
            "isAddVideoTrack:" + videoTrackAdded + ", isAddAudioTrack:" + audioTrackAdded
        )
        if (!videoTrackAdded && track == TRACK_VIDEO) {
            Logger.e("RecordHelper", "添加视频轨")
            videoTrackIndex = muxer!!.addTrack(format)
            if (videoTrackIndex >= 0) {
                videoTrackAdded = true
                Logger.e("RecordHelper", "添加视频轨完成")
            }
        }
        if (!audioTrackAdded && track == TRACK_AUDIO) {
            Logger.e("RecordHelper", "添加音频轨")
            audioTrackIndex = muxer!!.addTrack(format)
            if (audioTrackIndex >= 0) {
                audioTrackAdded = true
                Logger.e("RecordHelper", "添加音频轨完成")
            }
        }
        // For example, if the video format arrives first, the muxer does not start. The muxer
        // starts when the audio format arrives, because MediaMuxer needs every track added before
        // start.
        if (audioTrackAdded && videoTrackAdded) {
            Logger.d("RecordHelper", "mediaMuxer start")
            muxer!!.start()
            muxerStarted = true
        }
    }

    override fun run() {
        // After recording ends, the loop runs only while the muxer is started and samples remain.
        // If one track was never added, queued samples are left unwritten and the loop exits.
        while (recording || (muxerStarted && !muxerDatas.isNullOrEmpty())) {
            if (muxerDatas != null && !muxerDatas!!.isEmpty() && muxerStarted) {
                // Takes the oldest sample first, which keeps each track's samples in enqueue
                // order.
                val data = muxerDatas!!.removeAt(0)

                // A sample whose tag matches neither constant is removed and skipped.
                if (data.trackIndex == TRACK_VIDEO && videoTrackIndex >= 0) {
                    Logger.d(
                        "RecordHelper",
                        "写入视频- flags=" + data.bufferInfo.flags + " time:" + data.bufferInfo.presentationTimeUs
                    )
                    muxer?.writeSampleData(videoTrackIndex, data.byteBuf, data.bufferInfo)
                }
                if (data.trackIndex == TRACK_AUDIO && audioTrackIndex >= 0) {
                    Logger.d(
                        "RecordHelper",
                        "写入音频- flags=" + data.bufferInfo.flags + " time:" + data.bufferInfo.presentationTimeUs
                    )
                    muxer?.writeSampleData(audioTrackIndex, data.byteBuf, data.bufferInfo)
                }
            }
            // Checked on each pass while recording. Fewer than 1,000,000 free bytes on the data
            // directory stops recording and reports code 2; the loop then writes the queued samples.
            if (muxerDatas.isNullOrEmpty() || !muxerStarted) sleep(10)
            if (recording && isStorageLow()) {
                stopRecording()
                if (errorListener != null) {
                    errorListener!!(2, "memory is smaller than 1M!")
                }
            }
        }
        try {
            // Throws when the muxer never started, for example because a track was missing. That
            // failure is reported as code 1.
            muxer?.stop()
        } catch (ex: Exception) {
            Logger.e("RecordHelper", "error:" + ex.message)
            Logger.e(ex, ex.message)
            ex.printStackTrace()
            if (errorListener != null) {
                errorListener!!(1, ex.message.toString())
            }
        } finally {
            // These resets run even after a failed stop. The stop listener is called once and then
            // cleared.
            muxerDatas?.clear()
            muxer?.release()
            muxer = null
            audioTrackAdded = false
            videoTrackAdded = false
            muxerStarted = false
            videoTrackIndex = 0
            audioTrackIndex = 0
            if (stopListener != null) {
                stopListener!!()
            }
            stopListener = null
        }
        Logger.d("RecordHelper", "media Muxer stop")
    }

    // Set error listener
    fun setErrorListener(l: ((Int, String) -> Unit)?) {
        errorListener = l
    }

    // Set stop listener
    fun setStopListener(stopListener: (() -> Unit)?) {
        this.stopListener = stopListener
    }

    companion object {
        /**
         * Tags compared with MuxerSample.trackIndex and with the track argument of addTrack.
         */
        const val TRACK_VIDEO = "TRACK_VIDEO"
        const val TRACK_AUDIO = "TRACK_AUDIO"
    }
}
