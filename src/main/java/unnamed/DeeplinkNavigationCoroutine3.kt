/*
 * Handles screen events for the consent drawer, media-browser connections, embedded messages,
 * image zoom, subscription plans and the quick-view drawer. Each method turns one input into
 * repository calls, analytics events and a navigation. The three Any fields are cast per method:
 * screenInvoker mostly to AppRepository, and streamBus and networkMonitor to whichever
 * collaborator the method needs. Each method therefore relies on the instance having been built
 * with matching objects. logTag labels the failure logs of navigateToSubscriptionPlans.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

import org.json.JSONException
import org.json.JSONObject

class DeeplinkNavigationCoroutine3(
    val screenInvoker: Any,
    val streamBus: Any,
    val networkMonitor: Any,
    val logTag: String
) : CaseBase() {

    /**
     * Sync mode runs first, so if it throws ApiException, neither the analytics event nor the
     * navigation happens.
     */
    suspend fun onConsentDrawerDismissed(d: ConsentEvent): ConsentResult {
        val consent = d.consentGiven

        // Only ApiException is turned into FAILED; other exceptions propagate. The result
        // depends on whether navigation returned true, not on the consent value.
        return try {
            (screenInvoker as AppRepository).runSyncMode(d.notificationType)
            (networkMonitor as MessagingManager2).logEvent2("PRIVACY_POLICY_DRAWER_DISMISSED", MapUtils.mapOf(
                "consent_given" to consent,
                "consent_type" to d.notificationType.analyticsValue
            ))
            (streamBus as publishReplay).navigate(NavigationDestinations.CloseGenericDrawer)
                .takeIf { it }?.let { ConsentResult.ACCEPTED } ?: ConsentResult.REJECTED
        } catch (e: ApiException) {
            ConsentResult.FAILED
        }
    }

    suspend fun onAudioBrowserConnected(d: BrowserConnectionRequest): MediaRoot {
        // The allowed packages are the static list plus the current value of stateFlowB.
        val supportedBrowsers = AllowedMediaBrowsers.packageNames +
            (screenInvoker as AppRepository).stateFlowB.value

        // A browser whose package name matches no allowed entry exactly is refused before any
        // other work.
        if (supportedBrowsers.none { d.requestingBrowser == it }) {
            return BrowserConnectionRefused
        }

        val mediaRootKey = MediaRootKey()

        // A non-root connection gets the key at once. Only a root connection waits for a session
        // and logs the event.
        if (!d.isRootConnection) {
            return mediaRootKey
        }

        // awaitFirst suspends until the session flow emits. A null session is logged with an empty
        // doc_session.
        val session = awaitFirst((streamBus as SessionProvider).sessionFlow())
        (networkMonitor as MessagingManager2).logEvent2("AUDIO_MEDIA_BROWSER_CONNECTION", MapUtils.mapOf(
            "doc_session" to session?.uuid.orEmpty(),
            "client_package_name" to d.requestingBrowser
        ))

        return mediaRootKey
    }

    suspend fun onEmbeddedMessageAction(ia: QuickActionBase) {
        when (ia) {
            is Dismissed -> {
                with(screenInvoker as AppRepository) {
                    val messageId = ia.messageId
                    // The message id is recorded in activeKeys, and every cached entry for that
                    // message is dropped before the dismissal is reported.
                    activeKeys.add(messageId)
                    cache.entries.removeAll { it.value.messageId == messageId }
                    val placementString = when (ia.placementId) {
                        // Only placement ids 2631 and 2632 have names. Any other placement is
                        // reported as "unknown".
                        2631L -> "home"
                        2632L -> "book_page"
                        else -> "unknown"
                    }
                    val dismissedAt = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.US
                    ).apply {
                        // The pattern writes a literal Z, so the formatter's zone is set to UTC to
                        // make that suffix true. Locale.US keeps the digits ASCII.
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(Date())
                    val userId = accountHolder.account.userId()

                    val manager = embeddedMessaging.embeddedManager
                    val message = manager.messagesFor(ia.placementId)
                        .firstOrNull { it.metadata.messageId == messageId }
                    // optString returns an empty string for a missing key, and takeIf turns that
                    // into null, so these fields are left out of dataFields when the payload lacks
                    // them.
                    val layoutType = message?.payload?.optString("layout_type")?.takeIf { it.isNotEmpty() }
                    val dismissedId = message?.payload?.optString("dismissed_id")?.takeIf { it.isNotEmpty() }

                    val dataFields = JSONObject().apply {
                        put("messageId", messageId)
                        put("placementId", ia.placementId)
                        put("placementName", placementString)
                        put("userId", userId)
                        if (layoutType != null) {
                            put("layoutType", layoutType)
                        }
                        if (dismissedId != null) {
                            put("dismissedId", dismissedId)
                        }
                        put("dismissedAt", dismissedAt)
                    }

                    // Report the dismissal only when the messaging client can send requests
                    val apiClient = manager.apiClient
                    SdkTrace.enter()
                    // The dismissal is sent only when the client is initialized or holds an auth
                    // token. The local state changes above happen either way.
                    if (apiClient.isInitialized() || apiClient.authToken != null) {
                        val sender = apiClient.requestSender
                        val request = JSONObject()
                        try {
                            sender.addCommonFields(request)
                            request.put("eventName", "embedded_dismissed")
                            request.put("dataFields", dataFields)
                            sender.sendPostRequest("events/track", request)
                        } catch (e: JSONException) {
                            // A JSONException is printed and swallowed, so the dismissal is not
                            // sent and the method still returns normally.
                            e.printStackTrace()
                        }
                    }
                }
            }
            is CtaTappedEvent -> with(screenInvoker as AppRepository) {
                // A CTA tap is tracked with the fixed "cta1" label and the tap's CTA data.
                trackMessageClick(ia.placementId, ia.messageId, "cta1", ia.ctaData)
            }
            is QuickOpened -> {
                with(screenInvoker as AppRepository) {
                    // The click is tracked before the document is opened. QuickUnsave below does
                    // the same before unsaving.
                    trackMessageClick(ia.placementId, ia.messageId, null, null)
                }
                (networkMonitor as OpenDocumentUseCase)(
                    ByDocParams(ia.docId, 24, FeedModuleType.embedded_message, null, false)
                )
            }
            is QuickUnsave -> {
                with(screenInvoker as AppRepository) {
                    trackMessageClick(ia.placementId, ia.messageId, null, null)
                }
                (streamBus as UnsaveDocumentUseCase)(
                    DocParamsV2(ia.docId, 28, FeedModuleType.embedded_message, null, false)
                )
            }
        }
    }

    suspend fun onImageZoomOpened(d: Input2): ImageZoomResult {
        val url = (screenInvoker as AppRepository).run {
            // Failures while building the URL are rethrown as ApiException
            val errorType = ApiException::class
            try {
                ContentServer.buildUrl(d.url, d.docId, true)
            } catch (e: Exception) {
                raiseAs(e, errorType)
            }
        }

        // The image name is the last path segment: "a/b/c.png" gives "c.png", and a URL without a
        // slash gives the whole string.
        val image = d.url.split("/").last()
        (networkMonitor as MessagingManager2).logEvent2("IMAGE_ZOOM_OPENED", MapUtils.mapOf(
            "doc_id" to d.docId.toString(),
            "image_name" to image,
            "image_height" to (d.bottom - d.top).toString(),
            "image_width" to (d.right - d.left).toString(),
            "location" to d.currentBlock.toString(),
            "method" to "tap"
        ), true)

        // OPENED is returned only when navigate returns true. Any other result gives CLOSED.
        return (streamBus as publishReplay).navigate(
                NavigationDestinations.DocumentImagePage(
                    d.left,
                    d.top,
                    d.right,
                    d.bottom,
                    url
                )
            ).takeIf { it }
            ?.let { ImageZoomResult.OPENED }
            ?: ImageZoomResult.CLOSED
    }

    suspend fun navigateToSubscriptionPlans(cb: PlansRequest): PlansNavResult {
        return try {
            // The plans request is tracked and cacheRef is set to REQUESTED before navigation, so
            // both happen even when the plans page is not shown.
            trackPlansRequest(cb)
            (screenInvoker as AppRepository).cacheRef = PlanListState.REQUESTED

            (streamBus as publishReplay).navigate(
                NavigationDestinations.AccountFlow(
                    AppScreen.ACCOUNT_SETTINGS,
                    AccountFlowAction.STANDARD_ACTION,
                    AccountFlowPage.SUBSCRIBE_MODAL,
                    null,
                    true,
                    null
                )
            ).takeIf { it }?.let { PlansNavResult.SHOWN }
                ?: PlansNavResult.NOT_SHOWN
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Without this branch, the
            // general catch below would turn it into NOT_SHOWN.
            throw e
        } catch (e: Exception) {
            // A ApiException marked reportable is logged as a known failure; every other
            // exception goes to logFailure, and both cases return NOT_SHOWN.
            if ((e as? ApiException)?.error?.isHandled == true) {
                logger.logKnownFailure(e, logTag, "Failure to navigate to subscription plan list")
            } else {
                logger.logFailure(e, logTag, "Failure to navigate to subscription plan list")
            }
            PlansNavResult.NOT_SHOWN
        }
    }

    suspend fun onQuickViewHidden(kb: DocumentRequest) {
        // The quick-view event is logged first, then any playing audio sample is stopped, then the
        // drawer is hidden.
        trackQuickViewHidden(kb)

        val player = streamBus as AudioSampleController
        // A null media player counts as not playing, so nothing is stopped or logged.
        if (player.playback.mediaPlayer?.isPlaying == true) {
            (networkMonitor as MessagingManager2).logEvent2("CONTENT_QUICK_VIEW_AUDIO_SAMPLE_STOP")
            player.stop()
        }

        (screenInvoker as publishReplay).navigate(NavigationDestinations.HideQuickViewDrawer)
    }

    /**
     * Reports the quick-view event with the document id, its source and the module type, each in
     * its analytics form.
     */
    private fun trackQuickViewHidden(kb: DocumentRequest) {
        (networkMonitor as MessagingManager2).trackEvent("CONTENT_QUICK_VIEW_VIEW", MapUtils.mapOf(
            "doc_id" to kb.docId,
            "source" to kb.source.toAnalyticsValue(),
            "module_type" to kb.moduleType.analyticsValue
        ))
    }

}
