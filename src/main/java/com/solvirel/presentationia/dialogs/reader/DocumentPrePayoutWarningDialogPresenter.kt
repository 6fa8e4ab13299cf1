/*
 * Shows a non-cancelable alert that warns about a document's pre-payout state before its next
 * billing date. The title and button labels are resolved once, at construction.
 * onPrepareDialogData reads the document ID and formatted billing date from the arguments and
 * builds the message. It must succeed before any click, because both click handlers read
 * documentId with a non-null assertion. The positive button runs the dismiss case, the negative
 * button navigates home for the document, and both work inside scope coroutines.
 */
package com.solvirel.presentationia.dialogs.reader

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import navigation.BundleKey
import navigation.NavigationSource
import home.HomeNavigationCase
import prepayout.DismissPrePayoutWarningCase
import unnamed.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import unnamed.AppContainer
import javax.inject.Inject

/**
 * Alert Dialog Presenter for the document pre-payout warning dialog.
 */
class DocumentPrePayoutWarningDialogPresenter(
    contextProvider: SolvirelDialogPresenter.ContextProvider
) : SolvirelDialogPresenter.AlertDialog(contextProvider) {

    /**
     * Resolved once when the presenter is built, so these stay null if no activity exists at that
     * moment.
     */
    private val title: String? = contextProvider.activity?.getString(R.string.document_pre_payout_warning_dialog_title)
    private val affirmativeButtonText: String? = contextProvider.activity?.getString(R.string.document_pre_payout_warning_dialog_affirmative_button)
    private val negativeButtonText: String? = contextProvider.activity?.getString(R.string.document_pre_payout_warning_dialog_negative_button)

    /**
     * Filled in onPrepareDialogData by formatting the billing date into the text resource.
     */
    private var text: String? = null

    private var documentId: Int? = null

    private var nextBillingDate: String? = null

    @Inject
    lateinit var caseToNavigateToHome: HomeNavigationCase

    @Inject
    lateinit var caseOnDismissPrePayoutWarningDialog: DismissPrePayoutWarningCase

    @Inject
    lateinit var logger: Logger

    /**
     * Injection runs during construction, so the lateinit cases and logger are set before
     * preparation or any click uses them.
     */
    init {
        AppContainer.component.inject(this)
    }

    fun setText(text: String?) {
        this.text = text
    }

    override fun getPositiveButtonText(): String? {
        return affirmativeButtonText
    }

    override fun getMessage(): String? {
        return text
    }

    override fun onPositiveClick() {
        scope.launch {
            // The non-null assertion throws inside the coroutine if preparation never stored an
            // ID.
            val params = DismissPrePayoutWarningCase.Params(documentId!!)
            caseOnDismissPrePayoutWarningDialog.execute(params)
        }
    }

    override fun getNegativeButtonText(): String? {
        return negativeButtonText
    }

    override fun onNegativeClick() {
        scope.launch {
            // Navigation is tagged with PREPAYOUT_WARNING as its source and carries the stored
            // document ID.
            val params = HomeNavigationCase.Params.Document(null, NavigationSource.PREPAYOUT_WARNING, documentId!!)
            caseToNavigateToHome.execute(params)
        }
    }

    override fun getTitle(): String? {
        return title
    }

    /**
     * The dialog can only close through its two buttons.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override suspend fun onPrepareDialogData(): Deferred<Boolean> {
        // Bundle.getInt returns 0 for a missing key, so this fallback fires only when arguments
        // itself is null.
        val documentId = arguments?.getInt(BundleKey.DOC_ID.key)
            ?: logger.error(TAG, "No document ID for pre-payout warning dialog")
            ?: return CompletableDeferred(false)
        this.documentId = documentId

        // A blank date such as "  " is turned into null and handled like a missing one.
        val nextBillingDate = arguments?.getString(BundleKey.FORMATTED_NEXT_BILLING_DATE.key)?.ifBlank { null }
            ?: logger.error(TAG, "No next billing date for pre-payout dialog")
            ?: return CompletableDeferred(false)
        this.nextBillingDate = nextBillingDate

        setText(getContextProvider().getActivity()?.getString(R.string.document_pre_payout_warning_dialog_text, this.nextBillingDate))

        // The base result is returned only after the ID, date and message are stored.
        return super.onPrepareDialogData()
    }

    companion object {
        private const val TAG = "DocumentPrePayoutWarningDialogPresenter"
    }
}
