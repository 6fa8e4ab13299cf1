/*
 * Runs a MediaCodec in asynchronous mode. A CodecCallback on its own handler thread collects
 * available input indices, output indices, BufferInfos, output formats and errors under one lock,
 * and the dequeue methods pop from those queues. Input buffers go to the codec through an
 * InputBufferEnqueuer. configureCodec has to run before any dequeue: it starts the callback
 * thread, configures and starts the codec, and sets counter to 1. release2 then shuts down the
 * enqueuer and callback only for a configured codec, and releases the codec at most once.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.LocaleList
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.DelivererWorkerImpl
import com.solvirel.app.scranalytics.SessionCheckWorker
import component.drawer.Drawer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.joda.time.DateTimeUtils

/**
 * Library twin, kept out of the build: Media3's AsynchronousMediaCodecAdapter (kind 0: the codec, its callback thread and input enqueuer; release2 also holds SequencedFutureManager's release for the other kinds), with the MediaCodecWrapper interface (media3's MediaCodecAdapter) it implemented, moved word for word out of the
 * union class unnamed/ScranalyticsEngine.kt, whose fields (kind, primary, secondary, counter,
 * released, auxiliary, auxiliaryB) these members read. No app code calls them.
 */
class AsynchronousMediaCodecAdapter : MediaCodecWrapper {
    /**
     * Kind 0 selects the codec branch of release2. A counter of 0 marks a codec not yet
     * configured, so releasing it skips the enqueuer and callback-thread shutdown and only
     * releases the codec.
     */
    constructor(codec: MediaCodec, codecHandlerThread: HandlerThread, inputBufferSubmitter: InputBufferEnqueuer, dispatcher: LoudnessCodecHelper?) {
        kind = 0
        primary = codec
        secondary = CodecCallback(codecHandlerThread)
        auxiliary = inputBufferSubmitter
        auxiliaryB = dispatcher
        counter = 0
    }

    override fun getOutputFormat2(): MediaFormat {
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            // Throws IllegalStateException while the callback holds no current format.
            return outputFormat.currentFormat ?: throw IllegalStateException()
        }
    }

    /**
     * Stores the listener on the callback under its lock; the answer is always true.
     */
    override fun canHandle(m3uFormatInfo: BufferListener): Boolean {
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            outputFormat.bufferAvailableListener = m3uFormatInfo
            return true
        }
    }

    /**
     * Detaches the codec's output surface.
     */
    override fun start2() {
        val codec = primary as MediaCodec
        codec.detachOutputSurface()
    }

    /**
     * Subscribes the codec to the vendor parameters named by the keys.
     */
    override fun setDescriptions(allModelKeys: ArrayList<String>) {
        val codec = primary as MediaCodec
        codec.subscribeToVendorParameters(allModelKeys)
    }

    override fun setListener(downloadListener: HandlerCallback, executor: Handler) {
        val codec = primary as MediaCodec
        // The listener is wrapped as FrameRenderedListener kind 0, and frame-rendered events
        // arrive on the given handler.
        val mediaCodecListener = FrameRenderedListener(this, downloadListener, 0)

        codec.setOnFrameRenderedListener(mediaCodecListener, executor)
    }

    override fun renderOutputBuffer(transitionToRestore: Int, layoutResultCallback: Long) {
        val codec = primary as MediaCodec
        // Renders the output buffer at the given timestamp, then returns it to the codec.
        codec.releaseOutputBuffer(transitionToRestore, layoutResultCallback)
    }

    override fun dequeueInputBufferIndex(): Int {
        val inputBufferSubmitter = auxiliary as InputBufferEnqueuer
        // Errors recorded by the enqueuer and then by the callback are rethrown here, before any
        // index is handed out.
        inputBufferSubmitter.checkPendingError()
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            outputFormat.maybeThrowException()
            // no buffers are handed out while a flush is pending or after shutdown
            return if (outputFormat.pendingFlush <= 0L && !outputFormat.shutDown) {
                val indexDeque = outputFormat.availableInputBuffers
                // The index queue is a ring: head equal to tail means empty, and the mask wraps
                // head, so with a mask of 15 a head of 15 advances to 0.
                val indexDequeIsEmpty = indexDeque.head == indexDeque.tail
                if (indexDequeIsEmpty) {
                    -1
                } else {
                    val index = indexDeque.elements[indexDeque.head]
                    indexDeque.head = (indexDeque.head + 1) and indexDeque.mask
                    index
                }
            } else {
                -1
            }
        }
    }

    /**
     * Unsubscribes the codec from the vendor parameters named by the keys.
     */
    override fun setOutputFormats(allModelKeys: ArrayList<String>) {
        val codec = primary as MediaCodec
        codec.unsubscribeFromVendorParameters(allModelKeys)
    }

    /**
     * The output ring holds buffer indices and -2 (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) markers.
     * A non-negative index pairs with the next entry of bufferInfos and a -2 with the next entry
     * of formats, so the three queues are popped in step.
     */
    override fun dequeueOutputBufferIndex(inputBufferInfo: MediaCodec.BufferInfo): Int {
        val inputBufferSubmitter = auxiliary as InputBufferEnqueuer
        inputBufferSubmitter.checkPendingError()
        val outputFormat = secondary as CodecCallback

        synchronized (outputFormat.lock) {
            outputFormat.maybeThrowException()
            if (outputFormat.pendingFlush > 0L || outputFormat.shutDown) return -1
            val eventQueue = outputFormat.availableOutputBuffers
            val inputBufferIsEmpty = eventQueue.head == eventQueue.tail
            if (inputBufferIsEmpty) return -1

            val hasNextElement = eventQueue.elements[eventQueue.head]
            eventQueue.head = eventQueue.mask and (eventQueue.head + 1)
            if (hasNextElement >= 0) {
                // A buffer index requires a format to be set already; a null format throws here.
                outputFormat.currentFormat!!
                val bufferInfo = outputFormat.bufferInfos.remove() as MediaCodec.BufferInfo
                // The dequeued metadata is copied into the caller's BufferInfo.
                inputBufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags)
                return hasNextElement
            }
            if (hasNextElement == -2) {
                outputFormat.currentFormat = outputFormat.formats.remove() as MediaFormat
            }
            // Other negative codes pass through unchanged; -2 has already updated currentFormat.
            return hasNextElement
        }
    }

    /**
     * Parameters go through the enqueuer, so they stay ordered with queued input.
     */
    override fun setParameters2(docContainer: Bundle) {
        (auxiliary as InputBufferEnqueuer).setParameters(docContainer)
    }

    /**
     * Encrypted input is queued by the enqueuer.
     */
    override fun queueSecureInputBuffer2(slotIndex: Int, berDecoder: EncryptionInfo, tagClassBits: Long, phase1Timestamp: Int) {
        (auxiliary as InputBufferEnqueuer).queueSecureInputBuffer(slotIndex, berDecoder, tagClassBits, phase1Timestamp)
    }

    /**
     * Plain input is queued by the enqueuer.
     */
    override fun queueInputBuffer2(slotIndex: Int, bufferOffset: Int, bufferSize: Int, tagClassBits: Long) {
        (auxiliary as InputBufferEnqueuer).queueInputBuffer(slotIndex, bufferOffset, bufferSize, tagClassBits)
    }

    /**
     * The argument becomes the codec's video scaling mode.
     */
    override fun releaseBuffer(buffer: Int) {
        val scalingMode = buffer
        val codec = primary as MediaCodec
        codec.setVideoScalingMode(scalingMode)
    }

    /**
     * The enqueuer flushes first, then the codec. pendingFlush makes both dequeue methods return
     * -1 until CodecRunnable kind 9 runs on the callback thread. A codec in asynchronous mode
     * needs start() after flush, hence the final call.
     */
    override fun flush() {
        (auxiliary as InputBufferEnqueuer).flush()
        val codec = primary as MediaCodec
        codec.flush()
        val outputFormat = secondary as CodecCallback
        synchronized (outputFormat.lock) {
            outputFormat.pendingFlush += 1L
            val handler = outputFormat.handler
            val deviceDescription = PlatformInfo.deviceDescription
            handler.post(CodecRunnable(9, outputFormat))
        }
        codec.start()
    }

    /**
     * The task runs synchronously on the calling thread while the callback lock is held, and only
     * if no error is pending.
     */
    override fun postTask(command: CodecTask) {
        val outputFormat = secondary as CodecCallback
        val task = LockedTask(12, this, command)
        synchronized (outputFormat.lock) {
            outputFormat.maybeThrowException()
            task.run()
            return
        }
    }

    override fun discardBuffer(buffer: Int) {
        val render = false
        val codec = primary as MediaCodec
        // Returns the output buffer without rendering it.
        codec.releaseOutputBuffer(buffer, render)
    }

    override fun release2() {
        when (kind) {
            0 -> {
                try {
                    // Shutdown happens only for a configured codec. shutDown makes later dequeues
                    // return -1, the callback thread quits and its queues are cleared.
                    if (counter == 1) {
                        val inputBufferSubmitter = auxiliary as InputBufferEnqueuer
                        inputBufferSubmitter.shutdown()
                        val outputFormat = secondary as CodecCallback

                        synchronized (outputFormat.lock) {
                            outputFormat.shutDown = true
                            outputFormat.callbackThread.quit()
                            outputFormat.clearQueues()
                        }
                    }
                    // The counter moves to 2 whether or not the codec was configured.
                    counter = 2
                } finally {
                    // The finally block releases the codec even if the shutdown throws, and the
                    // released flag makes a repeated release2 skip it.
                    if (!released) {
                        try {
                            // On API 30 to 32 the codec is stopped before release.
                            if (Build.VERSION.SDK_INT in 30..32) {
                                (primary as MediaCodec).stop()
                            }
                        } finally {
                            // On API 35 and up the codec leaves the loudness helper before it is
                            // released.
                            if (Build.VERSION.SDK_INT >= 35) {
                                (auxiliaryB as LoudnessCodecHelper?)?.removeCodec(primary as MediaCodec)
                            }
                            (primary as MediaCodec).release()
                            released = true
                        }
                    }
                }
            }
            else -> {
                // Every other kind locks on primary: it marks the object released and takes and
                // clears the pending futures of the FutureMap.
                val currentTab = synchronized(primary!!) {
                    released = true
                    val pending = ArrayList((secondary as FutureMap).values).also {
                        (secondary as FutureMap).clear()
                    }

                    // Clearing auxiliary means the release callback is posted at most once.
                    if (auxiliary != null) {
                        val handler = auxiliaryB as Handler
                        handler.post(auxiliary as ReleaseCallback)
                        auxiliary = null
                        auxiliaryB = null
                    }
                    pending
                }

                // the pending futures are cancelled outside the lock
                currentTab.forEach { (it as SequencedResultFuture).cancelFuture() }
            }
        }
    }

    override fun setOutputSurface2(surface: Surface) {
        val codec = primary as MediaCodec
        codec.setOutputSurface(surface)
    }

    /**
     * Returns the codec's input buffer for the index.
     */
    override fun getInputBuffer2(slotIndex: Int): ByteBuffer? {
        val codec = primary as MediaCodec
        return codec.getInputBuffer(slotIndex)
    }

    /**
     * Returns the codec's output buffer for the index.
     */
    override fun getOutputBuffer2(transitionToRestore: Int): ByteBuffer? {
        val codec = primary as MediaCodec
        return codec.getOutputBuffer(transitionToRestore)
    }

    companion object {
        @JvmStatic
        fun configureCodec(engine: ScranalyticsEngine, format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            val callback = engine.secondary as CodecCallback
            val strategy = engine.primary as MediaCodec
            val codecHandlerThread = callback.callbackThread
            androidx.media3.common.util.Assertions.checkState(callback.handler == null)
            codecHandlerThread.start()
            val handler = Handler(codecHandlerThread.looper)
            strategy.setCallback(callback, handler)
            callback.handler = handler
            Trace.beginSection("configureCodec")
            strategy.configure(format, surface, crypto, flags)
            Trace.endSection()
            val inputBufferSubmitter = engine.auxiliary as InputBufferEnqueuer
            inputBufferSubmitter.start()
            Trace.beginSection("startCodec")
            strategy.start()
            Trace.endSection()
            // If a loudness helper is present and it has no controller, or its controller accepts
            // the codec, the codec joins the helper's set; a codec already in the set fails the
            // checkState.
            if (Build.VERSION.SDK_INT >= 35) {
                val dispatcher = engine.auxiliaryB as LoudnessCodecHelper?
                if (dispatcher != null) {
                    val loudnessCodecController = dispatcher.controller as LoudnessCodecController?
                    if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(strategy)) {
                        val wasModified = (dispatcher.codecs as HashSet<Any>).add(strategy)
                        androidx.media3.common.util.Assertions.checkState(wasModified)
                    }
                }
            }
            // Marks the codec as configured, so release2 shuts down the enqueuer and callback
            // thread.
            engine.counter = 1
        }

        @JvmStatic
        fun trackTypeName(trackType: Int, controllerName: String): String {
            val name = StringBuilder(controllerName)
            when (trackType) {
                1 -> {
                    name.append("Audio")
                }
                2 -> {
                    name.append("Video")
                }
                else -> {
                    name.append("Unknown(")
                    name.append(trackType)
                    name.append(")")
                }
            }
            return name.toString()
        }
    }
}
