/*
 * Runs one of several unrelated background jobs, chosen by the integer kind fixed at construction,
 * with payload cast to whatever type that kind expects. invokeSuspend switches on kind, and the
 * branch's last expression becomes the value handed back. Depending on the kind, that value is
 * survey visitor data, an executed API call's result, a WorkManager ListenableWorker.Result, a
 * looked-up document, a Boolean, a list or Unit. invokeSuspend is an ordinary function, so no
 * branch suspends; kinds 21 and 27 instead block the thread with CoroutineLauncher.runBlocking on
 * a nested task. A payload of the wrong type for its kind fails the cast with ClassCastException.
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
 * Twin kept out of the build: the kinds of SuspendTaskLambda.invokeSuspend()
 * that no file builds (0: the survey SDK's visitor data; 1-5 and the else branch: plain API calls;
 * 6: AudioErrorRetryDialogPresenter's retry, which the presenter now launches itself; 18: the FCM
 * token sync scheduling; 9, 10, 13, 16, 17, 19-23, 25-27), moved here word for word from
 * unnamed/SuspendTaskLambda.kt, which keeps the kinds the tree builds (7, 8, 11, 28).
 * ActionClickListener's four-argument SuspendTaskLambda(searchTextState, libraryContentType, null, 18)
 * matches no constructor and is not this kind 18. SuspendTaskLambdaLibraryCases holds the library kinds.
 */
class SuspendTaskLambdaUnbuiltCases(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = null

    /**
     * Dispatches on kind. Whatever a branch yields is the value SuspendLambda passes on to the
     * completion continuation, so its type differs from kind to kind.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result: Any? = resumeResult.value
        return when (kind) {
            // Builds the survey visitor identity from a UUID kept under visitorUuid (created on
            // first use), the stored verification time and every stored attribute.
            0 -> {
                val presenter = payload as ContextHolder3
                val storage = presenter.repository.storage
                val logger = storage.logger as Logger
                val preferences = storage.preferences as SharedPreferences

                // A failing preferences read is reported and treated like a missing value, so a
                // fresh UUID is generated and written over the key.
                var visitorUuid: String? =
                    try {
                        preferences.getString("visitorUuid", null)
                    } catch (e: Exception) {
                        logger.report(e)
                        null
                    }

                if (visitorUuid == null) {
                    visitorUuid = UUID.randomUUID().toString()
                    // apply() commits to disk asynchronously, but the in-memory preferences hold
                    // the new UUID at once, so a later read in this process returns the same
                    // value.
                    preferences.edit().putString("visitorUuid", visitorUuid).apply()
                }

                var verificationTime: Long? = null

                try {
                    // The default of -1 stands for an absent key, and that case leaves
                    // verificationTime null. For example, a stored 1700 becomes 1700L, while a
                    // missing key stays null.
                    val time =
                        preferences.getLong("respondentVerificationTimeKey", -1L)

                    if (time != -1L) {
                        verificationTime = time
                    }
                } catch (e: Exception) {
                    logger.report(e)
                }

                val uuid = Respondent(visitorUuid, verificationTime).uuid

                // associate keeps the last pair for each key, so attributes sharing a name
                // collapse to the last one listed.
                val attributes =
                    storage.attributes().associate { it.name to it.value }

                VisitorData(uuid, attributes)
            }

            // Kinds 1 and 2 run a prepared call on a SolvirelApiRequest with execute() and return
            // its result as is; they differ only in whether the cached variant is prepared.
            1 -> {
                ApiCalls.prepareCall(payload as SolvirelApiRequest).execute()
            }

            2 -> {
                ApiCalls.prepareCachedCall(payload as SolvirelApiRequest).execute()
            }

            // Kinds 3 and 4 have identical bodies, both preparing a typed call from a
            // DocumentRequestBuilder.
            3 -> {
                ApiCalls.prepareTypedCall(payload as DocumentRequestBuilder).execute()
            }

            4 -> {
                ApiCalls.prepareTypedCall(payload as DocumentRequestBuilder).execute()
            }

            5 -> {
                ApiCalls.prepareTypedCall(payload as ApiRequest2).execute()
            }

            // Starts an AudioRetryTask in the presenter's own coroutine scope through
            // CoroutineLauncher, then yields Unit.
            6 -> {
                val presenter = payload as AudioErrorRetryDialogPresenter

                CoroutineLauncher.launch(
                    presenter.coroutineScope,
                    null,
                    null,
                    AudioRetryTask(presenter, null, 0),
                    3
                )

                Unit
            }

            9 -> {
                (payload as ProgressSyncDialog).dismiss()
            }

            // Looks the document up by server id in the default store. A chapter whose parent is
            // still null has it loaded from the same store before being returned; null results and
            // other document types come back exactly as found.
            10 -> {
                val store = DocumentsDbAdapter.getDefaultInstance()

                val document: Document2? =
                    store.findDocument(
                        (payload as com.solvirel.api.models.Document).serverId
                    )

                var out = document

                // Chapters without a loaded parent get it filled in from the store
                if (document != null &&
                    "chapter" == document.documentType &&
                    document.parent == null
                ) {
                    document.loadParent(store)
                    out = document
                }

                out
            }

            13 -> {
                (payload as ValueSupplier).get()
            }



            // The order matters here: the directory is checked, then cleared, and only then is the
            // size computed and emitted, so the emitted size describes the directory after
            // clearing.
            16 -> {
                val calc = payload as DiskUsageCalculator

                StartupFlagHolder.checkDirectory(
                    calc.directory
                )

                ResultUtils.clearDirectory(
                    calc.directory,
                    false
                )

                calc.sizeSink.emit(
                    calc.computeSize()
                )

                Unit
            }

            17 -> {
                (payload as FeatureOverrideViewModel)
                    .dispatch(RefreshAction)

                Unit
            }

            // Stamps the holder with the current wall-clock time in milliseconds.
            19 -> {
                (payload as TimestampHolder).lastUpdated =
                    System.currentTimeMillis()

                Unit
            }

            // Deletes every subdirectory of the app's fonts folder whose name starts with scala,
            // ignoring case, except one named local. Plain files are never touched.
            20 -> {
                // FontCleanupWorker
                try {
                    val fontsDir =
                        ResultUtils.filesRoot(
                            (payload as FontCleanupWorker).appContext
                        )

                    val fontsFolder =
                        File(fontsDir, "fonts")

                    // A missing fonts folder, or a plain file in its place, counts as nothing to
                    // clean, and the worker still reports success.
                    val valid =
                        if (fontsFolder.exists() &&
                            fontsFolder.isDirectory
                        ) {
                            fontsFolder
                        } else {
                            null
                        }

                    if (valid == null) {
                        Logger.debug(
                            "FontCleanupWorker",
                            "Fonts directory does not exist - nothing to clean up"
                        )

                        androidx.work.ListenableWorker.Result.success()
                    } else {
                        var removed = 0

                        // listFiles() returns null when the folder can't be listed, and the safe
                        // call then skips the loop. For children scalaSans/, Roboto/, local/ and
                        // scala.ttf, only scalaSans/ is deleted, so removed ends at 1.
                        valid.listFiles()?.forEach { file ->
                            if (file.isDirectory &&
                                file.name != "local"
                            ) {
                                val name = file.name

                                if (name.startsWith(
                                        "scala",
                                        true
                                    )
                                ) {
                                    Logger.warn(
                                        "FontCleanupWorker",
                                        "Removing deprecated scala font: $name"
                                    )

                                    ResultUtils.deleteRecursively(file)
                                    removed++
                                }
                            }
                        }

                        // The count only chooses between a warn and a debug summary; both paths
                        // return success.
                        if (removed > 0) {
                            Logger.warn(
                                "FontCleanupWorker",
                                "Font cleanup complete: removed $removed scala fonts"
                            )
                        } else {
                            Logger.debug(
                                "FontCleanupWorker",
                                "Font cleanup complete: no scala fonts found"
                            )
                        }

                        androidx.work.ListenableWorker.Result.success()
                    }
                } catch (e: Exception) {
                    // Any exception thrown during the cleanup ends in WorkerFailure rather than a
                    // retry.
                    Logger.log(
                        "FontCleanupWorker",
                        1,
                        "Error during font cleanup",
                        e
                    )

                    WorkerFailure()
                }
            }

            // Blocks the current thread until the annotation load task finishes. A null result
            // becomes an empty list, while a non-null result that is not a List fails the cast.
            21 -> {
                val bridge =
                    (payload as LibraryAnnotationsViewModel)
                        .annotationBridge

                val task =
                    AnnotationLoadCall(
                        bridge,
                        null,
                        7
                    )

                CoroutineLauncher.runBlocking(
                    EmptyCoroutineContext,
                    task
                ) as List<*>?
                    ?: emptyList<Any?>()
            }

            // Logs through FullStory first, then loops until compareAndSet succeeds, so the branch
            // ends only after unavailableState has been stored.
            22 -> {
                FS.log_i(
                    "NetworkMonitor",
                    "No Networks available"
                )

                val monitor =
                    payload as NetworkMonitorState

                // Swap in the unavailable state, retrying if another update raced in
                while (true) {
                    val oldValue =
                        monitor.state.value

                    if (monitor.state.compareAndSet(
                            oldValue,
                            monitor.unavailableState
                        )
                    ) {
                        break
                    }
                }

                Unit
            }

            23 -> {
                // PdfDownloadWorker
                val worker =
                    payload as PdfDownloadWorker

                // Reads the on-disk size of the file named after the document id, narrows the Long
                // with toInt(), and stores it as decimal text under disk_file_size.
                val size =
                    ResultUtils.fileSize(
                        worker.appContext,
                        worker.downloadRequest.docId.toString()
                    ).toInt()

                worker.documentStore.updateProperty(
                    "disk_file_size",
                    worker.downloadRequest.docId,
                    size.toString()
                )
            }


            // A logged-out user gets immediate success, so no retry is scheduled. When the user is
            // logged in, the Boolean from sync chooses retry or success, and an exception during
            // the sync also asks for a retry.
            25 -> {
                // ProgressOfflineSyncWorker
                val worker =
                    payload as ProgressOfflineSyncWorker

                Logger.debug(
                    "ProgressOfflineSyncWorker",
                    "Starting offline progress sync"
                )

                // Unlike kind 26, the login check here sits outside the try, so an exception from
                // isLoggedIn propagates instead of becoming a retry.
                if (!worker.userManager.isLoggedIn()) {
                    Logger.debug(
                        "ProgressOfflineSyncWorker",
                        "Not running progress sync for logged out user"
                    )

                    androidx.work.ListenableWorker.Result.success()
                } else {
                    try {
                        val retry =
                            ProgressSyncFlag.shared.sync()

                        Logger.debug(
                            "ProgressOfflineSyncWorker",
                            "Offline progress sync finished, retry: $retry"
                        )

                        // The stop reason is logged only when the sync returns normally, not when
                        // it throws.
                        worker.logStopReason()

                        if (retry) androidx.work.ListenableWorker.Result.retry()
                        else androidx.work.ListenableWorker.Result.success()
                    } catch (e: Exception) {
                        Logger.error(
                            e,
                            "ProgressOfflineSyncWorker",
                            "Error during offline progress sync"
                        )

                        androidx.work.ListenableWorker.Result.retry()
                    }
                }
            }

            // Has the same shape as kind 25, except that the whole body, the login check included,
            // is inside the try, so any exception becomes a retry.
            26 -> {
                // ReadingHistorySyncWorker
                val worker =
                    payload as ReadingHistorySyncWorker

                try {
                    Logger.debug(
                        "ReadingHistorySyncWorker",
                        "Starting reading history sync"
                    )

                    if (!worker.userManager.isLoggedIn()) {
                        Logger.debug(
                            "ReadingHistorySyncWorker",
                            "Not running reading history sync for logged out user"
                        )

                        androidx.work.ListenableWorker.Result.success()
                    } else {
                        val retry =
                            ReadingProgressSyncManager
                                .getInstance()
                                .sync()

                        Logger.debug(
                            "ReadingHistorySyncWorker",
                            "Reading history sync finished, retry: $retry"
                        )

                        worker.logStopReason()

                        if (retry) androidx.work.ListenableWorker.Result.retry()
                        else androidx.work.ListenableWorker.Result.success()
                    }
                } catch (e: Exception) {
                    Logger.error(
                        e,
                        "ReadingHistorySyncWorker",
                        "Error during reading history sync"
                    )

                    androidx.work.ListenableWorker.Result.retry()
                }
            }

            // Blocks until the collection query for this document's server id finishes. The cast
            // is to a non-null Boolean, so a null or non-Boolean result throws.
            27 -> {
                val downloader = payload as DocumentDownloader

                val task =
                    CollectionQuery(
                        downloader.collectionDataBridge as CollectionDataBridgeImpl,
                        downloader.document.serverId,
                        null,
                        2
                    )

                CoroutineLauncher.runBlocking(
                    EmptyCoroutineContext,
                    task
                ) as Boolean
            }

            else -> {
                // Any kind not matched by an earlier branch executes a SolvirelApiRequest the same
                // way as kind 1.
                ApiCalls.prepareCall(payload as SolvirelApiRequest)
                    .execute()
            }
            // Enqueues a one-time FcmTokenSyncWorker request, tagged with the worker's name, as
            // unique work named fcm_token_sync. Exceptions while scheduling are logged and not
            // rethrown, so the branch yields Unit.
            18 -> {
                val scheduler = payload as FcmTokenScheduler

                try {
                    val builder =
                        WorkRequestBuilder(
                            FcmTokenSyncWorker::class.java
                        )

                    builder.tags.add("FcmTokenSyncWorker")

                    val request = builder.build() as OneTimeRequest

                    val helper =
                        scheduler.workManagerProvider
                            .get() as WorkManagerHelper

                    helper.enqueueUniqueWork(
                        "fcm_token_sync",
                        request
                    )
                } catch (e: Exception) {
                    Logger.error(
                        e,
                        "FcmTokenSyncScheduler",
                        "Failed to schedule FCM token sync"
                    )
                }

                Unit
            }
        }
    }
}
