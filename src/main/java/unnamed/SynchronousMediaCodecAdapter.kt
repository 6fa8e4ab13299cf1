/*
 * Wraps one MediaCodec, read from primary by a cast in each codec call, behind the
 * MediaCodecAdapter interface and drives it synchronously. Callers poll for a free input index,
 * fill that buffer through getInputBuffer and queue it, then poll for output indices and release
 * or render them. Every call goes straight to the codec on the caller's thread, with no callback
 * queue in between. release() is the last call; secondary, when set, is the loudness helper the
 * codec is taken out of during release.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.storage.EventBatchWriter
import com.fullstory.FS
import com.google.android.gms.tasks.Task
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import java.io.File
import java.io.FileWriter
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.media3.common.util.Assertions
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController as LoudnessHelper
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import android.os.PersistableBundle
import com.datadog.android.api.storage.DataWriter
import com.datadog.android.api.storage.EventType
import com.datadog.android.api.storage.RawBatchEvent
import com.datadog.android.core.sampling.Sampler
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.core.persistence.serializeToByteArray

/**
 * Library twin, kept out of the build: Media3's SynchronousMediaCodecAdapter, with the MediaCodecAdapter interface it implemented, moved word for word out of the
 * union class unnamed/FeatureHelper.kt (fields kind, primary, secondary). No app code calls them.
 */
class SynchronousMediaCodecAdapter : MediaCodecAdapter {
    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    override fun detachOutputSurface() {
        (primary as MediaCodec).detachOutputSurface()
    }

    fun subscribeToVendorParameters(names: ArrayList<String>) {
        (primary as MediaCodec).subscribeToVendorParameters(names)
    }

    /**
     * The platform listener is wrapped so the callback receives this adapter rather than the raw
     * MediaCodec, along with the presentation time in microseconds and the render time in
     * nanoseconds.
     */
    override fun setOnFrameRenderedListener(callback: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        (primary as MediaCodec).setOnFrameRenderedListener({ _, presentationTimeUs, nanoTime ->
            callback.onFrameRendered(this, presentationTimeUs, nanoTime) }, handler)
    }

    override fun releaseOutputBuffer(index: Int, renderTimestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    override fun dequeueInputBufferIndex(): Int {
        // A zero timeout makes the call return at once, with MediaCodec.INFO_TRY_AGAIN_LATER (-1)
        // when no input buffer is free, so callers must be ready to poll again.
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    fun unsubscribeFromVendorParameters(names: ArrayList<String>) {
        (primary as MediaCodec).unsubscribeFromVendorParameters(names)
    }

    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var outputBufferId: Int
        // INFO_OUTPUT_BUFFERS_CHANGED is skipped because buffers are fetched one index at a time
        // through getOutputBuffer. The loop therefore returns a buffer index of 0 or more,
        // INFO_TRY_AGAIN_LATER or INFO_OUTPUT_FORMAT_CHANGED; after the last of these,
        // getOutputFormat reads the new format.
        do {
            outputBufferId = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        return outputBufferId
    }

    override fun release() {
        val loudnessHelper = secondary as LoudnessHelper?
        val codec = primary as MediaCodec
        // The try/finally makes the loudness removal and codec.release() run even when stop()
        // throws, so the codec is released on every path out of this method.
        try {
            val sdk = Build.VERSION.SDK_INT
            // Only SDK 30 through 32 stop the codec first; on other versions release is called on
            // the running codec directly.
            if (sdk in 30 until 33) {
                codec.stop()
            }
        } finally {
            // LoudnessCodecController is an API 35 platform class, so removal is guarded by the
            // version as well as by a helper being present.
            if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.removeMediaCodec(codec)
            }
            codec.release()
        }
    }

    override fun setParameters(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    /**
     * The Media3 CryptoInfo is turned into the framework MediaCodec.CryptoInfo that the platform
     * call expects.
     */
    override fun queueSecureInputBuffer(index: Int, offset: Int, crypto: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, offset, crypto.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(
            /* index = */ index,
            /* offset = */ offset,
            /* size = */ size,
            /* presentationTimeUs = */ presentationTimeUs,
            /* flags = */ flags
        )
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * A codec driven this way is never reported as needing a fresh configure.
     */
    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): PersistableBundle = (primary as MediaCodec).metrics

    override fun getInputBuffer(index: Int): ByteBuffer? {
        // The platform returns null for an index that was not dequeued as an input buffer, or when
        // the codec takes its input from a surface.
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }
}
