/*
 * Runs one of three coroutine bodies, chosen by caseIndex: case 0 syncs a table tracker's observed
 * tables, case 6 forwards window-layout changes into a producer channel until it closes, and case
 * 7 collects a constraint flow for a work definition. create copies this instance's fields into a
 * fresh MultiTaskContinuation. invoke hands its argument to create and runs the first step at
 * once. invokeSuspend is a state machine on label, and before each suspension point it saves what
 * it needs in firstArg and secondArg. A private helper picks a DASH representation from a
 * manifest's first period and returns its format, merged with any sample format read from the
 * representation's initialization data.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.Continuation
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Pair
import android.widget.FrameLayout
import com.solvirel.api.models.Session
import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import java.util.Calendar
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Library twin, kept out of the build: the cases of the coroutine union
 * MultiTaskContinuation that copy library internals (0: Room's table invalidation tracker sync,
 * with its constructor; 6: androidx.window's window-layout info flow; 7: WorkManager's constraint
 * tracking and worker start), moved here word for word from unnamed/MultiTaskContinuation.kt (its
 * create, invoke and invokeSuspend branches for those cases).
 */
class MultiTaskContinuationLibraryCases : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Step counter for invokeSuspend. 0 means not yet started, 1 means resumed after the first
     * suspending call, and 2 (case 0 only) means resumed after the sync transaction. Any other
     * value reaches the illegal-state branch.
     */
    var label = 0
    /**
     * Selects the branch in create, invoke and invokeSuspend. Only 0, 6 and 7 have branches, so
     * for any other value create throws and invoke returns null.
     */
    val caseIndex: Int
    /**
     * Case 6 reads its layout repository here and case 7 its constraint tracker. Case 0 stores its
     * sync lock here while suspended.
     */
    var secondArg: Any? = null
    /**
     * Holds case 0's tracker, case 6's activity and case 7's listener.
     */
    val payload: Any?
    var firstArg: Any? = null

    /**
     * Builds a case-0 instance over the tracker. The arity of 2 passed to super matches the
     * Function2 this class implements.
     */
    constructor(tracker: TableInvalidationTracker?, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 0
        this.payload = tracker
    }

    /**
     * Returns a new MultiTaskContinuation rather than this instance, so the running state lives in
     * that new object. Cases 0 and 6 store value as its firstArg.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        val caseIndex = this.caseIndex
        val payload = this.payload
        return when (caseIndex) {
            0 -> {
                // For case 0, value is the DatabaseConnection that invokeSuspend reads at label 0.
                val continuation = MultiTaskContinuation(payload as TableInvalidationTracker?, completion)
                continuation.firstArg = value
                continuation
            }
            6 -> {
                // For case 6, the repository comes from secondArg and the activity from payload,
                // while value is the producer scope.
                val continuation = MultiTaskContinuation(
                    secondArg as LayoutInfoRepository?,
                    payload as Activity?,
                    completion,
                    6,
                )
                continuation.firstArg = value
                continuation
            }
            // Case 7 passes this instance's firstArg as the work definition and does not store
            // value.
            7 -> MultiTaskContinuation(
                secondArg as ConstraintTracker?,
                firstArg as WorkDefinition?,
                payload as ConstraintListener?,
                completion,
                7,
            )
            else -> throw IllegalStateException()
        }
    }

    /**
     * Starts the body right away. It builds the fresh continuation, then runs its first step with
     * a successful Unit, which label 0 only checks for failure. The return value is either
     * COROUTINE_SUSPENDED or the body's result.
     */
    override fun invoke(argument: Any?, completion: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val result = create(argument as DatabaseConnection?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                val result = create(argument as ProducerChannelScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val result = create(argument as TaskScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            else -> null
        }
    }

    /**
     * resumeResult carries the outcome of the last suspending call. Each case reads it according
     * to label, and rethrows it when it is a failure.
     */
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result: Any? = resumeResult.value
        when (caseIndex) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val states: TableObserverStates
                val syncLock: ReentrantLock
                // Labels 0 and 1 share the path that decides whether a sync is needed. Label 1 is
                // the resumption after isInTransaction suspended, where result holds the Boolean.
                if (label == 0 || label == 1) {
                    val connection: DatabaseConnection
                    val inTransaction: Any?
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        connection = firstArg as DatabaseConnection
                        // Stored again so that the label-1 resumption can recover the connection.
                        firstArg = connection
                        // label is set before the call, so that a resumption enters the else
                        // branch below.
                        label = 1
                        inTransaction = connection.isInTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    } else {
                        connection = firstArg as DatabaseConnection
                        ResultChecks.throwOnFailure(result)
                        inTransaction = result
                    }
                    // A connection already inside a transaction skips the sync entirely and
                    // returns Unit.
                    if (inTransaction as Boolean) {
                        return Unit
                    }
                    val tracker = payload as TableInvalidationTracker
                    // syncLock serialises whole syncs, while stateLock is held only during the
                    // scan of observer counts. The sync lock is always taken first.
                    states = tracker.observedTableStates as TableObserverStates
                    syncLock = states.syncLock
                    syncLock.lock()
                    val operations: Array<TableOperation?>? = try {
                        states.syncing = true
                        val stateLock = states.stateLock
                        stateLock.lock()
                        try {
                            // When needsSync is false, nothing changed since the last sync, so
                            // operations is null and no transaction runs.
                            if (states.needsSync) {
                                states.needsSync = false
                                val length = states.observerCounts.size
                                val tableOperations = arrayOfNulls<TableOperation>(length)
                                var changed = false
                                // For observerCounts [2, 0, 1] and tableObserved [false, true,
                                // true], the loop yields ADD, REMOVE, NO_OP, leaves tableObserved
                                // as [true, false, true] and sets changed.
                                for (i in 0 until length) {
                                    val observed = states.observerCounts[i] > 0L
                                    val tableObserved = states.tableObserved
                                    val operation: TableOperation
                                    if (observed != tableObserved[i]) {
                                        tableObserved[i] = observed
                                        operation = if (observed) TableOperation.ADD else TableOperation.REMOVE
                                        changed = true
                                    } else {
                                        operation = TableOperation.NO_OP
                                    }
                                    tableOperations[i] = operation
                                }
                                // An array made only of NO_OP entries becomes null, so unchanged
                                // tables open no transaction.
                                if (changed) tableOperations else null
                            } else {
                                null
                            }
                        } finally {
                            stateLock.unlock()
                        }
                    } catch (e: Throwable) {
                        syncLock.unlock()
                        throw e
                    }
                    try {
                        // Only a non-empty operations array leads to an IMMEDIATE transaction, in
                        // which SyncTriggersTask applies the operations through the tracker and
                        // connection.
                        if (operations != null && operations.isNotEmpty()) {
                            // The sync lock stays held while suspended and is released on resumption.
                            firstArg = states
                            secondArg = syncLock
                            label = 2
                            val transactionResult = connection.withTransaction(
                                TransactionMode.IMMEDIATE,
                                SyncTriggersTask(operations, tracker, connection, null),
                                this,
                            )
                            // If the transaction finishes without suspending, control falls
                            // through to the common release at the end of case 0.
                            if (transactionResult === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        // A failure while starting the transaction clears syncing and unlocks. The
                        // unlock sits in finally, so it runs even if clearing syncing throws.
                        try {
                            states.syncing = false
                        } finally {
                            syncLock.unlock()
                        }
                        throw e
                    }
                } else if (label == 2) {
                    // Resumption after the transaction recovers the states and lock from the
                    // fields saved before suspending.
                    syncLock = secondArg as ReentrantLock
                    states = firstArg as TableObserverStates
                    try {
                        // A failed transaction gets the same cleanup as a failure while starting
                        // it: syncing is cleared and the lock released, then the error is
                        // rethrown.
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        try {
                            states.syncing = false
                        } finally {
                            syncLock.unlock()
                        }
                        throw e
                    }
                } else {
                    // Any other label means the coroutine was resumed without first being invoked.
                    ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Common exit for a sync that completed or had nothing to do. syncing is cleared
                // and the lock released, and the unlock also runs if clearing throws.
                try {
                    states.syncing = false
                } catch (e: Throwable) {
                    syncLock.unlock()
                    throw e
                }
                syncLock.unlock()
                return Unit
            }
            6 -> {
                val repository = secondArg as LayoutInfoRepository
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = firstArg as ProducerChannelScope
                        // The consumer forwards each layout value it receives into the producer
                        // scope.
                        val consumer = ChannelForwardingConsumer(2, scope)
                        (repository.backend as LayoutChangeBackend).registerCallback(
                            payload as Activity?,
                            DirectExecutor(2),
                            consumer,
                        )
                        // unregister runs when the channel closes and removes the consumer from
                        // the repository's backend.
                        val unregister = UnregisterCallbackAction(10, repository, consumer)
                        label = 1
                        // awaitClose suspends until the scope's channel closes, so the callback
                        // stays registered for as long as the channel is open.
                        if (ProducerScopes.awaitClose(scope, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    // This is the resumption after the channel closed. Only a failure is rethrown,
                    // and the body then ends with Unit.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            7 -> {
                val definition = firstArg as WorkDefinition?
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // track gives a flow of constraint states for the definition. The body
                        // stays suspended in collect until the flow ends.
                        val constraintFlow = (secondArg as ConstraintTracker).track(definition)
                        // The collector passes each collected state to the listener together with
                        // the definition.
                        val collector = ConstraintStateCollector(28, payload as ConstraintListener?, definition)
                        label = 1
                        if (constraintFlow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
        // This is reached only when caseIndex is none of 0, 6 and 7.
        return null
    }
}

/**
 * MultiTaskContinuation kind 5's inlined copy of media3's DashUtil.loadFormatWithDrmInitData,
 * moved here word for word; kind 5 now calls the library.
 */
private fun dashLoadFormatWithDrmInitData(manifest: androidx.media3.exoplayer.dash.manifest.DashManifest, manifestSource: Any?): Format? =
    run {
    // Only the manifest's first period is consulted.
    val period = manifest.getPeriod(0)
    // A representation of type 2 is preferred and type 1 is the fallback. trackType records which
    // one was found, so the chunk extractor is built for that type.
    var representation = DashLoader.findRepresentation(period, 2)
    val trackType: Int
    if (representation == null) {
        representation = DashLoader.findRepresentation(period, 1)
        trackType = 1
    } else {
        trackType = 2
    }
    // When the period has neither type, the helper returns null.
    if (representation == null) {
        null
    } else {
        var manifestFormat: Format = representation.format
        // Without an initialization URI nothing is loaded, and the manifest format is returned
        // unchanged.
        val sampleFormat: Format? = if (representation.initializationUri == null) {
            null
        } else {
            val chunkExtractor = DashLoader.newChunkExtractor(trackType, manifestFormat)
            // The extractor is released in finally, so it is released whether or not loading
            // throws. The first of its sample formats is the one used.
            try {
                DashUtil.loadInitializationData(chunkExtractor, manifestSource, representation, false)
            } finally {
                chunkExtractor.release()
            }
            chunkExtractor.sampleFormats!![0]
        }
        if (sampleFormat != null) {
            // The sample format read from the stream takes precedence, and withManifestFormatInfo
            // fills it in with information from the manifest's format.
            manifestFormat = sampleFormat.withManifestFormatInfo(manifestFormat)
        }
        manifestFormat
    }
    }

/*
 * The library internals MultiTaskContinuation case 5 (the Widevine license download) had
 * inlined, moved here word for word when the case went over to media3's public
 * OfflineLicenseHelper / HttpMediaDrmCallback / OkHttpDataSource.Factory API. The
 * request hook, response task and license callback (DrmRequestHook, LicenseResponseTask,
 * DrmLicenseCallback) are in no file.
 *
 *                         val licenseSourceFactory = manager.httpSourceProvider.createWithHeaders(
 *                             PlaybackUtil.userAgent(manager.context),
 *                             map,
 *                         )
 *                         val requestHook = DrmRequestHook(2, request)
 *                         val responseTask = LicenseResponseTask(request, manager, null, 12)
 *                         val licenseCallback = DrmLicenseCallback(licenseSourceFactory, requestHook, responseTask)
 *                         val manifestSourceFactory = manager.httpSourceProvider.create(PlaybackUtil.userAgent(manager.context))
 *                         // Manifest requests carry an Authorization value built from the trimmed
 *                         // token and none of the other DRM headers.
 *                         val authHeader = com.appsflyer.internal.i.c("Authorization", request.token.trim())
 *                         manifestSourceFactory.requestProperties.setAll(authHeader)
 *                         val manifestSource = ManifestHttpSource(
 *                             manifestSourceFactory.userAgent,
 *                             manifestSourceFactory.connectTimeoutMillis,
 *                             manifestSourceFactory.requestProperties,
 *                         )
 *                         val loader = OfflineLicenseLoader.create(serverUrl, licenseCallback, androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher())
 *                             PlaybackUtil.checkArgument(format.drmInitData != null)
 *                             loader.requestLicense(2, format, null)
 *                         val licenseDuration: Pair<Long, Long> = synchronized(loader) {
 *                             val session = try {
 *                                 loader.openSession(1, OfflineLicenseLoader.placeholderFormat, license)
 *                             } catch (e: androidx.media3.exoplayer.drm.DrmSession.DrmSessionException) {
 *                                 if (e.cause !is ExpiredKeysException) {
 *                                     throw e
 *                                 }
 *                                 // Expired keys yield a duration of (0, 0), so expiresAt below
 *                                 // equals the current time.
 *                                 return@synchronized Pair.create(0L, 0L)
 *                             }
 *                             val future = ResultFuture()
 *                             loader.handler.post(LicenseDurationTask(loader, future, session, 2))
 *                             try {
 *                                 try {
 *                                     // future.get() blocks this thread until the duration task
 *                                     // posted to the loader's handler finishes. Its checked
 *                                     // exceptions are rethrown wrapped in IllegalStateException,
 *                                     // and the DRM is released on every path.
 *                                     future.get() as Pair<Long, Long>
 *                                 } catch (e: ExecutionException) {
 *                                     throw IllegalStateException(e)
 *                                 } catch (e: InterruptedException) {
 *                                     throw IllegalStateException(e)
 *                                 }
 *                             } finally {
 *                                 loader.releaseDrm()
 *                             }
 *                         }
 *                         loader.handlerThread.quit()
 */
