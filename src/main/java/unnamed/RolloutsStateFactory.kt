/*
 * Turns a config snapshot's rollout metadata into a RolloutSnapshot with one entry per rollout:
 * the rollout and variant ids, one parameter key, that key's current value and the snapshot's
 * template version. The value is looked up through getSnapshot() on primary first and then on
 * secondary. A key missing from either store only moves the lookup on. Any JSON error in the
 * metadata itself stops the whole build with RolloutParseException.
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
 * Library twin, kept out of the build: Firebase Remote Config's RolloutsStateFactory, moved word for word out of the
 * union class unnamed/FeatureHelper.kt (fields kind, primary, secondary). No app code calls them.
 */
class RolloutsStateFactory {
    /**
     * Throws RolloutParseException, wrapping the JSONException, when any entry is not an object or
     * lacks rolloutId, affectedParameterKeys or variantId. No partial snapshot is returned in that
     * case.
     */
    @Throws(RolloutParseException::class)
    fun buildRolloutsState(container: ConfigSnapshot): RolloutSnapshot {
        val metadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        // A set, so entries that are equal by equals() are kept only once, and the result does not
        // keep the metadata's order.
        val assignments = HashSet<Any?>()
        var index = 0
        // index only advances after an entry is added, and every JSONException leaves the loop by
        // throwing, so a bad entry can never make it repeat forever.
        while (index < metadata.length()) {
            try {
                val rollout = metadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; any others are logged and ignored.
                if (affectedKeys.length() > 1) {
                    // A warning only. For example, keys ["a","b"] still build one entry, for "a".
                    FS.log_w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedKeys
                        )
                    )
                }
                // An empty key array gives an empty key instead of an exception.
                val parameterKey = affectedKeys.optString(0, "")
                // Read again for every rollout rather than once before the loop. A null snapshot
                // counts as a store without the key.
                val activeSnapshot = (primary as ConfigStore).getSnapshot()
                var parameterValue: String? = null
                if (activeSnapshot != null) {
                    parameterValue = try {
                        // getString throws for a missing key. That exception becomes null here so
                        // that the defaults are tried next.
                        activeSnapshot.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                }
                // The value comes from the active config, then from the defaults, and is the empty
                // string when neither has the key.
                if (parameterValue == null) {
                    var defaultValue: String? = null
                    val defaultsSnapshot = (secondary as ConfigStore).getSnapshot()
                    if (defaultsSnapshot != null) {
                        try {
                            defaultValue = defaultsSnapshot.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutEntryBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                // Every entry gets the same template version, read once from the container before
                // the loop.
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                assignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw RolloutParseException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        // An empty rollout array gives a snapshot with no entries.
        return RolloutSnapshot(assignments)
    }
}
