/*
 * A two-argument suspend lambda whose work runs in invokeSuspend, with kind choosing among four
 * jobs and every other kind returning null. Kind 12 writes a debug log line about the payload.
 * Kinds 14 and 15 lock a disk cache, skip all work if it is not initialized or already closed,
 * trim it, and rebuild its journal once redundant operations reach 2000. A failure in either step
 * is recorded in a flag rather than thrown. Kind 24 opens a text-classification session for the
 * payload's context, stores it on the provider and returns it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.UiModeManager
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.view.textclassifier.TextClassificationManager
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.data.downloadv2.workers.PdfDownloadWorker
import com.solvirel.data.worker.FontCleanupWorker
import com.solvirel.data.worker.sync.AutomaticRedeemingWorker
import com.solvirel.data.worker.sync.FcmTokenSyncWorker
import com.solvirel.data.worker.sync.ProgressOfflineSyncWorker
import com.solvirel.data.worker.sync.ReadingHistorySyncWorker
import com.solvirel.presentationia.dialogs.audio.AudioErrorRetryDialogPresenter
import com.talsano.surveys.entities.models.Respondent
import com.talsano.surveys.infrastructure.network.VisitorData
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.text.StringsKt
import okio.buffer
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Library twin, kept out of the build: the kinds of SuspendTaskLambda that copy
 * library internals and that no code creates (12: WorkManager's constraints-changed log; 14, 15:
 * a DiskLruCache's trim and journal rebuild cleanup; 24: Compose foundation's text-classifier
 * session creation), moved here word for word from unnamed/SuspendTaskLambda.kt.
 */
class SuspendTaskLambdaLibraryCases(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Calling the Function2 entry returns null and never reaches invokeSuspend.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = null

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result: Any? = resumeResult.value
        return when (kind) {
            12 -> {
                WorkLogger.get().debug(
                    WorkerTags.TAG,
                    "Constraints changed for $payload"
                )

                Unit
            }
            14 -> {
                // Trim the cache and rebuild the journal once enough redundant operations piled up
                val cache = payload as DiskLruCacheWriter

                // Kind 14 locks the cache's lock field, while kind 15 locks the cache object
                // itself. Returning from inside synchronized still releases the lock.
                synchronized(cache.lock) {
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }

                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        // A failed trim only sets the flag, and the journal step below still runs.
                        cache.mostRecentTrimFailed = true
                    }

                    try {
                        // With 1999 redundant operations the rebuild is skipped, and with 2000 it
                        // runs.
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        cache.mostRecentRebuildFailed = true

                        // After a failed rebuild, journal writes go through a buffered NullSink
                        // and are dropped.
                        cache.journalWriter = NullSink().buffer()
                    }
                }

                Unit
            }
            15 -> {
                // Trim the cache and rebuild the journal once enough redundant operations piled up
                val cache = payload as DiskLruCacheTrimmer

                synchronized(cache) {
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }

                    try {
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.mostRecentTrimFailed = true
                    }

                    try {
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        cache.mostRecentRebuildFailed = true

                        cache.journalWriter = NullSink().buffer()
                    }
                }

                Unit
            }
            24 -> {
                val provider =
                    payload as TextClassifierProvider

                val manager =
                    provider.context.getSystemService(
                        TextClassificationManager::class.java
                    )

                val widgetType =
                    when (provider.widgetKind.ordinal) {
                        // Ordinal 0 maps to "edittext" and 1 to "textview". Any other ordinal
                        // reports unreachable and returns null, so no session is created.
                        0 -> "edittext"
                        1 -> "textview"
                        else -> {
                            ErrorReporter.unreachable()
                            return null
                        }
                    }

                // prepare() is called before the context builder is used.
                TextClassifierSpecBuilder.prepare()

                val spec =
                    TextClassifierSpecBuilder.contextBuilder(
                        provider.context.packageName,
                        widgetType
                    ).build()

                val session =
                    manager!!.createTextClassificationSession(
                        spec
                    )

                // The session is kept on the provider and also becomes the lambda's result.
                provider.classifier = session
                session
            }
            else -> null
        }
    }
}
