/*
 * Fetches settings JSON on a worker executor and blocks until it arrives. It then parses the JSON,
 * writes it with an expires_at field to a cache file, logs it, and stores the install id in the
 * "com.google.firebase.crashlytics" preferences. Last, it publishes the parsed settings into an
 * AtomicReference and completes the pending task with them. It reads the field primary for the
 * executor, and secondary for the parser, cache store, id source and shared settings state. When
 * the fetch yields null, none of those steps run and only a completed null task is returned.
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
 * Library twin, kept out of the build: Firebase Crashlytics' SettingsController settings-fetch continuation, with the SettingsContinuation interface it implemented, moved word for word out of the
 * union class unnamed/FeatureHelper.kt (fields kind, primary, secondary). No app code calls them.
 */
class CrashlyticsSettingsController : SettingsContinuation {
    /**
     * result is not read. The call blocks its thread on get() until the submitted callable
     * returns. An ExecutionException or InterruptedException from get() is not caught here.
     */
    override fun continueWithResult(result: Any?): Task<*> {
        val controller = secondary as SettingsManager
        val settingsJson = ((primary as SettingsTaskContext).workers as WorkerPool).executor
            .submit(SettingsCallable(5, this)).get() as JSONObject?
        var writer: FileWriter? = null
        // A null fetch skips caching, logging and publishing, so this call does not complete the
        // pending task.
        if (settingsJson != null) {
            val settings = (controller.parser as SettingsParser).parse(settingsJson)
            val cacheStore = controller.cacheStore as SettingsCacheStore
            val expiresAt = settings.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                FS.log_v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            // Any failure while adding expires_at or writing the file is logged and swallowed. The
            // parsed settings are still published below.
            try {
                // The JSON object itself is changed, so the cached file and the logged settings
                // both carry expires_at.
                settingsJson.put("expires_at", expiresAt)
                // FileWriter replaces the file's previous contents and encodes with the platform
                // default charset. writer stays null if this constructor throws.
                writer = FileWriter(cacheStore.cacheFile as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                FS.log_e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsManager.logSettings("Loaded settings: ", settingsJson)
            // Per SharedPreferences, putString with a null installId removes the
            // existing_instance_identifier key.
            val instanceId = (controller.idSource as InstallIdSource).installId as String?
            val editor = (controller.appContext as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            // apply() saves in the background, so the settings are published below without waiting
            // for the disk write.
            editor.apply()
            (controller.currentSettings as AtomicReference<Any?>).set(settings)
            ((controller.pendingTask as AtomicReference<*>).get() as SettingsTaskSource).complete(settings)
        }
        // Both branches return the same kind of already-completed task with a null result.
        return TaskResults.completed(null)
    }
}
