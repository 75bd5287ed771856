/*
 * Plays raw 16-bit PCM from a file on its own thread through a streaming AudioTrack. The
 * constructor reads the whole file into memory when the given duration is under 20 seconds and
 * starts the thread paused. run copies 4096-byte slices from memory or the file at the shared byte
 * position, lets nextChunk apply mute or volume, and writes the result to the track. seek turns a
 * time into that byte position, play and pause toggle the flag and the track, and release ends the
 * loop so the thread stops and frees the track.
 */
package com.lansosdk.box;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 音频播放器, 从PCM文件中读取音频数据, 用AudioTrack播放.
 */
public final class AudioSamplePlayer extends LSOObject implements Runnable {

    private AudioTrack track;
    /**
     * Cleared by release; the playback thread then leaves its loop and frees the track.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private int sampleRate = 44100;
    private int channelCount = 2; // 声音默认通道数是2

    private AtomicBoolean paused = new AtomicBoolean(true); // 是否暂停播放，暂停状态下，线程一直在运行，但是休眠

    private String path;

    /**
     * Byte offset into the PCM data, set by seek and advanced by the playback thread.
     */
    private AtomicInteger position = new AtomicInteger(0);

    private byte[] frameBuffer = null;
    private byte[] volumeBuffer = null;

    private byte[] silenceBuffer = null; //静音buffer.

    private byte[] memoryData = null; //如果文件很小, 放到内存里面.

    private Object lock = new Object();

    private float volume = 1; // 默认是1不变化,否则0-1,0为静音.
    private AtomicBoolean muted = new AtomicBoolean(false);

    /**
     * If the file is missing, no buffers are allocated and no thread starts, so nothing is ever
     * played.
     */
    public AudioSamplePlayer(String videoPath, long durationSizeUs) {

        if (!FileHelper.exists(videoPath)) {
            LSOLog.e("sample videoPath is not exist. audio out..." + videoPath);
            return;
        }

        sampleRate = 44100;
        channelCount = 2;
        this.path = videoPath;

        // 20,000,000 µs is 20 seconds; shorter audio is read whole into memoryData, longer audio
        // slice by slice from the file.
        if(durationSizeUs< (20*1000*1000)) {
            File ff = new File(this.path);
            memoryData = new byte[(int) ff.length()];
            BoxUtils.readFile(this.path, memoryData, 0);
        }

        // 4096 bytes is 1024 stereo 16-bit sample frames.
        frameBuffer = new byte[1024 * 4];
        volumeBuffer = new byte[1024 * 4];

        silenceBuffer = new byte[1024 * 4];
        if (!running.get()) {
            paused.set(true); // 默认是暂停的
            running.set(true);
            new Thread(this).start(); // 播放线程.
        }
    }

    /*
     * 下一个数据块.
     */
    private byte[] nextChunk() {
        synchronized (lock) {

            // Holding lock keeps setVolume from changing volume during the choice; muted or zero
            // volume yields the zero-filled silence buffer.
            if (muted.get() || volume == 0) {
                return silenceBuffer;
            } else {

                // Volume exactly 1, or one that is negative or NaN, passes frameBuffer through;
                // any other value has LanSongAudio.audio1 write scaled samples into volumeBuffer.
                if (!(volume >= 0) || volume == 1) {
                    return frameBuffer;
                } else {
                    LanSongAudio.audio1(2, frameBuffer, volume, volumeBuffer);

                    return volumeBuffer;
                }

            }

        }
    }

    public final void pause() {
        if (paused.get()) {
            return;
        }
        paused.set(true);
        // track is created by the playback thread and may still be null here; the flag alone then
        // decides whether run starts it.
        if (track != null) {
            track.pause();
        }
    }

    public final void setVolume(float volume) {
        synchronized (lock) {
            this.volume = volume;
        }
    }

    public final void seek(long us) {

        // Bytes per second are sampleRate × channels × 2 bytes: 44100 × 2 × 2 = 176,400, so
        // seeking to 1,500,000 µs gives 264,600, already a multiple of 4.
        int cccc = sampleRate * channelCount;
        int dd = cccc << 1;

        float ff = us / 1000000.0f;

        int vv = (int) (dd * ff);

        vv = BoxUtils.alignTo4(vv);  //转换为4的倍数
        position.set(vv);
    }

    /**
     * 开始播放
     */
    public final void play() {
        if (paused.get()) {
            paused.set(false);
            if (track != null) {
                track.play();
            }

        }
    }

    @Override
    public final void release() {
        running.set(false);
    }

    /*
     * 在线程里面播放
     */
    @Override
    public final void run() {
        int channel = channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);

        track = new AudioTrack(
                AudioManager.STREAM_MUSIC, sampleRate, channel,
                AudioFormat.ENCODING_PCM_16BIT, minBufSize,
                AudioTrack.MODE_STREAM);

        // play may have run before the track existed, so the track starts here if the flag is
        // already cleared.
        if (!paused.get()) {
            track.play();
        }
        while (running.get()) {
            if (paused.get()) {
                BoxUtils.sleepMs(5);
            } else {

                try {

                    if (frameBuffer != null) { //将frameBuffer数据写入到track里面.

                        int vv = this.position.get();

                        // Rounds the position down to a 4-byte sample frame, e.g. 4098 becomes
                        // 4096.
                        if (vv % 4 != 0) {
                            int multi = 4;
                            vv = vv / multi * multi;
                            LSOLog.w("get slice frame is not multi 4. convert to 4 multi.");
                        }

                        boolean slice = false;
                        int rate = 0;


                        if (memoryData != null) {
                            // Fewer bytes left than a whole slice: the position rewinds to 0 and
                            // playback pauses.
                            if (memoryData.length < (vv + frameBuffer.length)) {
                                slice = false;
                                vv = 0;
                                this.position.set(vv);
                                rate = vv;
                                LSOLog.e(" audio sample get from memory error. reset to  zero");
                            } else {
                                BoxUtils.copyBytes(memoryData, vv, frameBuffer, 0, frameBuffer.length);
                                this.position.set(vv + frameBuffer.length);
                                rate = frameBuffer.length;
                                slice = true;
                            }
                        } else {
                            rate = BoxUtils.readFileAt(path, frameBuffer, vv);
                            // A short file read pauses playback without moving the position.
                            if (rate != frameBuffer.length) {
                                slice = false;
                            } else {
                                this.position.set(vv + rate);
                                slice = true;
                            }
                        }
                        if (slice) {
                            byte[] nouse = nextChunk();
                            track.write(nouse, 0, nouse.length);
                        } else {
                            paused.set(true);
                        }

                    } else {
                        paused.set(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

            }
        }

        // Reached after release or an exception; the thread tears down the track it created.
        track.stop();
        track.release();
        track = null;

        memoryData=null;
    }

}
