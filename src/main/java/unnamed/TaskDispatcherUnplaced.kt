/*
 * Runs one of many unrelated small jobs as a Runnable. The integer kind set at construction picks
 * the branch of run that executes, and the untyped fields first and second carry that job's two
 * inputs. Each branch casts both fields to the types it expects, so a kind paired with the wrong
 * objects fails with a ClassCastException only when the job runs, not when it is built. The class
 * keeps no state between runs; every branch reads and writes only the objects it was handed. All
 * work, including the branch that rethrows, happens on whatever thread calls run.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.auth0.android.provider.AuthenticationActivity
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.fullstory.FS
import com.google.firebase.messaging.FirebaseMessaging
import com.solvirel.app.features.debugtools.FloatingDebugService
import com.solvirel.presentation.document.epub.EpubWebview
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Library twin, left out of the build: the kinds of the union class TaskDispatcher that no app code
 * constructs, moved word for word (with the two secondary constructors that build kinds 4 and 15). Libraries, as far
 * as identified: 0 WorkManager constraint tracking, 1-4 a crash-reporting SDK core (NTP time, sessions, non-fatals),
 * 5 Auth0 (AuthenticationActivity failure delivery), 21 media3 DownloadHelper (prepare error), 26 Firebase Messaging,
 * 28 AndroidX Fragment strict mode, else: Facebook access-token refresh; the others unplaced. App kinds (11, 23, 25,
 * 27) stay in TaskDispatcher.
 */
class TaskDispatcherUnplaced(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    /**
     * Builds kind 4, storing core as first and throwable as second, the order in which the kind 4
     * branch casts them.
     */
    constructor(core: CrashReportingCore, throwable: Throwable) : this(4, core, throwable)
    /**
     * Builds kind 15, storing view as first and bounds as second, the pair the kind 15 branch
     * hands to ViewBoundsHelper.applyBounds.
     */
    constructor(helper: ViewBoundsHelper, view: View, bounds: Rect) : this(15, view, bounds)

    /**
     * Any kind without a branch of its own, such as 11, 23, 25 or 27, reaches the else branch and
     * is treated as a list of listener responses plus a token refresh batch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Each subscriber gets a status computed by its own controller from the holder's
                // value, read again on each pass; an empty subscriber list offers nothing.
                val holder = second as ValueHolder
                for (subscriber in first as List<ConstraintSubscriber>) {
                    val value = holder.value
                    val controller = subscriber.controller
                    val status: ConstraintStatus = if (controller.isConstrained(value)) {
                        ConstraintUnsatisfied(controller.reason())
                    } else {
                        ConstraintSatisfied.INSTANCE
                    }
                    subscriber.listener.offer(status)
                }
            }

            1 -> {
                val e = first as CrashReporter
                // i is a var because it may be swapped for a device-protected storage context, and
                // the later getSharedPreferences call uses whichever context ends up in it.
                var i = second as Context
                val application = e.logger
                if ((e.config as CoreConfig).useDeviceProtectedStorage) {
                    // Falls back to the given context when no device-protected one is available
                    val context = i.createDeviceProtectedStorageContext()
                    if (context != null) {
                        i = context
                    }
                }

                // The four hosts keep their NTP_0 to NTP_3 order and become the host list handed
                // to KronosHolder.
                val ntpHosts = listOf(NtpServer.NTP_0, NtpServer.NTP_1, NtpServer.NTP_2, NtpServer.NTP_3)
                    .map { it.host }

                val ima1 = NumberParser(application, 0)
                val a1 = SyncDefaults.TIMEOUT_MS
                val b1 = SyncDefaults.MAX_RESPONSE_TIME_MS

                val m = Alignment(9)

                // The preferences file is opened on i, so with useDeviceProtectedStorage set and
                // such a context available, it is opened in device-protected storage.
                val sharedPrefs = i.getSharedPreferences(
                    "com.lyft.kronos.shared_preferences",
                    Context.MODE_PRIVATE
                )

                val c1 = PrefsAdapter(sharedPrefs)
                val yk = UdpSocketProvider()
                val vo = ArticleMetadataSizeCompanion()
                val d5b1 = TypedDelegate(m, yk, vo)
                val hrb1 = ObfuscatedHolder(24, c1, m)
                val oqf1 = KronosHolder(
                    d5b1,
                    m,
                    hrb1,
                    ima1,
                    ntpHosts,
                    a1,
                    300000L,
                    1800000L,
                    b1
                )
                val fz = NetworkTimeClock(oqf1, m)
                // Only IllegalStateException from sync is caught and logged, and the branch then
                // still installs fz. Any other exception leaves run before timeProvider and clock
                // are assigned.
                try {
                    oqf1.sync()
                } catch (e1: IllegalStateException) {
                    ErrorReporter.log(
                        e.logger,
                        5,
                        LogTarget.MAINTAINER,
                        LogMessages.clockSyncFailed,
                        e1,
                        false,
                        48
                    )
                }
                e.timeProvider = ClockTimeProvider(fz, application)
                e.clock = fz
            }

            // second must be a non-null String; a null value fails the non-null cast before
            // updateSession is called.
            2 -> (first as CrashSessionController).updateSession(second as String, false)

            3 -> {
                val toolbar = first as CrashReportingCore
                val string = second as String

                val metadata = toolbar.controller.userMetadata
                // It is the sanitized string, the result of sanitize with the limit 1024, that is
                // compared with the stored id and stored.
                val sanitized = KeyValueSanitizer.sanitize(1024, string)
                val reference = metadata.userId as AtomicMarkableReference<Any?>
                // The comparison and the set happen under the lock of the AtomicMarkableReference
                // itself, so they act as one step against other runs that take the same lock.
                synchronized(reference) {
                    val current = (metadata.userId as AtomicMarkableReference<Any?>).reference as String?
                    if (sanitized == current) {
                        // This return leaves run entirely, so an unchanged id stores nothing and
                        // submits no work; for example, setting "u1" while "u1" is held does
                        // nothing.
                        return
                    }
                    (metadata.userId as AtomicMarkableReference<Any?>).set(sanitized, true)
                }
                ((metadata.workers as WorkerSet).diskWrite as BackgroundWorker).submit(TaskRunnable(25, metadata))
            }

            4 -> {
                val toolbar = first as CrashReportingCore
                val th = second as Throwable
                // Collections.EMPTY_MAP is the shared immutable empty map, so the event metadata
                // carries no custom keys.
                val map = Collections.EMPTY_MAP
                val controller = toolbar.controller
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                // The non-fatal is dropped without a log when a crash handler exists and is
                // already handling an exception; a null handler counts as not handling one.
                if (crashHandler == null || !crashHandler.isHandlingException.get()) {
                    // Integer division turns milliseconds into whole seconds, for example
                    // 12,345,678 ms gives 12,345.
                    val timestamp = currentTimeMillis / 1000L
                    val sessionId = controller.getCurrentSessionId()
                    // With no open session the throwable is only logged as a warning and never
                    // persisted.
                    if (sessionId == null) {
                        FS.log_w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val eventMetadata = EventMetadata(sessionId, timestamp, map)
                        val persister = controller.reportPersister
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Only the log call depends on isLoggable; the message string is built and
                        // persistEvent runs either way.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            FS.log_v("FirebaseCrashlytics", message, null)
                        }
                        // The thread recorded with the event is the one captured at the start of
                        // this branch, that is, the thread running this job.
                        persister.persistEvent(
                            th,
                            currentThread,
                            "error",
                            eventMetadata,
                            false
                        )
                    }
                }
            }

            5 -> {
                val holder = first as ActivityHolder
                val error = second as AuthError
                (holder.activity as AuthenticationActivity).a(error)
            }

            6 -> {
                val factory = first as PriorityThreadFactory
                val runnable = second as Runnable
                // The priority and the policy are applied to the current thread before runnable
                // starts, so runnable runs under both; neither is reset afterwards, and a null
                // policy leaves the thread's existing policy in place.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }

            // A null UUID passes the nullable cast and becomes a null session id rather than an
            // error.
            7 -> {
                (first as SdkCoreImpl).getCoreFeature().sessionTracker.setSessionId((second as UUID?)?.toString())
            }

            8 -> {
                val core = first as SdkCoreImpl
                val report = second as LaunchReport
                // When no "rum" feature is registered, the launch report is dropped without any
                // log.
                val feature = core.getFeature("rum")
                if (feature != null) {
                    (feature as EventFeature).sendEvent(
                        LaunchEvent(
                            report.coldStart,
                            StringFormatter.toTimestamp(report.timings.startTime),
                            HashUtil.toDuration(report.timings.duration),
                            false,
                            LaunchTypeMapper.toCode(report.timings.launchType),
                        )
                    )
                }
            }

            9 -> {
                val crashProcessor = first as NativeCrashProcessor
                val core = second as SdkCoreImpl
                // Nothing happens when no crash log is stored; both fields are then left as they
                // are.
                val crashLog = crashProcessor.lastCrashLog as NativeCrashLog?
                if (crashLog != null) {
                    val lastViewEvent = crashProcessor.lastViewEvent as ViewEventSnapshot?
                    val signalName = crashLog.signalName
                    val str = String.format(
                        Locale.US,
                        "NDK crash detected with signal: %s",
                        signalName
                    )
                    // With a crash log but no last view event, no event is sent and nothing is
                    // logged, yet both fields are still cleared below; a missing "rum" feature is
                    // logged to the USER target instead.
                    if (lastViewEvent != null) {
                        val feature = core.getFeature("rum")
                        if (feature != null) {
                            (feature as EventFeature).sendEvent(
                                mapOf(
                                    "type" to "ndk_crash",
                                    "sourceType" to (crashProcessor.sourceType as String?),
                                    "timestamp" to crashLog.timestamp,
                                    "timeSinceAppStartMs" to crashLog.timeSinceAppStartMs,
                                    "signalName" to signalName,
                                    "stacktrace" to crashLog.stacktrace,
                                    "message" to str,
                                    "lastViewEvent" to lastViewEvent
                                )
                            )
                        } else {
                            ErrorReporter.log(
                                crashProcessor.logger as SdkLogger,
                                3,
                                LogTarget.USER,
                                NdkMessages.missingRumFeature,
                                null,
                                false,
                                56
                            )
                        }
                    }

                    // Because both fields are cleared after handling, a later run without a new
                    // crash log does nothing, so this path reports each stored crash at most once.
                    crashProcessor.lastViewEvent = null
                    crashProcessor.lastCrashLog = null
                }
            }

            10 -> {
                val monitor = first as DatadogRumMonitor
                val lambdaWrapper = second as LambdaWrapper
                val scope = monitor.f.e()
                // The id is null when there is no scope, when the session state is 1, or when the
                // id equals SessionContext.NULL_ID; otherwise it is the scope's session id.
                val sessionId = if (scope != null) {
                    val context = scope.d()
                    val id = context.sessionId
                    if (context.sessionState == 1 || id == SessionContext.NULL_ID) null else id
                } else {
                    null
                }
                // lambdaWrapper is invoked exactly once per run, with either null or the session
                // id.
                lambdaWrapper.invoke(sessionId)
            }

            12 -> {
                val scrollHost = first as ScrollHost
                val documents = second as ArrayList<DocumentEntry>

                val downloadMigration = scrollHost.migration as DownloadMigration

                val documentIds = arrayListOf<Int>()
                var totalSize = 0L
                // Every document is passed to handle whether or not it is downloadable, but only
                // downloadable ones add their id and size to the totals.
                for (document in documents) {
                    if (document.isDownloadable()) {
                        documentIds.add(document.documentId())
                        totalSize += document.sizeInBytes
                        Logger.debug(
                            downloadMigration.logTag(),
                            "Adding document with id  " + document.documentId() + " to the list of documents to be downloaded"
                        )
                        // For example, a running total of 1,500,000 bytes divided by 1,048,576
                        // gives 1.4305..., which setScale(2, ROUND_UP) turns into 1.44 and logs as
                        // "1.44MB".
                        Logger.debug(
                            downloadMigration.logTag(),
                            "Current total document size is: " + BigDecimal(
                                (totalSize.toFloat() / 1048576.0f).toString()
                            ).setScale(2, BigDecimal.ROUND_UP).toFloat() + "MB"
                        )
                    }
                    downloadMigration.handle(document)
                }

                // The ids and the total size are written under keys supplied by the migration and
                // replace any earlier values; apply commits asynchronously. With no downloadable
                // documents, the joined empty list and a size of 0 are stored.
                val sharedPreferences = ComponentGallery.getPreferences("solvirel_preferences")
                val editor = sharedPreferences.edit()
                editor.putString(downloadMigration.keys().idsKey, StringUtils2.joinIds(documentIds))
                editor.putLong(downloadMigration.keys().sizeKey, totalSize)
                editor.apply()

                // Only the migration at the last index posts MigrationEvent(0); with three
                // migrations, only index 2 does.
                if (scrollHost.index == MigrationRunner.migrations.size - 1) {
                    MainThreadPoster.post(MigrationEvent(0))
                }
            }

            13 -> {
                val sessionReference = first as PreacquiredSession
                val input = second as ParameterTraversalValueSupplier_inQueue
                val manager = sessionReference.manager
                // A session is acquired only while prepareCount is nonzero and the reference has
                // not been released; otherwise run does nothing. The !! throws a
                // NullPointerException if playbackLooper is null at that point.
                if (manager.prepareCount != 0 && !sessionReference.isReleased) {
                    val looper = manager.playbackLooper!!
                    sessionReference.session = manager.acquireSession(
                        looper,
                        sessionReference.eventDispatcher,
                        input,
                        false
                    )
                    // The reference joins preacquiredSessions only after its session field has
                    // been filled.
                    manager.preacquiredSessions.add(sessionReference)
                }
            }

            14 -> {
                val loader = first as UriLoader
                val uri = second as Uri
                // pending is cleared before load is called, so any check of it made during load
                // already sees false.
                loader.pending = false
                loader.load(uri)
            }

            15 -> {
                ViewBoundsHelper.applyBounds(
                    first as View,
                    second as Rect
                )
            }

            16 -> {
                val controller = first as androidx.fragment.app.g
                val viewGroup = second as ViewGroup
                // Each holder whose operation has a non-null view gets ViewStateApplier.apply with
                // operation.a and the container; holders without a view are skipped.
                for (holder in controller.c as ArrayList<FragmentOpHolder>) {
                    val operation = holder.operation
                    val view = operation.c.getView()
                    if (view != null) {
                        ViewStateApplier.apply(operation.a, view, viewGroup)
                    }
                }
            }

            17 -> {
                val variantHolder = first as VariantHolder
                val trackGroups = second as TrackGroups
                (variantHolder.target as PlayerListenerHost).listeners.dispatch(trackGroups)
            }

            18 -> {
                val callable = first as Callable<*>
                val future = (second as FutureHolder).future as SettableTaskFuture
                // The future is completed either way, with the call's result or with any Exception
                // it throws; an Error is not caught and leaves the future unset.
                try {
                    future.set(callable.call())
                } catch (exception: Exception) {
                    future.setException(exception)
                }
            }

            19 -> {
                val perfPreferences = first as PerfPreferences
                val context: Context? = second as Context?
                if (perfPreferences.preferences == null && context != null) {
                    perfPreferences.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            20 -> {
                val downloadOptions = first as DownloadOptions
                (second as DownloadQueue).complete(downloadOptions, false)
            }

            21 -> {
                val downloadOptions = first as DownloadOptions
                val ioException = second as IOException
                // Unlike kind 20, which takes its queue from second, this branch uses the queue
                // held by downloadOptions itself and hands it the IOException.
                val queue = downloadOptions.queue
                queue.fail(downloadOptions, ioException)
            }

            22 -> {
                val boundItem = first as BoundItem
                // The binder passed as second is bound to the model of the item held by boundItem.
                ItemBinder.bind(
                    second as ItemBinder,
                    boundItem.item.model
                )
            }

            24 -> {
                val boundedCounter = first as BoundedCounter
                val str = second as String
                for (listener in boundedCounter.getListeners()) {
                    // listeners are only visited here, none of them is notified
                }
            }

            26 -> {
                val firebaseMessaging = first as FirebaseMessaging
                val completionSource = second as CompletionSource
                try {
                    // This follows the same pattern as kind 18: the token source always completes,
                    // with the result of a() or with the Exception it throws.
                    completionSource.setResult(firebaseMessaging.a())
                } catch (exception: Exception) {
                    completionSource.setException(exception)
                }
            }

            28 -> {
                val str = first as String
                val fragmentException = second as FragmentException
                FS.log_e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $str",
                    fragmentException)
                // Rethrowing after the log ends run with the FragmentException, so the thread
                // running this job receives it.
                throw fragmentException
            }

            else -> {
                val responses = first as ArrayList<android.util.Pair<*, *>>

                val refreshBatch = second as TokenRefreshBatch

                // Every listener response is delivered, in list order, before any refresh state is
                // processed.
                for (pair in responses) {
                    (pair.first as ResponseListener).onCompleted(pair.second as ApiResponse)
                }
                for (state in (refreshBatch.refreshStates as ArrayList<RefreshState>)) {
                    val result = state.result
                    val oldToken = state.token
                    val permissionsFetched = state.permissionsFetched
                    var permissions = state.permissions
                    var declinedPermissions = state.declinedPermissions
                    var expiredPermissions = state.expiredPermissions
                    // refreshing belongs to the state's owner and is reset to false in the finally
                    // block for every state, including states skipped by continue and states whose
                    // update throws.
                    val refreshing = state.owner.refreshing as AtomicBoolean
                    var accessToken = result.accessToken as String?
                    val expiresAt = result.expiresAt
                    val dataAccessExpiration = result.dataAccessExpirationTime as Long?
                    var graphDomain = result.graphDomain as String?
                    try {
                        val holder = TokenManagerHolder.instance
                        // A state is skipped when no token is stored, or when the stored token's
                        // user id differs from that of the token the refresh started from.
                        if (holder.getStore().currentToken as SessionToken? == null) {
                            continue
                        }
                        val current = holder.getStore().currentToken as SessionToken?
                        val currentUserId = current?.userId
                        // the stored token is only replaced while it still belongs to the same user
                        if (currentUserId != oldToken.userId) {
                            continue
                        }
                        // An update needs fetched permissions, a new access token or a nonzero
                        // expiresAt; a result that carries only expiresIn leaves the stored token
                        // as it is.
                        if (permissionsFetched.get() || accessToken != null || expiresAt != 0) {
                            var expires = oldToken.expires
                            // expiresAt, in seconds, takes precedence over expiresIn. With
                            // expiresAt 0 and expiresIn 3600, the expiry becomes now plus
                            // 3,600,000 ms; when both are 0, the old expiry is kept.
                            if (result.expiresAt != 0) {
                                expires = Date(result.expiresAt * 1000L)
                            } else if (result.expiresIn != 0) {
                                val time = Date().time
                                expires = Date(result.expiresIn * 1000L + time)
                            }
                            if (accessToken == null) {
                                accessToken = oldToken.token
                            }
                            val applicationId = oldToken.applicationId
                            val userId = oldToken.userId
                            // The permission sets from the result are used only when
                            // permissionsFetched is true; otherwise all three come from the old
                            // token.
                            if (!permissionsFetched.get()) {
                                permissions = oldToken.permissions
                            }
                            if (!permissionsFetched.get()) {
                                declinedPermissions = oldToken.declinedPermissions
                            }
                            if (!permissionsFetched.get()) {
                                expiredPermissions = oldToken.expiredPermissions
                            }
                            val source = oldToken.source
                            val lastRefresh = Date()
                            // Like expiresAt, the data access expiration is given in seconds and
                            // multiplied by 1000 for Date; null keeps the old token's value.
                            val dataAccessExpirationTime = if (dataAccessExpiration != null) {
                                Date(dataAccessExpiration * 1000L)
                            } else {
                                oldToken.dataAccessExpirationTime
                            }
                            if (graphDomain == null) {
                                graphDomain = oldToken.graphDomain
                            }
                            val refreshed = SessionToken(
                                accessToken,
                                applicationId,
                                userId,
                                permissions,
                                declinedPermissions,
                                expiredPermissions,
                                source,
                                expires,
                                lastRefresh,
                                dataAccessExpirationTime,
                                graphDomain,
                            )
                            // The new token keeps the old application id, user id and source, gets
                            // now as its last refresh time, and is stored through setCurrentToken
                            // with true.
                            holder.getStore().setCurrentToken(refreshed, true)
                        }
                    } finally {
                        refreshing.set(false)
                    }
                }
            }
        }
    }
}
