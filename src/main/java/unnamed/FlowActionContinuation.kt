/*
 * Runs one of several suspendable actions, chosen by the callback index, and returns its result as
 * Any?. The passed-in value is cast to whatever each action needs: a String for building a review,
 * a document store for a review lookup, a search-interests view model for interest navigation, or
 * a reader-menu view model for the settings actions. docId is reused in each action with a
 * different meaning: review field, document id, list index or settings option number. The settings
 * actions run a navigation use case, log a warning on any failure or refusal outcome and return
 * Unit, so callers only ever see that outcome in the log.
 */
package unnamed

import androidx.room.util.performBlocking
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.app.reader0.R
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * label is only read by case 23. value has no fixed type, and each branch of invoke casts it, so a
 * value of the wrong type for its callback index ends in a ClassCastException.
 */
class FlowActionContinuation(
    var label: Int,
    val docId: Int,
    val value: Any?,
    val `$callbackIndex`: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Sets label to 0 and stores the view model as value. The settings branch casts value to
     * ReaderMenuViewModel2, so a BaseViewModel of another type fails at that cast.
     */
    constructor(docId: Int, viewModel: BaseViewModel, callbackIndex: Int) : this(0, docId, viewModel, callbackIndex)

    /**
     * Puts value first and sets label to 0, so the review built by case 23 from an instance made
     * here gets 0 in that field.
     */
    constructor(value: Any?, docId: Int, callbackIndex: Int) : this(0, docId, value, callbackIndex)

    /**
     * Case 23 returns a ReviewLegacy and case 24 a ReviewLegacy or null. Case 28 and every other
     * index return Unit, because every index other than 23, 24 and 28 falls into the settings
     * branch.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (`$callbackIndex`) {
            // Cases 9, 22 and 25, which no built file constructs, stand in FlowActionContinuationUnbuiltCases.
            // label and docId fill two of the review's fields, value must be a String, and the
            // other fields get fixed defaults.
            23 -> ReviewLegacy(null, label, 0, 0, 0, docId, value as String, null, 0L)
            // Here docId is the document whose review is looked up, and value must be a
            // RoomDocumentStore.
            24 -> fetchReviewForDocument(docId)
            // Here docId is a position in the current interests list, not a document id.
            28 -> navigateToInterests()
            else -> {
                val viewModel = value as ReaderMenuViewModel2
                val messages = viewModel.messages
                val logger = viewModel.logger
                // docId picks a settings option. The options handled are 0 to 3 and 5 to 16, so 4,
                // a negative number or anything above 16 reaches the final else and logs the
                // not-implemented warning. For example, docId 4 logs that warning.
                when (docId) {
                    // Each option follows the same pattern: run the use case, await its Deferred
                    // result, warn on the failure subtype, and do nothing on success.
                    0 -> when (viewModel.caseToNavigateAccountSettings.run(Unit).await()) {
                        is AccountSettingsNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Account Settings not setup")
                        AccountSettingsNavSuccess -> Unit
                    }
                    1 -> when (viewModel.caseToNavigateBrandSeparationFaq.run(Unit).await()) {
                        is BrandFaqNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Brand Separation Faq not setup")
                        BrandFaqNavSuccess -> Unit
                    }
                    2 -> when (viewModel.caseToNavigateFaqs.run(Unit).await()) {
                        is SupportNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to FAQs & Support not setup")
                        SupportNavSuccess -> Unit
                    }
                    // This result is matched as returned by run, with no await, as are options 7,
                    // 10 and 13.
                    3 -> when (viewModel.caseToReportIssue.run(ReportIssueRequest(ReportSource.ACCOUNTS_TAB))) {
                        is ReportIssueNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Report an issue not setup")
                        ReportIssueNavSuccess -> Unit
                    }
                    7 -> when (viewModel.caseToNavigateAudioSettings.run(AudioSettingsRequest(AudioSettingsScope.GLOBAL))) {
                        is AudioSettingsNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Audio Player Settings not setup")
                        AudioSettingsNavSuccess -> Unit
                    }
                    5 -> when (viewModel.caseToNavigateLanguages.run(Unit).await()) {
                        is LanguagesNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Languages not setup")
                        LanguagesNavSuccess -> Unit
                    }
                    6 -> when (viewModel.caseToNavigateDownloadSettings.run(Unit).await()) {
                        is DownloadSettingsNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Nav to Download Settings not setup")
                        DownloadSettingsNavSuccess -> Unit
                    }
                    9 -> when (viewModel.caseToNavigatePrivacy.run(Unit).await()) {
                        is PrivacyNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Privacy not setup")
                        PrivacyNavSuccess -> Unit
                    }
                    15 -> when (viewModel.caseToNavigateDataViewer.run(Unit).await()) {
                        is DataViewerNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to data viewer not setup")
                        is DataViewerNavDenied -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Non internal user should not be able to try to go to data viewer."
                        )
                        DataViewerNavSuccess -> Unit
                    }
                    11 -> {
                        when (viewModel.caseToNavigateOpenSourceLicenses.run(Unit).await()) {
                            is OssNavFailure ->
                                logger.warn(null, "SettingsTopLevelViewModel", "Navigation to OSS not setup")
                            OssNavSuccess -> Unit
                        }
                        // The secret-settings check runs after the licenses navigation whatever
                        // that navigation returned, and Handled and Skipped are both treated as
                        // nothing to do.
                        when (viewModel.caseToCheckSecretSettings.run(SecretSettingsTrigger.OPEN_SOURCE_LICENSES).await()) {
                            is SecretSettingsNavFailure ->
                                logger.warn(null, "SettingsTopLevelViewModel", "Nav to secret settings not setup")
                            SecretSettingsNavOutcome.Handled, SecretSettingsNavOutcome.Skipped -> Unit
                        }
                    }
                    10 -> {
                        // The retrieving message is shown before the update check starts. The
                        // check then adds a second message only when no update is available or the
                        // server cannot be reached; success adds nothing.
                        messages.show(R.string.RetrievingUpdateInfo)
                        when (viewModel.caseToCheckForUpdate.run(UpdateCheckRequest())) {
                            is AppUpdateNavFailure ->
                                logger.warn(null, "SettingsTopLevelViewModel", "App Update nav not setup")
                            is NoUpdateAvailable -> messages.show(R.string.UpdateNoUpdatesAvailable)
                            is UpdateServerUnreachable -> messages.show(R.string.UpdateUnableToReachServer)
                            AppUpdateSuccess -> Unit
                        }
                    }
                    // Unlike most options, this one has a distinct NotAllowed outcome besides
                    // failure, and each gets its own warning.
                    12 -> when (viewModel.caseToNavigateCurrentServer.run(Unit).await()) {
                        is CurrentServerNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Current Server not setup")
                        CurrentServerNavOutcome.NotAllowed ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Not allowed to navigate to set server")
                        CurrentServerNavOutcome.Success -> Unit
                    }
                    13 -> when (viewModel.caseToNavigateAuth0Server.run(Unit)) {
                        is Auth0ServerNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Auth0 Server not setup")
                        Auth0ServerNavNotAllowed ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Not allowed to navigate to Auth0 server")
                        Auth0ServerNavSuccess -> Unit
                    }
                    8 -> when (viewModel.caseToNavigateNotificationSettings.run(NotificationSettingsEntry.SETTINGS).await()) {
                        is NotificationSettingsNavFailure -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Navigation to notifications settings not setup"
                        )
                        NotificationSettingsNavSuccess -> Unit
                    }
                    14 -> when (viewModel.caseToNavigateDevFeatures.run(Unit).await()) {
                        is DevFeaturesNavFailure ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Navigation to Dev Features not setup")
                        is DevFeaturesNavDenied -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Non internal user should not be able to try to go to dev features."
                        )
                        DevFeaturesNavSuccess -> Unit
                    }
                    16 -> when (viewModel.caseToNavigateRemoteFlags.run(Unit).await()) {
                        is RemoteFlagsNavFailure -> logger.warn(
                            null,
                            "SettingsTopLevelViewModel",
                            "Navigation to Remote Feature Flags is not setup"
                        )
                        RemoteFlagsNavOutcome.NotAllowed ->
                            logger.warn(null, "SettingsTopLevelViewModel", "Not allowed to navigate to remote flags")
                        RemoteFlagsNavOutcome.Success -> Unit
                    }
                    else -> logger.warn(null, "SettingsTopLevelViewModel", "Settings List Option is not implemented")
                }
                // The settings branch always yields Unit, so the caller of invoke cannot tell
                // which outcome occurred.
                Unit
            }
        }
    }

    /**
     * Returns the first item emitted by the store's query flow, mapped to ReviewLegacy, or null if
     * the flow completes without emitting.
     */
    private suspend fun fetchReviewForDocument(docId: Int): ReviewLegacy? {
        val store = value as RoomDocumentStore
        // The search is logged before the query runs, so the log shows the attempt even when the
        // query then throws.
        Logger.info("ReviewDataBridge", "Searching for review for document $docId")
        return try {
            // firstOrNull stops collecting after the first emission, so later updates to the
            // review are not observed.
            store.queryReviewByDocument(docId).firstOrNull()?.let { ScriptHelpers.toReviewLegacy(it) }
        } catch (e: DataAccessException) {
            store.logger.error(null, "ReviewDataBridge", "Failed to retrieve Review from database")
            null
        }
    }

    /**
     * Returns Unit whether or not navigation happened.
     */
    private suspend fun navigateToInterests() {

        (value as SearchInterestsViewModel).apply {
            // getOrNull returns null for an index out of range instead of throwing. For example,
            // with 3 interests, docId 3 or −1 gives null and no navigation.
            val intId = currentState().interests.getOrNull(docId)
            intId?.also {
                // The interests case is the app's simple-destination navigation (UseCaseHandler 17):
                // the tapped interest's page.
                caseToNavigateInterests.navigateSimpleDestination(InterestPage(intId.id))
            }

        }
    }
}

