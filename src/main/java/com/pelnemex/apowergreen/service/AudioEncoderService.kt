package com.pelnemex.apowergreen.service

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.pelnemex.common.logger.Logger

/**
 * Microphone capture for recording and pushing: 16-bit PCM, [SAMPLE_RATE] Hz, [CHANNELS] channels,
 * handed in chunks to the one data listener. Needs RECORD_AUDIO.
 */
object AudioEncoderService {
    const val SAMPLE_RATE = 48000
    const val CHANNELS = 2
    private var listener: ((ByteArray) -> Unit)? = null
    private var thread: Thread? = null
    @Volatile private var running = false

    fun setAudioDataListener(l: ((ByteArray) -> Unit)?) {
        listener = l
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun startEncoder(context: Context) {
        if (running) return
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(4096)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, size)
        } catch (e: Exception) {
            Logger.e(e, "AudioRecord")
            return
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            Logger.e("AudioEncoderService", "microphone not available")
            record.release()
            return
        }
        running = true
        thread = Thread({
            record.startRecording()
            val buffer = ByteArray(size)
            while (running) {
                val n = record.read(buffer, 0, buffer.size)
                if (n > 0) listener?.invoke(buffer.copyOf(n))
            }
            record.stop()
            record.release()
        }, "AudioEncoderService").apply { start() }
    }

    @Synchronized
    fun stopEncoder(context: Context) {
        running = false
        thread = null
    }
}
