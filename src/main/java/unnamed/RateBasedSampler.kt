/*
 * Decides whether to keep an item by a percentage rate. On every sample call the rate is read
 * fresh from primary, a function, and is clamped by getSampleRate, so an out-of-range value logs
 * its warning again on each call. Any random draw comes from the single SecureRandom that
 * secondary builds lazily. The item passed in is never examined.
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
 * Library twin, kept out of the build: Datadog's RateBasedSampler, with the Sampler interface it implemented, moved word for word out of the
 * union class unnamed/FeatureHelper.kt (fields kind, primary, secondary). No app code calls them.
 */
class RateBasedSampler(private val primary: Any) : Sampler<Any> {
    /**
     * This is held as Any and cast back to Lazy in sample. The SecureRandom is built only on the
     * first real draw, which rates of exactly 0 or 100 never reach.
     */
    private val secondary: Any = lazy { SecureRandom() }

    // Clamps the configured rate to 0..100, logging a warning when it is out of range.
    override fun getSampleRate(): Float {
        // primary must be a () -> Float; any other value fails this cast with a
        // ClassCastException.
        var rate = (primary as () -> Float).invoke()
        val target = InternalLogger.Target.USER
        // Example: a rate of -5 logs a warning and becomes 0, and 150 becomes 100. NaN fails both
        // comparisons and is returned unclamped.
        if (rate < 0.0f) {
            InternalLogger.UNBOUND.log(InternalLogger.Level.WARN, target, { "Sample rate value provided $rate is below 0, setting it to 0." })
            rate = 0.0f
        } else if (rate > 100.0f) {
            InternalLogger.UNBOUND.log(InternalLogger.Level.WARN, target, { "Sample rate value provided $rate is above 100, setting it to 100." })
            rate = 100.0f
        }
        return rate
    }

    override fun sample(item: Any): Boolean {
        val samplingRate = getSampleRate()
        // A rate of 0 never samples and 100 always does, both without drawing. Otherwise
        // nextFloat, in [0, 1), is scaled by 100 and compared with the rate, so a rate of 25 keeps
        // about a quarter of items. A NaN rate passes the first test but fails the comparison, so
        // it never samples.
        return samplingRate != 0.0f
                && (samplingRate == 100.0f ||
                    ((secondary as Lazy<*>).value as SecureRandom).nextFloat() * 100.0f <= samplingRate)
    }
}
