/*
 * Three independent suspend steps, each reading its collaborators from untyped constructor fields
 * by casting them to the needed type on every call. logPlayerSettingsClose reads the current audio
 * document and whether it is downloaded, then sends one settings-close analytics event.
 * addDocsToList checks that all requested documents share one brand, then opens either a brand
 * switch to a book page or the add-to-collection screen. checkForAppUpdate combines the
 * repository's update info with stored preferences to decide whether to navigate to the update
 * dialog. logPlayerSettingsClose and checkForAppUpdate catch ApiException and return a fallback or
 * failure value instead of throwing.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AddDocumentsToUserCollection
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.UpdateApp

class DeeplinkNavigationCoroutine4(
    @JvmField val presenter: Any,
    @JvmField val navigator: Any,
    @JvmField val analytics: Any,
    @JvmField val fallbackResult: Any?,
    @JvmField val logTag: String,
) : BaseUseCase() {

    /**
     * With no current document the method returns SettingsCloseDone without sending any event. An
     * ApiException from any step is logged and becomes fallbackResult, cast to
     * SettingsCloseResult?, so the caller gets a value rather than the exception.
     */
    suspend fun logPlayerSettingsClose(settings: AudioPlayerSettings): Any? {
        val repository = presenter as AccountRepository
        val audioPlayerController = navigator as AudioPlayerController
        try {
            val document = awaitFirstOrNull(audioPlayerController.currentDocument()) ?: return SettingsCloseDone
            var isDownloaded = false
            // is_downloaded is "true" only when observeDownload's first emission is non-null and
            // isDownloaded then confirms it; a null first emission skips the second check and
            // reports "false".
            if (awaitFirstOrNull((repository as AccountRepository).observeDownload(document.docId)) != null) {
                if (repository.isDownloaded(document.docId)) {
                    isDownloaded = true
                }
            }
            (analytics as AnalyticsTracker).logEvent(
                "AUDIOPLAYER_SETTINGS_CLOSE",
                mapOf(
                    "page" to "audio_player",
                    "doc_id" to document.docId,
                    "doc_session" to document.readerSession.sessionId,
                    "reader_version" to "v3",
                    "is_downloaded" to isDownloaded.toString(),
                    "release_tag" to "audioplayer_competitive",
                    "progress_bar" to settings.progressBar,
                    "time_display" to settings.timeDisplay,
                    "skip_button_interval" to settings.skipButtonInterval.toString(),
                    "autoplay_toggle" to if (settings.autoplay) "on" else "off",
                    "stream_wifi_toggle" to if (settings.streamOverWifi) "on" else "off",
                    "download_wifi_toggle" to if (settings.downloadOverWifi) "on" else "off",
                    "keep_screen_awake_toggle" to "off",
                ),
            )
            return SettingsCloseDone
        } catch (e: ApiException) {
            (logger as CachePolicyImpl).logException(e, logTag, "Failed to log player settings close")
            return fallbackResult as SettingsCloseResult?
        }
    }

    /**
     * Fails early, with an error logged, on an empty id list or on documents from mixed brands.
     * Every id is looked up before the brand check, so one lookup per id runs even when the check
     * then fails.
     */
    suspend fun addDocsToList(action: AddToListAction): AddToListResult {
        val repository = presenter as AccountRepository
        val failure = AddToListResult.FAILED
        if (action.docIds.isEmpty()) {
            logger.logError(logTag, "Failure to navigate to add to list page, no doc ids provided")
            return failure
        }

        // Every document has to belong to the same brand as the first one
        val documents = action.docIds.map { (repository as AccountRepository).getDocument(it) }
        val brand = documents.first().brand()
        if (documents.any { it.brand() != brand }) {
            logger.logError(logTag, "Failure to navigate to add to list page, can't add docs from different brands to the same list")
            return failure
        }

        // A non-null brand other than the current one opens the first document's book page (page
        // -1) inside that brand instead of the collection screen; a null or current brand goes
        // straight to AddDocumentsToUserCollection with all ids. Example: ids [7, 9], both of
        // brand B while the app is in brand A, open the book page of 7 in brand B.
        val success = if (brand != (repository as AccountRepository).currentBrand && brand != null) {
            // switch brand so we can add to list
            val page = BookPage("bookpage", action.docIds.first(), -1, false, false)
            (navigator as Navigator3).navigateInBrand(page, brand, NavigationTarget.BOOK_PAGE)
        } else {
            (analytics as Navigator).navigate(AddDocumentsToUserCollection(action.docIds))
        }

        // The Boolean from whichever navigation ran decides the result: true gives ADDED, false
        // logs and gives FAILED.
        return if (success) {
            AddToListResult.ADDED
        } else {
            logger.logError(logTag, "Failure to navigate to add to list page")
            failure
        }
    }

    /**
     * Any ApiException, including those rethrown from preference access, ends in the catch below
     * and returns UpdateCheckFailed.
     */
    suspend fun checkForAppUpdate(request: UpdateCheckRequest): Any? {
        val updateLogger = navigator as CachePolicy
        val repository = presenter as AccountRepository
        val failure = UpdateCheckFailed
        try {
            val updateInfo = (repository as AccountRepository).getAppUpdateInfo()
            // A missing stored code counts as 0; exceptions from reading or parsing it, such as a
            // non-numeric value, go through AccountRepository.rethrowAs with ApiException.
            val seenMessageCode = try {
                PreferenceStore.getString("app_updates_preferences", "app_update_message_code_")?.toInt() ?: 0
            } catch (e: Exception) {
                AccountRepository.rethrowAs(repository, e, ApiException::class)
            }
            val message = updateInfo.broadcastMessage
            val status = updateInfo.status
            // A broadcast message code above the stored one clears seen_update_dialog so the
            // dialog can show again; example: stored 3, message code 4, flag reset to false. A
            // null message counts as code 0.
            if (seenMessageCode < (message?.messageCode ?: 0)) {
                try {
                    PreferenceStore.put("app_updates_preferences", "seen_update_dialog", false)
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(repository, e, ApiException::class)
                }
            }

            // The status checks run in order and the first match returns; statuses not handled
            // here go on to the URL check and the dialog.
            if (status == AppUpdateStatus.NO_UPDATE_NEEDED) {
                return handleNoUpdate()
            }
            if (status == AppUpdateStatus.UNABLE_TO_DETERMINE) {
                (updateLogger as CachePolicyImpl).logInfo(logTag, "Can't determine app update status. Telling user")
                return showUpdateDialogFallback()
            }
            if (status == AppUpdateStatus.UNABLE_TO_DETERMINE) {
                (updateLogger as CachePolicyImpl).logInfo(logTag, "Can't determine app update status.")
                return handleNoUpdate()
            }
            val updateUrl = message?.updateUrl
            // For any remaining status, a message that claims an available update but has a null
            // or empty URL shows the fallback dialog instead of the update screen.
            if (updateUrl.isNullOrEmpty() && message != null && message.isUpdateAvailable) {
                updateLogger.logWarning(logTag, "Invalid broadcast message: update available without an update URL")
                return showUpdateDialogFallback()
            }
            // Only UPDATE_AVAILABLE consults the seen flag; any other remaining status navigates
            // to the update screen without checking it.
            if (status == AppUpdateStatus.UPDATE_AVAILABLE) {
                // The update dialog is shown only while the seen flag is not set
                val seenUpdateDialog = try {
                    PreferenceStore.getBoolean("app_updates_preferences", "seen_update_dialog", false)
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(repository, e, ApiException::class)
                }
                if (seenUpdateDialog == true) {
                    return handleNoUpdate()
                }
            }

            val navigated = (analytics as Navigator).navigate(UpdateApp)
            // When navigation reports false, nothing is stored, so the seen flag keeps its earlier
            // value.
            if (!navigated) {
                updateLogger.logError(logTag, "Navigation to app update dialog is not connected")
                return failure
            }
            try {
                // The seen flag and hasShownUpdateDialog are set only after a successful
                // navigation.
                PreferenceStore.put("app_updates_preferences", "seen_update_dialog", true)
            } catch (e: Exception) {
                AccountRepository.rethrowAs(repository, e, ApiException::class)
            }
            repository.hasShownUpdateDialog = true
            return UpdateDialogShown
        } catch (e: ApiException) {
            // Errors marked silent are not logged; every ApiException, silent or not, returns
            // UpdateCheckFailed.
            val error = e.error
            if (error == null || !error.isSilent) {
                (updateLogger as CachePolicyImpl).logUnexpectedError(e, logTag, "Unexpected error getting ap version update")
            }
            return failure
        }
    }
}
