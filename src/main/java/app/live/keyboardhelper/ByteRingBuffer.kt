/*
 * Stores bytes in a fixed-size array that wraps around. When the array is full, a new byte pushes
 * out the oldest one. allocate sets the size and empties the buffer, and it must run before any
 * data is stored. putBytes and readBytes are synchronized, but putByte and readByte are not.
 */
package app.live.keyboardhelper

import com.pelnemex.common.logger.Logger

/**
 * 环形缓冲区
 *
 */
class ByteRingBuffer {
    private var buffer: ByteArray? = null
    private var capacity = 0 //capacity
    private var count //已存数据量
            = 0
    private var writePos //写入指针
            = 0
    private var readPos //读取指针
            = 0

    fun putByte(b: Byte) {
        // A full buffer first drops its oldest byte through readByte. For example, with capacity 4
        // and count 4, count goes to 3 and then back to 4 after the write.
        if (capacity == count) {
            readByte()
        }
        // The pointer wraps to 0 here, just before the write, not right after the increment.
        if (writePos == capacity) {
            writePos = 0
        }
        if (buffer != null) {
            buffer!![writePos] = b
        }
        writePos++
        count++
    }

    @Synchronized
    fun putBytes(data: ByteArray) {
        for (b in data) {
            putByte(b)
        }
    }

    fun readByte(): Byte {
        // An empty buffer returns -1. That value cannot be told apart from a stored byte of 0xFF.
        if (count == 0) {
            Logger.d("RecordHelper", "队列为空")
            return -1
        }
        if (readPos == capacity) {
            readPos = 0
        }
        val b: Byte = if (buffer != null) {
            buffer!![readPos]
        } else {
            0
        }
        readPos++
        count--
        return b
    }

    @Synchronized
    fun readBytes(data: ByteArray, len: Int): Int {
        // The read is all or nothing. Asking for 5 bytes when 3 are stored returns -1 and leaves
        // all 3 in place.
        return if (count >= len) {
            for (i in 0 until len) {
                data[i] = readByte()
            }
            len
        } else {
            -1
        }
    }

    /**
     * Any earlier contents are thrown away.
     */
    fun allocate(size: Int) {
        buffer = ByteArray(size)
        capacity = size
        count = 0
        readPos = 0
        writePos = 0
    }
}
