package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AuthenticatedWebpage
import com.solvirel.domain.entities.NavigationDestinations.DictionaryPage
import kotlinx.coroutines.flow.firstOrNull

// Holds the handlers that log share and sleep timer analytics and that open the authenticated webpage
// and the dictionary page. The collaborators are held loosely typed and each handler casts them to the
// type it works with.
class ContinuationOwner2(
    val kind: Int,
    val context: Any,
    val navigator: Any,
    val dataSource: Any,
    val logTag: String
) : CaseBase() {

    /**
     * Captures the share_menu_close event as SHARE_MENU_CLOSE
     */
    suspend fun logShareMenuClose(pageId: DocumentPageId): Any {
        // The cast runs before the try, so a navigator that is not an AudioPlayer throws to the
        // caller instead of returning the fallback.
        val player = navigator as AudioPlayer
        return try {
            // Get current session data
            val sessionData = player.positionFlow().firstOrNull()

            // linkedMapOf keeps insertion order, so properties reach the tracker as page, doc_id,
            // then the session fields.
            val properties = linkedMapOf<String, Any>(
                "page" to pageId.page,
                "doc_id" to pageId.docId
            )

            // With no session value, doc_session and reader_version are left out, and only page
            // and doc_id are logged.
            sessionData?.let {
                properties["doc_session"] = it.uuid
                properties["reader_version"] = "v3"
            }

            (context as AnalyticsTracker2).logEvent("SHARE_MENU_CLOSE", properties)
            ShareMenuCloseSuccess
        } catch (ex: Exception) {
            logger.logError(ex, logTag, "Failed to log share menu close")
            // This cast runs inside the catch block, so if dataSource is not a
            // ShareMenuCloseFallback, the ClassCastException escapes to the caller.
            dataSource as ShareMenuCloseFallback
        }
    }

    /**
     * Captures the share_option_click event as SHARE_OPTION_CLICK
     */
    suspend fun logShareOptionClick(documentCta: DocumentCta): Any {
        val player = navigator as AudioPlayer
        return try {
            // Get current session data
            val sessionData = player.positionFlow().firstOrNull()

            val properties = linkedMapOf<String, Any>(
                "page" to documentCta.page,
                "doc_id" to documentCta.docId,
                "cta" to documentCta.cta
            )

            // Add share gradient variant
            properties["share_gradient"] = "default"

            sessionData?.let {
                properties["doc_session"] = it.uuid
                properties["reader_version"] = "v3"
            }

            (context as AnalyticsTracker2).logEvent("SHARE_OPTION_CLICK", properties)
            Success6
        } catch (ex: Exception) {
            logger.logError(ex, logTag, "Failed to log share option click")
            dataSource as ShareMenuClickFallback
        }
    }

    /**
     * Captures sleep timer sheet events
     */
    suspend fun logSleepTimerSheetEvent(event: SleepTimerSheetEvent): Any {
        // Both casts run before the try, so a wrong collaborator type throws instead of returning
        // the fallback.
        val fallback = dataSource as SleepTimerFallback
        val player = navigator as AudioPlayer
        return try {
            // Get current playback state
            val durationData = player.durationFlow().firstOrNull()

            // With no playback state, no event is logged and the fallback is returned.
            if (durationData == null) {
                logger.logWarn(logTag, "No playback state available for analytics logging")
                return fallback
            }

            val baseProperties = mapOf(
                "doc_id" to durationData.docId,
                "doc_session" to durationData.audioSession.uuid,
                "reader_version" to "v3"
            )

            val tracker = context as AnalyticsTracker2
            when (event) {
                is SleepTimerSheetOpened -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_OPEN", baseProperties)
                }

                is AddOneMinuteEffect -> {
                    // The plus operator builds a new map, so baseProperties stays unchanged for
                    // the other branches.
                    val properties = baseProperties + mapOf("destination_value" to event.destinationValueMillis)
                    tracker.logEvent("ACTIVE_TIMER_SHEET_ADD_ONE", properties)
                }

                is AddFiveMinutesEffect -> {
                    val properties = baseProperties + mapOf("destination_value" to event.destinationValueMillis)
                    tracker.logEvent("ACTIVE_TIMER_SHEET_ADD_FIVE", properties)
                }

                is EndSectionEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_END_SECTION", baseProperties)
                }

                is CancelEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_CANCEL", baseProperties)
                }

                is CloseEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_CLOSE", baseProperties)
                }
            }

            ActionDone

        } catch (ex: AppException) {
            logger.logError(ex, logTag, "Failed to log sleep timer sheet analytics")
            fallback
        }
    }

    /**
     * Opens the authenticated webpage after loading the values it needs from the account repository.
     * Returns AuthenticationUnavailable when the user is not logged in, navigation fails or loading fails.
     */
    suspend fun openAuthenticatedWebpage(request: WebpageRequest): Any {
        val authRepository = context as AuthRepository
        return try {
            val isLoggedIn = authRepository.isLoggedIn()
            // Login is checked first, so the token and URL are never requested for a logged-out
            // user.
            if (!isLoggedIn) {
                logger.log(logTag, "User is not logged in")
                return AuthenticationUnavailable
            }

            val url = when (request) {
                TokenWebpageRequest -> authRepository.getWebToken()
                PlainWebpageRequest -> authRepository.getProfileWebviewUrl()
            }
            val appNavigator = navigator as AppNavigator
            val fullName = authRepository.getFullName()
            val userId = authRepository.getUserId()
            // These hooks run before navigation, so they still fire when navigate returns false.
            authRepository.onCredentialsLoaded()
            authRepository.onWebpageRequested()
            val destination = AuthenticatedWebpage(fullName, userId, url)

            val success = appNavigator.navigate(destination)
            if (!success) {
                logger.log(logTag, "Failed to navigate to webview")
                return AuthenticationUnavailable
            }
            AuthenticatedWebpageOpened
        } catch (ex: AppException) {
            logger.logException(ex, logTag, "Error retrieving authentication information")
            AuthenticationUnavailable
        }
    }

    /**
     * Stores the selected word and opens the dictionary page
     */
    suspend fun openDictionaryPage(lookup: DictionaryLookup): NavigationResult {
        return try {
            (context as AuthRepository).setLanguageWord(lookup.word)
            val success = (navigator as AppNavigator).navigate(DictionaryPage)
            NavigationResult(success)
        } catch (ex: AppException) {
            NavigationResult(false)
        }
    }

}
