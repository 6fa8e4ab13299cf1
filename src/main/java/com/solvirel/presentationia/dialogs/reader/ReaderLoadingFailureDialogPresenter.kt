/*
 * Builds an alert dialog explaining why the reader failed to load, taking the failure from a case
 * run inside initialize rather than from extras. The init block wires collaborators from
 * AppContainer.component. initialize calls the case and returns false on a LoadingFailure result;
 * on Success it stores the failure in dialogData, derives the title and message from its subtype,
 * and derives the button labels from its playerState. Only the positive and neutral buttons are
 * overridden, so cancelText reaches the dialog through the neutral slot. Each click launches a
 * LoadingFailureActionHandler on scope with this presenter and an index.
 */
package com.solvirel.presentationia.dialogs.reader

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CaseRunner
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DeeplinkNavigationCoroutine
import unnamed.DocumentType
import unnamed.LoadingFailureActionHandler
import unnamed.LoadingResult
import unnamed.PlayerState
import unnamed.ReaderLoadingFailure
import unnamed.UseCaseHandler
import unnamed.callSuspend

class ReaderLoadingFailureDialogPresenter(
    contextProvider: ContextProvider
) : SolvirelDialogPresenter.AlertDialog(contextProvider) {

    lateinit var useCaseHandler: UseCaseHandler
    /**
     * Its callSuspend(Unit) yields the LoadingResult that initialize branches on.
     */
    lateinit var caseToViewReaderLoadingFailureDialog: CaseRunner
    lateinit var deeplinkCoroutine: DeeplinkNavigationCoroutine

    /**
     * Fields start null; a failure branch that does not assign title leaves it unchanged.
     */
    var title: String? = null
    var message: String? = null
    var actionText: String? = null
    var cancelText: String? = null
    /**
     * Reading this before initialize reaches the Success branch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogData: ReaderLoadingFailure

    init {
        AppContainer.component.run {
            dialogDependencies = createDialogDependencies()
            useCaseHandler = createUseCaseHandler()
            caseToViewReaderLoadingFailureDialog = CaseRunner(loggerProvider.get(), appDispatchersProvider.get(), 12)
            deeplinkCoroutine = DeeplinkNavigationCoroutine(
                navigatorProvider.get(),
                appDispatchersProvider.get(),
                loggerProvider.get()
            )
        }
    }

    override fun getPositiveButtonText(): String? = actionText
    override fun getMessage(): String? = message
    /**
     * The cancel label is exposed as the neutral button, not as a negative one.
     */
    override val neutralButtonText: String? get() = cancelText
    override fun getTitle(): String? = title
    override fun isCancelable(): Boolean = false

    override suspend fun initialize(): Boolean {
        // The result of this single call alone decides whether initialize returns false or true.
        val response = caseToViewReaderLoadingFailureDialog.callSuspend(Unit)

        when (response) {
            is LoadingResult.LoadingFailure -> return false
            is LoadingResult.Success -> {
                // Stored before the subtype mapping because the player-state step below reads
                // playerState from dialogData.
                dialogData = response.failureReason

                // get title and message
                when (response.failureReason) {
                    is ReaderLoadingFailure.FormatNotFound -> {
                        // The three format-related failures share the ErrorFormatNotFound string
                        // followed by a space and the failure's details; details of "pdf" give
                        // that string plus " pdf". These branches set no title.
                        val failureDetails: ReaderLoadingFailure.FormatNotFound =
                            (response.failureReason as ReaderLoadingFailure.FormatNotFound)

                        message =
                            dialogHost.activity?.getString(R.string.ErrorFormatNotFound) + " " + failureDetails.details
                    }
                    is ReaderLoadingFailure.GeoRestricted -> {
                        message = dialogHost.activity?.getString(R.string.ErrorGeoIP)
                    }
                    is ReaderLoadingFailure.DrmLimitExceeded -> {
                        message = dialogHost.activity?.getString(R.string.ErrorDRMExceeded)
                    }
                    is ReaderLoadingFailure.DocumentConverted -> {
                        val failureDetails: ReaderLoadingFailure.DocumentConverted =
                            (response.failureReason as ReaderLoadingFailure.DocumentConverted)

                        message =
                            dialogHost.activity?.getString(R.string.ErrorFormatNotFound) + " " + failureDetails.details
                    }
                    is ReaderLoadingFailure.UnsupportedFormat -> {
                        val failureDetails: ReaderLoadingFailure.UnsupportedFormat =
                            (response.failureReason as ReaderLoadingFailure.UnsupportedFormat)

                        message =
                            dialogHost.activity?.getString(R.string.ErrorFormatNotFound) + " " + failureDetails.details
                    }
                    is ReaderLoadingFailure.Throttled -> {
                        message = dialogHost.activity?.getString(R.string.ErrorThrottling)
                    }
                    is ReaderLoadingFailure.VersionLimited -> {
                        title =
                            dialogHost.activity?.getString(R.string.out_of_date)
                        message =
                            dialogHost.activity?.getString(R.string.book_min_client_version)
                    }
                    is ReaderLoadingFailure.DocumentUnavailable -> {
                        // DocumentUnavailable, NoAccess and UnavailableInRegion share the
                        // Unavailable title, with the unavailable-book, DRM-exceeded and geo
                        // messages respectively.
                        title = dialogHost.activity?.getString(R.string.Unavailable)
                        message =
                            dialogHost.activity?.getString(R.string.unavailable_book_message)
                    }
                    is ReaderLoadingFailure.NoAccess -> {
                        title = dialogHost.activity?.getString(R.string.Unavailable)
                        message = dialogHost.activity?.getString(R.string.ErrorDRMExceeded)
                    }
                    is ReaderLoadingFailure.UnavailableInRegion -> {
                        title = dialogHost.activity?.getString(R.string.Unavailable)
                        message = dialogHost.activity?.getString(R.string.ErrorGeoIP)
                    }
                    is ReaderLoadingFailure.InvalidDocument -> {
                        val failureDetails: ReaderLoadingFailure.InvalidDocument =
                            (response.failureReason as ReaderLoadingFailure.InvalidDocument)

                        title = dialogHost.activity?.getString(R.string.Unavailable)
                        // Uses the failure's own message unless it is null or blank; a message of
                        // "   " falls back to ErrorDRMGenericMsg.
                        message = failureDetails.message?.takeIf { it.isNotBlank() }
                            ?: dialogHost.activity?.getString(R.string.ErrorDRMGenericMsg)
                    }
                    is ReaderLoadingFailure.OfflineDRM -> {
                        title = dialogHost.activity?.getString(R.string.ErrorDRMExpired)
                        message =
                            dialogHost.activity?.getString(R.string.error_drm_message_with_content_type, getContentTypeLabel((response.failureReason as ReaderLoadingFailure.OfflineDRM).documentType))
                    }
                    is ReaderLoadingFailure.DrmUnavailable -> {
                        title = null
                        message =
                            dialogHost.activity?.getString(R.string.error_drm_message_with_content_type, getContentTypeLabel((response.failureReason as ReaderLoadingFailure.DrmUnavailable).documentType))
                    }
                    is ReaderLoadingFailure.Media, is ReaderLoadingFailure.Paywall -> {
                        title = null
                        message =
                            dialogHost.activity?.getString(R.string.loading_error_book)
                    }
                }

                // get action text and cancel text from the player state
                when (dialogData.playerState) {
                    PlayerState.DOWNLOAD -> {
                        actionText = dialogHost.activity?.getString(R.string.OK)
                        cancelText = null
                    }
                    PlayerState.UPDATE -> {
                        actionText = dialogHost.activity?.getString(R.string.Update)
                        cancelText = dialogHost.activity?.getString(R.string.Cancel)
                    }
                }
            }
        }

        return true
    }

    /**
     * Passes this presenter and index 0 to the handler block; the neutral handler passes 1.
     */
    override fun onPositiveClick() {
        scope.launch(block = LoadingFailureActionHandler(this, null, 0))
    }

    override fun onNeutralButtonClicked() {
        scope.launch(block = LoadingFailureActionHandler(this, null, 1))
    }

    /**
     * Maps BOOK and AUDIOBOOK to their own labels and every other type to the generic document
     * label; returns null when there is no activity, and that null is then passed as the template
     * argument.
     */
    fun getContentTypeLabel(documentType: DocumentType): String? = dialogHost.activity?.let {
        it.getString(
            when (documentType) {
                DocumentType.BOOK -> R.string.content_type_book
                DocumentType.AUDIOBOOK -> R.string.content_type_audiobook
                else -> R.string.content_type_document
            }
        )
    }
}
