/*
 * Runs MediaCodec input work on a background HandlerThread. Each queue call packs its arguments
 * into a SampleHolder from a shared pool and posts it to CodecHandler as message 1 for plain input
 * or 2 for secure input. setParameters posts its Bundle as message 4. start must run before any
 * queue or setParameters call, because handler is null until then. flush drops pending messages,
 * closes openLatch, posts message 3 and blocks on the latch. Every queue and setParameters call
 * first runs maybeThrowError, so an error placed in pendingError is thrown on the caller's thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodecAdapter implements CodecAdapter {
    /**
     * Recycled holders shared by every adapter instance; obtainPoolEntry guards access by locking
     * on this deque itself.
     */
    public static final ArrayDeque<SampleHolder> POOL = new ArrayDeque<>();
    public static final Object POOL_LOCK = new Object();
    /**
     * Holds at most one error; getAndSet(null) clears it as it is read, so each stored error is
     * thrown once.
     */
    public final AtomicReference<RuntimeException> pendingError;
    /**
     * flush closes this before posting message 3 and then waits on it.
     */
    public final ConditionFlag openLatch;
    public final MediaCodec codec;
    public final HandlerThread handlerThread;
    public CodecHandler handler;
    /**
     * Makes start and shutdown act once per cycle and turns flush into a no-op while stopped.
     */
    public boolean started;

    public AsyncMediaCodecAdapter(MediaCodec codec, HandlerThread handlerThread) {
        ConditionFlag openLatch = new ConditionFlag();
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.openLatch = openLatch;
        this.pendingError = new AtomicReference<>();
    }

    /**
     * Takes the first pooled holder, or allocates one when the pool is empty; fields from earlier
     * use stay set, so callers overwrite each field they need.
     */
    public static SampleHolder obtainPoolEntry() {
        SampleHolder recycled;
        synchronized (POOL) {
            recycled = POOL.isEmpty() ? new SampleHolder() : POOL.removeFirst();
        }
        return recycled;
    }

    @Override
    public void setParameters(Bundle params) {
        maybeThrowError();
        Handler h = handler;
        String key = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        h.obtainMessage(4, params).sendToTarget();
    }

    @Override
    public void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int size) {
        maybeThrowError();
        // The crypto data is copied into the holder's own CryptoInfo, so the caller's CryptoInfo
        // is no longer needed after this call.
        SampleHolder holder = obtainPoolEntry();
        holder.sampleCount = index;
        // The secure path has no offset, so the flags slot gets 0 here.
        holder.flags = 0;
        holder.timeUs = presentationTimeUs;
        holder.size = size;
        MediaCodec.CryptoInfo frameworkInfo = holder.cryptoInfo;
        frameworkInfo.numSubSamples = info.numSubSamples;
        int[] srcClear = info.numBytesOfClearData;
        int[] dstClear = frameworkInfo.numBytesOfClearData;
        if (srcClear != null) {
            // Reuses the holder's array when it is long enough. A 4-entry source over a 6-entry
            // array copies in place and leaves the last 2 entries as they were. Over a 2-entry
            // array, a fresh 4-entry copy replaces it.
            if (dstClear == null || dstClear.length < srcClear.length) {
                dstClear = Arrays.copyOf(srcClear, srcClear.length);
            } else {
                System.arraycopy(srcClear, 0, dstClear, 0, srcClear.length);
            }
        }
        frameworkInfo.numBytesOfClearData = dstClear;
        int[] srcEnc = info.numBytesOfEncryptedData;
        int[] dstEnc = frameworkInfo.numBytesOfEncryptedData;
        if (srcEnc != null) {
            if (dstEnc == null || dstEnc.length < srcEnc.length) {
                dstEnc = Arrays.copyOf(srcEnc, srcEnc.length);
            } else {
                System.arraycopy(srcEnc, 0, dstEnc, 0, srcEnc.length);
            }
        }
        frameworkInfo.numBytesOfEncryptedData = dstEnc;
        byte[] srcKey = info.key;
        byte[] dstKey = frameworkInfo.key;
        if (srcKey != null) {
            if (dstKey == null || dstKey.length < srcKey.length) {
                dstKey = Arrays.copyOf(srcKey, srcKey.length);
            } else {
                System.arraycopy(srcKey, 0, dstKey, 0, srcKey.length);
            }
        }
        // Throws NullPointerException when neither the source nor the pooled holder has a key.
        dstKey.getClass();
        frameworkInfo.key = dstKey;
        byte[] srcIv = info.iv;
        byte[] dstIv = frameworkInfo.iv;
        if (srcIv != null) {
            if (dstIv == null || dstIv.length < srcIv.length) {
                dstIv = Arrays.copyOf(srcIv, srcIv.length);
            } else {
                System.arraycopy(srcIv, 0, dstIv, 0, srcIv.length);
            }
        }
        // Same null check for the IV as for the key above.
        dstIv.getClass();
        frameworkInfo.iv = dstIv;
        frameworkInfo.mode = info.mode;
        // A new Pattern is built on each call from the block counts to encrypt and to skip.
        frameworkInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(info.blocksToEncrypt, info.blocksToSkip));
        Handler h = handler;
        String key = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        h.obtainMessage(2, holder).sendToTarget();
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs) {
        maybeThrowError();
        SampleHolder holder = obtainPoolEntry();
        holder.sampleCount = index;
        // The offset travels in the holder's flags field.
        holder.flags = offset;
        holder.timeUs = presentationTimeUs;
        holder.size = size;
        Handler h = handler;
        String key = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        h.obtainMessage(1, holder).sendToTarget();
    }

    @Override
    public void flush() {
        // Before start the handler is null, so flush does nothing.
        if (!started) {
            return;
        }
        try {
            handler.getClass();
            // Drops queued messages the thread has not handled yet, so no input or parameter
            // message from before the flush runs after it.
            handler.removeCallbacksAndMessages(null);
            ConditionFlag latch = openLatch;
            synchronized (latch) {
                // Closed under its own lock and before message 3 is posted, so block below cannot
                // return on an earlier opening.
                latch.opened = false;
            }
            handler.getClass();
            handler.obtainMessage(3).sendToTarget();
            latch.block();
        } catch (InterruptedException e) {
            // Restores the interrupt status before the exception goes to
            // TypedDispatcher.rethrowAsIllegalState.
            java.lang.Thread.currentThread().interrupt();
            TypedDispatcher.rethrowAsIllegalState(e);
        }
    }

    @Override
    public void maybeThrowError() {
        RuntimeException error = pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }

    @Override
    public void shutdown() {
        if (started) {
            // Flushes first, so queued work is dropped before the thread's looper quits.
            flush();
            handlerThread.quit();
        }
        // Cleared even when not started, so a later start tries to start the HandlerThread again.
        started = false;
    }

    @Override
    public void start() {
        if (!started) {
            // A Java thread can be started only once, so start after shutdown would start the same
            // HandlerThread a second time.
            handlerThread.start();
            // The handler is bound to the thread's looper, so posted messages run on that
            // background thread.
            handler = new CodecHandler(this, handlerThread.getLooper(), 2);
            started = true;
        }
    }
}
