/*
 * Fills an alert dialog's title, message and button labels for a reader whose progress has gone
 * out of the allowed range, choosing the wording from the reason and reader type passed in the
 * dialog's extras. The init block pulls collaborators from AppContainer.component. initialize then
 * parses the extras and returns false if the reason or reader type is missing; otherwise it writes
 * the text fields that the overridden getters hand back to the base AlertDialog. Those fields
 * start null, so the getters return null until initialize has run. Each button callback launches a
 * ProgressOutOfBoundsDialogCoroutine on scope with this presenter and its own index: 0 for
 * positive, 1 for negative and 2 for neutral.
 */
package com.solvirel.presentationia.dialogs.reader

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import unnamed.AccountUpsellCase
import unnamed.AppContainer
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.Logger
import unnamed.NavigationController
import unnamed.ProgressOutOfBoundsDialogCoroutine
import unnamed.ProgressOutOfBoundsReason
import unnamed.ReaderType
import unnamed.UseCaseHandler

class ProgressOutOfBoundsDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.AlertDialog(contextProvider) {

    /**
     * Set by initialize from the reason and reader type; a branch that does not assign one of
     * these four fields leaves its earlier value, which is null on a fresh presenter.
     */
    var title: String? = null

    var message: String? = null

    var actionText: String? = null

    var cancelText: String? = null

    /**
     * Resolved once at construction and used as the neutral label for every reason; it is null
     * when the provider has no activity at that moment.
     */
    private val restartText: String? = contextProvider.activity?.getString(
        R.string.reading_progress_out_of_bounds_restart
    )

    var documentId: Int = -1

    /**
     * Reading this or progressOutOfBoundsReason before initialize assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var readerType: ReaderType

    lateinit var progressOutOfBoundsReason: ProgressOutOfBoundsReason

    /**
     * unlockDocumentCase is constructed directly from the component's dispatcher and logger
     * providers, while the other collaborators come from component factory methods in init.
     */
    lateinit var unlockDocumentCase: UseCaseHandler
    lateinit var accountUpsellCase: AccountUpsellCase
    lateinit var useCaseHandler: UseCaseHandler
    lateinit var navigationController: NavigationController
    lateinit var logger: Logger

    /**
     * Runs at construction, so the base's dialogDependencies and every lateinit collaborator here
     * are set before initialize or any click handler runs.
     */
    init {
        AppContainer.component.run {
            dialogDependencies = createDialogDependencies()
            unlockDocumentCase = UseCaseHandler(appDispatchersProvider.get(), loggerProvider.get(), 25)
            accountUpsellCase = createAccountUpsellCase()
            useCaseHandler = createUseCaseHandler()
            navigationController = createNavigationController()
            logger = loggerProvider.get()
        }
    }

    override fun getPositiveButtonText(): String? = actionText
    override fun getMessage(): String? = message
    override fun getNegativeButtonText(): String? = cancelText
    override val neutralButtonText: String? get() = restartText
    override fun getTitle(): String? = title
    /**
     * Reports false to the base dialog for every reason.
     */
    override fun isCancelable(): Boolean = false

    @Suppress("NestedBlockDepth")
    override suspend fun initialize(): Boolean {
        // Compares the extra against enum constant names exactly, so a missing extra, a null
        // extras bundle or a name in another case matches nothing, and the method logs and returns
        // false before any text is set.
        ProgressOutOfBoundsReason.values().firstOrNull {
            it.name == extras?.getString("progress_out_of_bounds_reason")
        }?.let { reason ->
            progressOutOfBoundsReason = reason
        } ?: run {
            logger.logError("ProgressOutOfBoundsDialogPresenter", "No reason detected for progress out of bounds dialog", null)
            return false
        }

        // Same exact-name match for the reader_type extra; it runs after the reason check, so a
        // missing reason is the one logged when both are absent.
        ReaderType.values().firstOrNull { it.name == extras?.getString(READER_TYPE) }?.let {
            readerType = it
        } ?: run {
            logger.logError("ProgressOutOfBoundsDialogPresenter", "No reader type detected for progress out of bounds dialog", null)
            return false
        }

        // Copies extras to a local so getInt below runs on a non-null Bundle.
        val bundle = extras
        if (bundle == null) {
            logger.logError("ProgressOutOfBoundsDialogPresenter", "No document ID detected for progress out of bounds dialog", null)
            return false
        }

        // Bundle.getInt returns 0 when doc_id is absent, so documentId becomes 0 instead of
        // staying at its initial -1.
        documentId = bundle.getInt(DOCUMENT_ID)
        // A missing title becomes an empty string, which is inserted as-is into the throttled
        // messages.
        val documentTitle = extras?.getString(DOCUMENT_TITLE) ?: ""

        // If the host has no activity, every getString below yields null and the fields stay null,
        // yet initialize still returns true.
        val context = dialogHost.activity

        // Seven branches, each setting a different subset of the four text fields.
        when (progressOutOfBoundsReason) {
            ProgressOutOfBoundsReason.NormalBounds -> {
                when (readerType) {
                    ReaderType.AUDIO -> {
                        // Continue listening
                        title = context?.getString(R.string.continue_listening)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_message_continue_listening)
                        actionText = context?.getString(R.string.continue_listening)
                    }
                    else -> {
                        // Continue reading
                        title = context?.getString(R.string.continue_reading)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_message_continue_reading)
                        actionText = context?.getString(R.string.continue_reading)
                    }
                }
                cancelText = context?.getString(R.string.Cancel)
            }
            // Sets no cancelText, so the negative label keeps its earlier value.
            ProgressOutOfBoundsReason.Expired -> {
                // Read as an Int count of seconds; a missing extra gives 0.
                val documentAvailableDate = extras?.getInt("document_available_date") ?: 0
                title = context?.getString(R.string.reading_progress_out_of_bounds_title_throttled)
                message = context?.let { activity ->
                    val paywallDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
                    val paywallDateFormatWithPeriod = SimpleDateFormat("MMM. dd", Locale.getDefault())
                    val dateFormatNoPeriod = SimpleDateFormat("MMM d", Locale.getDefault())
                    val longDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

                    // Widened to Long before multiplying, so converting seconds to milliseconds
                    // cannot overflow Int; for example, 86400 becomes 86,400,000. A value of 0
                    // skips formatting, which leaves formattedDate empty.
                    val date = documentAvailableDate.toLong().times(1000)
                    val formattedDate = date.takeIf { it != 0L }?.let {
                        // Only this MM/dd/yy formatter is used, in the device's default time zone
                        // and locale.
                        paywallDateFormat.timeZone = TimeZone.getDefault()
                        paywallDateFormat.format(Date(it))
                    } ?: ""

                    // Fills the localized template with the document title and the formatted date,
                    // either of which may be empty.
                    activity.getString(R.string.reading_progress_out_of_bounds_message_throttled_with_date,
                        documentTitle, formattedDate)
                }
                actionText = context?.getString(R.string.reading_progress_out_of_bounds_explore_other_titles)
            }
            ProgressOutOfBoundsReason.ExpirationDateUnavailable -> {
                title = context?.getString(R.string.reading_progress_out_of_bounds_title_throttled)
                message = context?.getString(R.string.reading_progress_out_of_bounds_message_throttled, documentTitle)
                actionText = context?.getString(R.string.reading_progress_out_of_bounds_explore_other_titles)
            }
            // Sets no actionText, so the positive label keeps its earlier value.
            ProgressOutOfBoundsReason.NotAPlusMember -> {
                when (readerType) {
                    ReaderType.AUDIO -> {
                        // Continue listening
                        title = context?.getString(R.string.continue_listening)
                    }
                    else -> {
                        // Continue reading
                        title = context?.getString(R.string.continue_reading)
                    }
                }
                message = context?.getString(R.string.reading_progress_out_of_bounds_not_plus)
                cancelText = context?.getString(R.string.Cancel)
            }
            // EBOOK and NEW_EBOOK share the ebook action label; any other non-audio reader gets
            // the same title and message with the generic unlock action.
            ProgressOutOfBoundsReason.WillExceedUnlockLimit -> {
                when (readerType) {
                    ReaderType.AUDIO -> {
                        title = context?.getString(R.string.reading_progress_out_of_bounds_title_unlock_audio)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_unlock_audio)
                        actionText = context?.getString(R.string.reading_progress_out_of_bounds_unlock_action_audiobook)
                    }
                    ReaderType.EBOOK,
                    ReaderType.NEW_EBOOK -> {
                        title = context?.getString(R.string.reading_progress_out_of_bounds_title_unlock_text)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_unlock_reading)
                        actionText = context?.getString(R.string.reading_progress_out_of_bounds_unlock_action_ebook)
                    }
                    else -> {
                        title = context?.getString(R.string.reading_progress_out_of_bounds_title_unlock_text)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_unlock_reading)
                        actionText = context?.getString(R.string.reading_progress_out_of_bounds_unlock_action)
                    }
                }

                cancelText = context?.getString(R.string.GoBack)
            }
            // Sets no action label, only GoBack as the negative one; the audio and other branches
            // share a title and differ only in message.
            ProgressOutOfBoundsReason.NoUnlocksRemaining -> {
                when (readerType) {
                    ReaderType.AUDIO -> {
                        title = context?.getString(R.string.reading_progress_out_of_bounds_title_no_unlocks)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_no_unlocks_audio)
                    }
                    else -> {
                        title = context?.getString(R.string.reading_progress_out_of_bounds_title_no_unlocks)
                        message = context?.getString(R.string.reading_progress_out_of_bounds_no_unlocks_reading)
                    }
                }
                cancelText = context?.getString(R.string.GoBack)
            }
            ProgressOutOfBoundsReason.Unknown -> {
                title = context?.getString(R.string.reading_progress_out_of_bounds_generic_title)
                message = context?.getString(R.string.reading_progress_out_of_bounds_generic_text)
                cancelText = context?.getString(R.string.GoBack)
            }
        }
        return true
    }

    /**
     * Passes this presenter and index 0 to the coroutine block; the negative and neutral handlers
     * below differ only in passing 1 and 2.
     */
    override fun onPositiveClick() {
        scope.launch(block = ProgressOutOfBoundsDialogCoroutine(this, null, 0))
    }

    override fun onNegativeClick() {
        scope.launch(block = ProgressOutOfBoundsDialogCoroutine(this, null, 1))
    }

    override fun onNeutralButtonClicked() {
        scope.launch(block = ProgressOutOfBoundsDialogCoroutine(this, null, 2))
    }

    companion object {

        /**
         * Keys read in initialize; the reason and available-date keys are written inline there
         * instead.
         */
        private const val DOCUMENT_ID: String = "doc_id"
        private const val DOCUMENT_TITLE: String = "doc_title"
        private const val READER_TYPE: String = "reader_type"
    }
}
