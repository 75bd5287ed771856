/*
 * Caches frames to temporary files on a worker thread. start3 launches run, and recordLoop opens
 * source and target handles through LayerShader, then repeatedly copies a frame via
 * FrameBridge.Native.copyFrame into an RGBA buffer. Each non-negative timestamp has the buffer
 * written to a new temp file recorded in segments. readSegment reads one cached frame back by
 * index, and awaitSignal lets a caller wait for setup or for the loop's end. stop, or a loop
 * stopped from outside, schedules CleanupTask to delete the files, and segmentLock guards segments
 * between worker, readers and cleanup.
 */
package com.lansosdk.box;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在线程里面执行的.
 * <p>
 * 1: 生成FrameCacheRecorder,
 * 2: start3.
 * 3:stop.
 * <p>
 * 循环读取帧数据, 如果得到的时间戳大于等于0, 就把数据写入本地文件cache.
 */
public final class FrameCacheRecorder implements Runnable {

    private AtomicBoolean running = new AtomicBoolean(false);
    private Thread worker;

    private String sourcePath;
    private String targetPath;

    private int width;
    private int height;


    private byte[] buffer;
    /**
     * Package-visible so CleanupTask can walk it under segmentLock.
     */
    List<CachedFrame> segments = new ArrayList<>();
    Object segmentLock = new Object();

    private AtomicBoolean finished = new AtomicBoolean(false);
    private long timeoutSeconds;
    private final Object waitLock = new Object();
    /**
     * Set by recordLoop after setup and on exit, consumed by awaitSignal.
     */
    private volatile boolean signaled = false;

    public FrameCacheRecorder(String sourcePath, String targetPath, int width, int height, long tt) {
        this.width = width;
        this.height = height;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.timeoutSeconds = tt;
        running.set(false);//刚开始设置为false. 默认是false;
    }

    /**
     * 本地读取指定序号的缓存帧.
     */
    public final boolean readSegment(int index, byte[] outPix) {

        boolean ret = false;
        synchronized (segmentLock) {
            // The index is clamped to the cached range: with 10 segments, 15 reads segment 9 and
            // -3 reads segment 0.
            if (index > segments.size() - 1) {
                index = segments.size() - 1;
            } else if (index < 0) {
                index = 0;
            }
            CachedFrame s = segments.get(index);
            ret = readFileInto(s.path, outPix);
        }
        return ret;
    }


    private long lastValue = 0;
    private int unchangedCount = 0;

    private void recordLoop() throws Exception {
        long fctxInput = LayerShader.fox1(sourcePath);

        long fctxOutput = LayerShader.fox1(targetPath);


        // One RGBA frame at 4 bytes per pixel; every cached file has this size.
        buffer = new byte[width * height * 4];

        // Wakes a caller of awaitSignal once the handles and buffer exist.
        synchronized (waitLock) {
            signaled = true;
            waitLock.notify();
        }


        try {
        while (running.get() && !LayerShader.fox4(fctxInput) && !finished.get()) {

            long timestamp = FrameBridge.Native.copyFrame(fctxInput, fctxOutput, buffer);
            // Negative timestamps are not cached but still feed the end check below.
            if (timestamp >= 0) {
                synchronized (segmentLock) {

                    String tempFilePath = FileHelper.newTempPath();
                    BoxUtils.writeFile(tempFilePath, buffer);
                    segments.add(new CachedFrame(tempFilePath, timestamp));
                }
            }

            // 时间戳连续多次不变, 认为已经结束.
            if (timestamp > 0 && timestamp == lastValue) {
                // The same positive timestamp three times running ends the loop: 100, 100, 100
                // sets lastValue, then count 1, then count 2.
                unchangedCount++;
                if (unchangedCount >= 2) {
                    finished.set(true);
                }
            } else {
                lastValue = timestamp;
                unchangedCount = 0;
            }
        }

        } finally {
        LayerShader.fox3(fctxInput);

        LayerShader.fox3(fctxOutput);

        finished.set(true);
        // running is still true when the stream ended by itself, so files are kept; they are
        // deleted only when stop cleared running first.
        if (!running.get()) {
            deleteSegments();
        }
        running.set(false);
        synchronized (waitLock) {
            signaled = true;//解锁
            waitLock.notify();
        }
        }
    }

    /*
    * 退出时,删除所有的暂存文件.
    * */
    private void deleteSegments() {
        if (segments != null || segments.isEmpty() == false) {
            TaskExecutor.getInstance().execute(new CleanupTask(this));
        }
    }

    public final synchronized void start3() {

        if (!running.get()) {
            // Waits for the previous worker to finish its cleanup before the shared flags are
            // reset; an interrupt abandons the start.
            if (worker != null) {
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            running.set(true);
            finished.set(false);
            synchronized (waitLock) {
                signaled = false;
            }
            worker = new Thread(this);
            worker.start();
        }
    }

    /**
     * Returns true at once when finished. Otherwise it waits up to timeoutSeconds and returns
     * whether recordLoop signalled since start3 or the previous call. A timeout of 0 waits until
     * notified.
     */
    protected final boolean awaitSignal() {
        if (!finished.get()) {
            synchronized (waitLock) {
                try {
                    if (!signaled) {
                        waitLock.wait(1000 * this.timeoutSeconds);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
                boolean ret = signaled;
                signaled = false;
                return ret;
            }
        }
        return true;
    }

    //停止录制, 并删除缓存文件.
    public final void stop() {
        // Schedules deletion before clearing running; the loop then exits and its finally block
        // schedules deletion again.
        deleteSegments();
        running.set(false);
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        stop();
        deleteSegments();
    }

    @Override
    public final void run() {

        try {
            recordLoop();
        } catch (Exception e) {

            LSOLog.e("support error. ", e);
        }
    }

    /**
     * Fills buf with one read call; returns true when the file exists and opening and reading
     * throw nothing.
     */
    private static boolean readFileInto(String path, byte[] buf) {
        boolean ret = false;
        if (FileHelper.exists(path)) {
            try {

                InputStream bis = new BufferedInputStream(new FileInputStream(path));
                bis.read(buf);
                bis.close();
                ret = true;

            } catch (Exception e) {
                //do nothing
            }
        }
        return ret;
    }

}
