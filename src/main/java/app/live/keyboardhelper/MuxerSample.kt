/*
 * Pairs one encoded buffer and its BufferInfo with the string track tag that MuxerThread checks.
 */
package app.live.keyboardhelper

import android.media.MediaCodec
import java.nio.ByteBuffer

class MuxerSample (
    val trackIndex: String,
    val byteBuf: ByteBuffer,
    val bufferInfo: MediaCodec.BufferInfo
)
