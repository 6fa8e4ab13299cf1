/*
 * Runs two suspend bodies through one coroutine object, picked by caseIndex: case 2 logs a payment
 * web view error and then navigates to an error message and back in history, and case 5 checks a
 * DRM document request, loads or reuses its DASH format, downloads an offline Widevine license and
 * saves it. invoke always calls create to build a fresh instance with label 0 and then runs
 * invokeSuspend on it with a Unit result. Before each suspending call, label is set to the step
 * that should run on resume, and COROUTINE_SUSPENDED is passed up unchanged. The manager's
 * formatCache is shared across calls, so one docId loads its manifest only until a valid format
 * has been cached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.exoplayer.dash.DashUtil
import android.util.Pair
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import java.util.Calendar
import java.util.concurrent.ExecutionException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Shared body of several suspend lambdas: [caseIndex] selects which one runs and
 * [label] records where a suspended body resumes.
 */
class MultiTaskContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 on first run, 1 or 2 after a suspension in case 2, and 1 in case 5; any
     * other value reaches the illegal-state branch.
     */
    var label = 0
    /**
     * Fixed at construction; only 2 and 5 have bodies, and any other value reaches
     * ErrorReporter.unreachable in invokeSuspend.
     */
    val caseIndex: Int
    /**
     * Case 2 reads it as the error message and case 5 as the DrmDocRequest.
     */
    var secondArg: Any? = null
    /**
     * Case 2 reads it as the view model and case 5 as the WidevineDrmLicenseManager.
     */
    val payload: Any?
    var firstArg: Any? = null

    /**
     * Used by case 2 and by the fallback branch of create, which both carry firstArg over.
     */
    constructor(
        secondArg: Any?,
        firstArg: Any?,
        payload: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.payload = payload
    }

    /**
     * Leaves firstArg null; case 5 sets it afterwards in create from the value passed to invoke.
     */
    constructor(
        secondArg: Any?,
        payload: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.payload = payload
    }

    /**
     * Builds a fresh instance with the same captured values and label 0. Case 5 takes value as
     * firstArg, while the others copy firstArg from this instance. The cases no file builds are
     * kept out (MultiTaskContinuationUnbuiltCases, MultiTaskContinuationLibraryCases; case 1 as well: its one
     * builder, LambdaDispatcher kind 12, is built by no file).
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        val caseIndex = this.caseIndex
        val payload = this.payload
        // The casts in each branch make a captured value of the wrong type fail here with
        // ClassCastException, before any body runs.
        return when (caseIndex) {
            2 -> MultiTaskContinuation(
                secondArg as String?,
                firstArg as Int?,
                payload as UpdatePaymentWebViewFragmentViewModel?,
                completion,
                2,
            )
            5 -> {
                val continuation = MultiTaskContinuation(
                    secondArg as DrmDocRequest?,
                    payload as WidevineDrmLicenseManager?,
                    completion,
                    5,
                )
                // value is the argument given to invoke; the case 5 body clears it again before it
                // suspends on the save.
                continuation.firstArg = value
                continuation
            }
            else -> MultiTaskContinuation(secondArg, firstArg, payload, completion, caseIndex)
        }
    }

    /**
     * All three branches do the same thing; the result is Unit, null after a reported error, or
     * COROUTINE_SUSPENDED when the body suspends.
     */
    override fun invoke(argument: Any?, completion: Any?): Any? {
        return when (caseIndex) {
            2 -> {
                val result = create(argument as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                val result = create(argument as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val result = create(argument as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>)
                val invoked = result as MultiTaskContinuation
                invoked.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val result: Any? = resumeResult.value
        when (caseIndex) {
            2 -> {
                // The error code may be null; only a non-null -2 turns off the log below.
                val errorCode = firstArg as Int?
                val errorMessage = secondArg as String?
                val viewModel = payload as UpdatePaymentWebViewFragmentViewModel
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Example: message "timeout" with code -6 logs "Update Payment WebView
                        // Error - -6 - timeout"; code -2 or a null message logs nothing. The
                        // navigation below happens in every case.
                        if (errorMessage != null && (errorCode == null || errorCode != -2)) {
                            (viewModel.logger as Logger).logError(
                                null,
                                "UpdatePaymentWebViewFragmentViewModel",
                                "Update Payment WebView Error - $errorCode - $errorMessage",
                            )
                        }
                        val message = EphemeralMessage(PaymentEvent.SHOW_PAYMENT_WEBVIEW_ERROR)
                        // Set before the call so that a resumed run enters branch 1 and goes on to
                        // the second navigation.
                        label = 1
                        if (SuspendCaller.call(viewModel.caseToNavigateSimpleDestination, message, this) === suspended) {
                            return suspended
                        }
                    }
                    // Falls through to the ReturnBackInHistory navigation below.
                    1 -> ResultChecks.throwOnFailure(result)
                    // Resumed after the second navigation, so the body ends here.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        // A label outside 0 to 2 means resume came without a started body.
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Set before the call so that a resume ends in branch 2.
                label = 2
                if (SuspendCaller.call(viewModel.caseToNavigateSimpleDestination, ReturnBackInHistory, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Marks the start of the download for this docId before any checks run.
                        LogFormat.logWithId(
                            (secondArg as DrmDocRequest).docId,
                            "Downloading DRM license for docId: ",
                            "WidevineDrmLicenseManager",
                        )
                        val request = secondArg as DrmDocRequest
                        val headers = request.headers
                        val serverUrl = request.licenseServerUrl
                        // Checks run in order: server URL, headers, token. The first failure is
                        // reported and returns null, so nothing is downloaded or saved.
                        if (serverUrl == null || serverUrl.isBlank()) {
                            ErrorReporter.illegalArgument("Missing DRM license server URL")
                            return null
                        }
                        if (headers == null || headers.isEmpty()) {
                            ErrorReporter.illegalArgument(Messages.withId(request.docId, "Empty DRM headers map for docId: "))
                            return null
                        }
                        // A missing session id only logs a warning and does not stop the download.
                        if (!headers.containsKey("x-playback-session-id")) {
                            Logger.logWarning(
                                "WidevineDrmLicenseManager",
                                "Missing x-playback-session-id in DRM headers for docId: " + request.docId +
                                    " - may cause tracking issues",
                            )
                        }
                        // The token must hold more than whitespace, because it becomes the
                        // Authorization value.
                        if (request.token.isBlank()) {
                            ErrorReporter.illegalArgument("Missing playlist token for DRM authentication")
                            return null
                        }
                        Logger.logDebug(
                            "WidevineDrmLicenseManager",
                            "DRM headers present: " + headers.keys.joinToString(),
                        )
                        val manager = payload as WidevineDrmLicenseManager
                        // A null level is logged as "UNAVAILABLE" and does not stop the download.
                        val securityLevel = manager.getSecurityLevel()
                        Logger.logInfo(
                            "WidevineDrmLicenseManager",
                            "Widevine security level: " + (securityLevel ?: "UNAVAILABLE"),
                        )
                        // The trimmed token goes in first and the request headers are merged over
                        // it, so a header map with its own "Authorization" key replaces the token;
                        // for example, token " abc " becomes "abc" unless it is replaced. The same
                        // map is stored in the saved license data.
                        val map = LinkedHashMap<String, String>()
                        map["Authorization"] = request.token.trim()
                        map.putAll(headers)
                        if (!map.containsKey("Authorization")) {
                            ErrorReporter.illegalState(
                                Messages.withId(request.docId, "Authorization header missing after construction for docId: "),
                            )
                            return null
                        }
                        val licenseSourceFactory = manager.drmSettings.newRequestWithParams(
                            Assertions2.getUserAgent(manager.application),
                            map,
                        )
                        // The license requests go to serverUrl through licenseSourceFactory, which
                        // carries the Authorization and DRM headers (media3's HttpMediaDrmCallback;
                        // the request hook and response task it was built with are in no file).
                        val licenseCallback = androidx.media3.exoplayer.drm.HttpMediaDrmCallback(serverUrl, licenseSourceFactory)
                        // The manifest source sends only the trimmed token as Authorization and
                        // none of the DRM headers.
                        val manifestSourceFactory = manager.drmSettings.newRequest(Assertions2.getUserAgent(manager.application))
                        val authHeader = mapOf("Authorization" to request.token.trim())
                        manifestSourceFactory.setDefaultRequestProperties(authHeader)
                        val manifestSource = manifestSourceFactory.createDataSource()
                        LogFormat.logWithId(request.docId, "Loading manifest for docId ", "WidevineDrmLicenseManager")
                        // The cache is keyed by docId; a hit skips manifest loading, extraction
                        // and validation.
                        val cachedFormat = manager.formatCache.get(request.docId) as Format?
                        val format: Format
                        if (cachedFormat == null) {
                            // A load failure is logged with the docId and rethrown, so it ends the
                            // coroutine with that exception.
                            val manifest = try {
                                DashUtil.loadManifest(manifestSource, Uri.parse(request.playlistUrl))
                            } catch (e: Exception) {
                                Logger.logException(
                                    e,
                                    "WidevineDrmLicenseManager",
                                    "Failed to load DRM manifest for docId: " + request.docId,
                                )
                                throw e
                            }
                            val extracted: Format? = try {
                                // media3's DashUtil.loadFormatWithDrmInitData: the first video
                                // representation, else the first audio one; its manifest format with the
                                // sample format of the initialization data merged over it; null with neither.
                                DashUtil.loadFormatWithDrmInitData(manifestSource, manifest.getPeriod(0))
                            } catch (e: Exception) {
                                Logger.logException(
                                    e,
                                    "WidevineDrmLicenseManager",
                                    "Failed to extract DRM format from manifest for docId: " + request.docId,
                                )
                                throw e
                            }
                            // valid turns true only when the format has init data with at least
                            // one scheme data entry; an exception during the check is logged and
                            // leaves it false.
                            var valid = false
                            if (extracted != null) {
                                try {
                                    val initData = extracted.drmInitData
                                    if (initData == null) {
                                        Logger.logError("WidevineDrmLicenseManager", "No DRM init data in format")
                                    } else if (initData.schemeDataCount <= 0) {
                                        Logger.logError("WidevineDrmLicenseManager", "No Widevine scheme data found in format")
                                    } else {
                                        Logger.logInfo("WidevineDrmLicenseManager", "DRM format validation passed")
                                        valid = true
                                    }
                                } catch (e: Exception) {
                                    Logger.logException(e, "WidevineDrmLicenseManager", "Error validating DRM format")
                                }
                            }
                            // A null or invalid format is reported as an illegal state and returns
                            // null without caching anything.
                            if (extracted == null || !valid) {
                                Logger.logError("WidevineDrmLicenseManager", "Invalid DRM format for docId: " + request.docId)
                                ErrorReporter.illegalState("Invalid DRM format extracted from manifest")
                                return null
                            }
                            // Only formats that passed validation are cached, so later calls for
                            // this docId reuse them.
                            manager.formatCache.put(request.docId, extracted)
                            format = extracted
                        } else {
                            // A cached format passed validation when it was stored, so it already
                            // has DRM init data.
                            format = cachedFormat
                        }
                        // media3's OfflineLicenseHelper over licenseCallback (what newWidevineInstance
                        // builds over its own HttpMediaDrmCallback).
                        val loader = androidx.media3.exoplayer.drm.OfflineLicenseHelper(
                            androidx.media3.exoplayer.drm.DefaultDrmSessionManager.Builder().build(licenseCallback),
                            androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher(),
                        )
                        // Download starts after the format is resolved, whether it came from the
                        // cache or the manifest.
                        LogFormat.logWithId(
                            request.docId,
                            "Starting DRM license download for docId: ",
                            "WidevineDrmLicenseManager",
                        )
                        val license = synchronized(loader) {
                            // checkArgument throws IllegalArgumentException when the format has no
                            // DRM init data.
                            androidx.media3.common.util.Assertions.checkArgument(format.drmInitData != null)
                            loader.downloadLicense(format)
                        }
                        Logger.logInfo(
                            "WidevineDrmLicenseManager",
                            "DRM license download completed for docId: " + request.docId,
                        )
                        // media3's OfflineLicenseHelper opens a session for the license, reads its
                        // remaining durations on its own thread and releases the DRM again; expired
                        // keys yield (0, 0), so expiresAt below equals the current time.
                        val licenseDuration: Pair<Long, Long> = loader.getLicenseDurationRemainingSec(license)
                        // first is the remaining license duration in seconds.
                        val first = licenseDuration.first
                        val timeInMillis = Calendar.getInstance().timeInMillis
                        // Example: 7200 seconds gives expiresAt of now plus 7,200,000 ms, and the
                        // log below says 2 hours; the division drops the rest, so 5400 seconds
                        // logs 1 hour.
                        val expiresAt = first * 1000L + timeInMillis
                        Logger.logInfo(
                            "WidevineDrmLicenseManager",
                            "License downloaded successfully for docId: " + request.docId,
                        )
                        Logger.logInfo("WidevineDrmLicenseManager", "License expires in " + first / 60L / 60L + " hours")
                        // Released only after the durations have been read from the license.
                        loader.release()
                        // Holds the server URL, the merged header map, the license bytes and the
                        // expiry in epoch milliseconds.
                        val drmLicense = DrmLicenseData(serverUrl, map, license, expiresAt)
                        val store = manager.drmDataStore
                        val docId = request.docId
                        // Cleared before suspending, so the coroutine no longer holds the value
                        // passed to invoke.
                        firstArg = null
                        // Set before withContext so that a resume enters branch 1.
                        label = 1
                        // Runs SaveLicenseTask on the store's coroutine context;
                        // COROUTINE_SUSPENDED comes back when the save has not finished yet.
                        val saveResult = Coroutines.withContext(
                            store.coroutineContext,
                            SaveLicenseTask(drmLicense, docId, store, null, 0),
                            this,
                        )
                        if (saveResult === suspended) {
                            return suspended
                        }
                    }
                    // Resumed after the save; a failed save is rethrown here.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached directly when the save finishes without suspending, or after branch 1 on
                // resume.
                LogFormat.logWithId(
                    (secondArg as DrmDocRequest).docId,
                    "DRM license saved for docId: ",
                    "WidevineDrmLicenseManager",
                )
                return Unit
            }
            else -> {
                // Any caseIndex besides 2 and 5 ends here.
                ErrorReporter.unreachable()
                return null
            }
        }
    }
}
