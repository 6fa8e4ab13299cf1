/*
 * Runs one of several small suspend tasks chosen by caseId, casting the untyped constructor
 * arguments to what each task needs. presenter is used as an account repository; navigator as an
 * audio player, a flow use case or a navigator; analytics as a tracker. The tasks cancel the sleep
 * timer, collect a flow, opt in to the privacy policy and log a mini-player view. Others monitor
 * epub page changes, open the support screen, and by default show the privacy policy drawer. Most
 * catch ApiException and return a fallback result instead of throwing.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.CloseGenericDrawer
import com.solvirel.domain.entities.NavigationDestinations.FaqSupport
import com.solvirel.domain.entities.NavigationDestinations.KnowledgeBase
import com.solvirel.domain.entities.NavigationDestinations.PrivacyPolicyNotification
import com.solvirel.domain.entities.NavigationDestinations.PrivacyPolicyNotificationOptInError

class DeeplinkNavigationCoroutine8(val caseId: Int, val presenter: Any, val navigator: Any, val analytics: Any, val contentRouter: Any, val logTag: String) : BaseUseCase() {
    override suspend fun invokeSuspend(): Any? {
        // Any caseId other than 3, 4, 8, 15, 17 and 23 runs the privacy drawer branch.
        when (caseId) {
            3 -> {
                val audioPlayer = navigator as AudioPlayerController
                try {
                    // The option is set to OFF before the remaining time is read, so the saved
                    // option is cleared even when no timer is running.
                    prepareSleepTimerCancel()
                    (presenter as AccountRepository).setSleepTimerOption(SleepTimerOption.OFF)
                    val remaining = FlowOperators.firstOrNull(FlowOperators.observe(audioPlayer.engine.sleepTimerRemaining))
                    // A null or zero remaining time means no session is active, so the engine is
                    // left untouched.
                    if (remaining == null || remaining == 0L) {
                        return SleepTimerNotActive
                    }
                    // Cancel the running sleep session on the engine
                    val engine = audioPlayer.engine
                    Logger.log("AudioPlayerImpl", "Cancel current sleep session")
                    // Stopping the job and clearing the end time and setting together reset the
                    // sleep session; a null job leaves only the two fields to clear.
                    engine.sleepTimerJob?.cancel(null)
                    engine.sleepTimerEnd.update(null)
                    engine.sleepTimerSetting = null
                    return SleepTimerCancelled
                } catch (e: Exception) {
                    (logger as Logger).warn(e, logTag, "Failed to cancel sleep timer")
                    // Any exception, including one from the repository call, is logged as a
                    // warning and returns contentRouter cast as the result.
                    return contentRouter as SleepTimerCancelResult
                }
            }
            4 -> {
                (logger as Logger).info(logTag, "collector started")
                val flow = UseCaseRunner.execute(navigator as UnitFlowUseCase, Unit)
                // Each value of the use case flow passes through CollectorMapper to CollectorSink.
                // The call suspends until the flow completes, then returns Unit.
                FlowOperators.transform(flow, CollectorMapper(null, this, 1)).collect(CollectorSink(4, this))
                return Unit
            }
            8 -> {
                val router = navigator as Navigator
                try {
                    (presenter as AccountRepository).optInPrivacyPolicy()
                    (analytics as AnalyticsTracker).logEvent(
                        "PRIVACY_POLICY_DRAWER_DISMISSED",
                        mapOf(Pair("consent_given", true), Pair("consent_type", "explicit"))
                    )
                    // OPTED_IN needs both the opt-in and the drawer close to succeed; if the
                    // drawer does not close, NOT_DISMISSED is returned though consent was already
                    // recorded.
                    if (router.navigate(CloseGenericDrawer)) {
                        return PrivacyOptInResult.OPTED_IN
                    }
                    return PrivacyOptInResult.NOT_DISMISSED
                } catch (e: ApiException) {
                    // On an API failure the error destination is shown, then the drawer is closed,
                    // both results ignored, and the task returns FAILED.
                    router.navigate(PrivacyPolicyNotificationOptInError)
                }
                router.navigate(CloseGenericDrawer)
                return PrivacyOptInResult.FAILED
            }
            15 -> {
                try {
                    val audioPlayer = navigator as AudioPlayerController
                    val snapshot = FlowOperators.firstOrNull(PlaybackSnapshotFlow(audioPlayer.engine.playbackSnapshotFlow, 6))
                    // A missing snapshot logs position 0. The setting is a nullable Boolean, so
                    // only true selects time_remaining.
                    val positionMs = if (snapshot != null) snapshot.positionMs.toLong() else 0L
                    val showTimeRemaining = FlowOperators.firstOrNull((presenter as AccountRepository).observeTimeRemainingEnabled())
                    val timeDisplay = if (showTimeRemaining == true) "time_remaining" else "percentage_display"
                    (analytics as AnalyticsTracker).logEvent(
                        "MINI_PLAYER_VIEW",
                        mapOf(Pair("current_location_ms", positionMs.toString()), Pair("time_display", timeDisplay))
                    )
                    return MiniPlayerLogSuccess
                } catch (e: ApiException) {
                    (logger as Logger).error(e, logTag, "Failed to log mini player view")
                    return contentRouter as MiniPlayerLogResult
                } catch (e: Exception) {
                    (logger as Logger).error(e, logTag, "Unexpected error logging mini player view")
                    return contentRouter as MiniPlayerLogResult
                }
            }
            17 -> {
                val noPageChange = NoPageChange
                try {
                    // Only the first consumption value is read. With none, a constant flow of
                    // NoPageChange is returned rather than null.
                    val consumption = FlowOperators.firstOrNull((presenter as AccountRepository).getDocumentConsumption())
                    if (consumption == null) {
                        logger.debug(logTag, "Failure to monitor reader page change, because no document is currently consumed")
                        return ConstantFlow(17, noPageChange)
                    }
                    val type = consumption.readerType
                    when (type) {
                        ReaderType.EPUB -> {
                            val pageFlow = monitorCurrentPage()
                            // Only EPUB readers get a live page flow, wrapped so that its errors
                            // go to PageChangeErrorHandler. Every other reader type gets the
                            // constant NoPageChange flow.
                            return GuardedFlow(pageFlow, PageChangeErrorHandler(3, 0, null), 1)
                        }
                        else -> {
                            logger.debug(logTag, "Reader type $type not implemented for monitoring page change")
                            return ConstantFlow(17, noPageChange)
                        }
                    }
                } catch (e: ApiException) {
                    (logger as Logger).error(e, logTag, "Failed to monitor reader page change")
                }
                return ConstantFlow(17, noPageChange)
            }
            23 -> {
                val notShown = SupportScreenNotShown
                try {
                    (analytics as AnalyticsTracker).logEvent("SETTINGS_ROW_TAPPED", linkedMapOf(Pair("settings_row", SettingsRow.SUPPORT.identifier)))
                    // A ready account goes to FAQ support and any other to the knowledge base. The
                    // settings-row event is logged before either.
                    val destination = if ((presenter as AccountRepository).isReady()) FaqSupport else KnowledgeBase
                    if ((navigator as Navigator).navigate(destination)) {
                        return Outcome.of(SupportScreenShown)
                    }
                    // Both a false navigation and an ApiException give
                    // Outcome.of(SupportScreenNotShown).
                    return Outcome.of(notShown)
                } catch (e: ApiException) {
                    return Outcome.of(notShown)
                }
            }
            else -> {
                // Shows the privacy policy drawer while consent is still required
                val skipped = PrivacyDrawerResult.SKIPPED
                try {
                    val repository = presenter as AccountRepository
                    // Each failed check returns SKIPPED without navigating: account not ready,
                    // consent not required, or an UNKNOWN consent type.
                    if (!repository.isReady()) {
                        return skipped
                    }
                    val consentData = repository.getPrivacyConsent()
                    if (!consentData.required) {
                        return skipped
                    }
                    val category = consentData.consentType
                    if (category == ConsentType.UNKNOWN) {
                        return skipped
                    }
                    val showDrawer = (navigator as Navigator).navigate(PrivacyPolicyNotification(category))
                    // The viewed event is logged only once the drawer was shown; NOT_SHOWN means
                    // the navigation returned false.
                    if (showDrawer) {
                        (analytics as AnalyticsTracker).logEvent("PRIVACY_POLICY_DRAWER_VIEWED", mapOf(Pair("consent_type", consentData.consentType.value)))
                        return PrivacyDrawerResult.SHOWN
                    }
                    return PrivacyDrawerResult.NOT_SHOWN
                } catch (e: ApiException) {
                    (logger as Logger).error(e, logTag, "Unable to get privacy consent status")
                }
                return skipped
            }
        }
    }
}
