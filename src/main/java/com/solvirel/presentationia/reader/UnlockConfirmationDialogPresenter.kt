/*
 * Drives a Compose confirmation dialog for unlocking a document. prepare decodes the document id,
 * the source page (JSON PreviewType) and the unlock actions (JSON list of UnlockAction) from the
 * arguments. It then runs caseToViewConfirmation and hands the result to handleUpsell, which sets
 * the title, confirm text and subtitle before deferring to the base prepare. The positive click
 * launches the unlock with the decoded values, while cancel and dismiss clear the confirmation
 * case.
 */
package com.solvirel.presentationia.reader

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import com.solvirel.presentationia.document.DocumentTypeLabels
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.properties.Delegates
import unnamed.AppContainer
import unnamed.AvailableUnlocks
import unnamed.CallToActionType
import unnamed.CaseToUnlockDocumentImpl
import unnamed.CaseToViewConfirmation
import unnamed.ConfirmationFailed
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider
import unnamed.DocumentRepository
import unnamed.DocumentType
import unnamed.Logger
import unnamed.RemainingUnlocks
import unnamed.PreviewType
import unnamed.UnlockAction
import unnamed.UpsellInfo
import unnamed.ViewConfirmationRequest

class UnlockConfirmationDialogPresenter(contextProvider: ContextProvider) :
    SolvirelDialogPresenter.ComposeComponent(contextProvider) {
    /**
     * Reading docId, sourcePage or unlockActions before prepare has assigned them throws, so
     * onPositiveClick relies on prepare having parsed all three.
     */
    override var docId: Int by Delegates.notNull()
    private lateinit var sourcePage: PreviewType

    private lateinit var unlockActions: List<UnlockAction>

    /**
     * A fixed style, returned unchanged by getButtonStyle.
     */
    private val callToActionType: CallToActionType = CallToActionType.CTA

    /**
     * This is a default that handleUpsell overwrites once an UpsellInfo arrives.
     */
    private var unlockTitle: String? = dialogResources()?.getString(R.string.unlock_plus_doc_dialog_title)
    /**
     * Stays null unless handleUpsell finds a quota of a known type.
     */
    override var subtitle: String? = null
    private var confirmText: String? = dialogResources()?.getString(R.string.cta_unlock)
    private val cancelText: String? = dialogResources()?.getString(R.string.Cancel)

    private val logger: Logger = AppContainer.component.loggerProvider.get()

    private val caseToViewConfirmation: CaseToViewConfirmation =
        CaseToViewConfirmation(
            AppContainer.component.documentRepositoryProvider.get() as DocumentRepository,
            AppContainer.component.subscriptionRepository(),
            AppContainer.component.loggerProvider.get()
        )
    private val unlockCase: CaseToUnlockDocumentImpl =
        AppContainer.component.caseToUnlockDocument()

    override fun getTitle(): String? {
        return unlockTitle
    }

    override fun getMessage(): String? {
        return null
    }

    override fun getPositiveText(): String? {
        return confirmText
    }

    override fun getNegativeText(): String? {
        return cancelText
    }

    override suspend fun prepare(): Boolean {
        // Any missing argument returns false. A missing source or action still leaves docId
        // assigned.
        val args = arguments ?: return false
        docId = args.getInt("doc_id")
        val unlockSource = arguments?.getString("unlock_source") ?: return false
        // A malformed JSON string makes decodeFromString throw, and nothing here catches it.
        sourcePage = Json.decodeFromString(serializer<PreviewType>(), unlockSource)
        val unlockActionRef = arguments?.getString("unlock_action") ?: return false
        unlockActions = Json.decodeFromString(ListSerializer(UnlockAction.serializer()), unlockActionRef)
        // unlockActions must already be decoded here, because handleUpsell reads it when choosing
        // the title.
        return handleUpsell(caseToViewConfirmation.run(ViewConfirmationRequest(docId, sourcePage)))
    }

    private suspend fun handleUpsell(ld: Any?): Boolean {
        // A failed confirmation is logged, then falls through to the shared log and false at the
        // end of the method.
        if (ld == ConfirmationFailed) {
            logger.error(null, "UnlockConfirmationDialog", "Failed to load dialog")
        } else {
            // Any result that is neither ConfirmationFailed nor UpsellInfo throws instead of
            // returning false.
            if (ld !is UpsellInfo) {
                throw NoWhenBranchMatchedException()
            }

            val upsell = ld.documentUpsell
            // A null upsell falls back to DOCUMENT for every string choice below.
            val type = upsell?.documentType ?: DocumentType.DOCUMENT

            // A Download action takes precedence over the kind. Otherwise kind ordinal 1 picks the
            // upgraded-to-plus strings and ordinal 0 the plain ones, and any other ordinal throws.
            unlockTitle = when {
                unlockActions.contains(UnlockAction.Download) -> {
                    dialogResources()?.getString(
                        when (type.ordinal) {
                            // Type ordinals 1 to 3 pick the ebook string, 6 the audiobook string,
                            // and all others the generic title string. The same mapping recurs in
                            // the branches below and in buildSubtitle.
                            1, 2, 3 -> R.string.unlock_and_download_dialog_title_ebook
                            6 -> R.string.unlock_and_download_dialog_title_audiobook
                            else -> R.string.unlock_and_download_dialog_title_title
                        }
                    )
                }

                ld.kind.ordinal == 1 -> {
                    dialogResources()?.getString(
                        when (type.ordinal) {
                            1, 2, 3 -> R.string.unlock_dialog_upgraded_to_plus_ebook
                            6 -> R.string.unlock_dialog_upgraded_to_plus_audiobook
                            else -> R.string.unlock_dialog_upgraded_to_plus_title
                        }
                    )
                }

                ld.kind.ordinal == 0 -> {
                    dialogResources()?.getString(
                        when (type.ordinal) {
                            1, 2, 3 -> R.string.unlock_dialog_title_ebook
                            6 -> R.string.unlock_dialog_title_audiobook
                            else -> R.string.unlock_dialog_title_title
                        }
                    )
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }

            confirmText = dialogResources()?.getString(DocumentTypeLabels.buttonTextForDocType(type))

            // The quota is tried first as RemainingUnlocks and then as AvailableUnlocks. For
            // example, a RemainingUnlocks with count 3 yields the plural subtitle for 3.
            val remainingUnlocks = upsell?.unlockQuota
            if (remainingUnlocks is RemainingUnlocks) {
                subtitle = buildSubtitle(remainingUnlocks.count, type)
                // The base prepare makes the final decision once the texts are set.
                return super.prepare()
            }

            val availableUnlocks = upsell?.unlockQuota
            if (availableUnlocks is AvailableUnlocks) {
                subtitle = buildSubtitle(availableUnlocks.count, type)
                return super.prepare()
            }
        }

        // Reached for ConfirmationFailed, or for an UpsellInfo whose quota is null or of neither
        // type.
        logger.error(null, "UnlockConfirmationDialog", "Unexpected upsell value: $ld")
        return false
    }

    /**
     * The unlock is sent with the actions and source page decoded in prepare.
     */
    override fun onPositiveClick() {
        // Uses the base class scope, unlike the fire-and-forget scopes in the save presenter.
        scope.launch {
            unlockCase.handleRequest(docId, unlockActions, sourcePage)
        }
    }

    /**
     * Cancel and dismiss both only clear the confirmation case; neither unlocks anything.
     */
    override fun onCancel() {
        scope.launch {
            caseToViewConfirmation.onCleared()
        }
    }

    override fun onDismiss() {
        scope.launch {
            caseToViewConfirmation.onCleared()
        }
    }

    override fun getButtonStyle(): CallToActionType {
        return callToActionType
    }

    /**
     * A plain method, not an override, that reports false unconditionally.
     */
    fun isFooterEnabled(): Boolean = false

    /**
     * pages both selects the plural form and fills the format argument. The inner return exits the
     * function directly, and the result is "" only when dialogResources() is null.
     */
    fun buildSubtitle(pages: Int, type: DocumentType): String {
        return dialogResources()?.let { resources ->
            return resources.getQuantityString(
                    when (type.ordinal) {
                        1, 2, 3 -> R.plurals.unlock_alert_subtitle_ebook
                        6 -> R.plurals.unlock_alert_subtitle_audiobook
                        else -> R.plurals.unlock_alert_subtitle_title
                    }, pages, pages)

        } ?: ""
    }
}
