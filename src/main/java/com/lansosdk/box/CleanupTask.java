/*
 * Deletes the file of every cached frame in the owner recorder's list while holding its
 * segmentLock; the list itself stays unchanged.
 */
package com.lansosdk.box;

final class CleanupTask implements Runnable {

    private FrameCacheRecorder owner;

    CleanupTask(FrameCacheRecorder owner) {
        this.owner = owner;
    }


    @Override
    public final void run() {
        synchronized (owner.segmentLock) {
            if (owner.segments != null) {
                for (int i = 0; i < owner.segments.size(); i++) {
                    CachedFrame seg = owner.segments.get(i);
                    FileHelper.delete(seg.path);
                }
            }
        }
    }
}
