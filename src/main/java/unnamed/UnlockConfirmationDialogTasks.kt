/*
 * Drives the unlock confirmation dialog's buttons through the presenter. unlockFlow logs the
 * click, asks the unlock use case to unlock the document with the presenter's unlock actions, then
 * shows a toast for the outcome and dismisses the dialog. logClose and logCancel only log
 * analytics events that share the same modal fields and differ in type and cta.
 */
package unnamed

import android.widget.Toast
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.reader.UnlockConfirmationDialogPresenter

class UnlockConfirmationDialogTasks(private val presenter: UnlockConfirmationDialogPresenter) {

    suspend fun unlockFlow() {
        val actions = presenter.unlockActions

        // The CTA value depends only on whether DownloadStatus is among the actions; for example,
        // [DownloadStatus] logs CLICK_CTA_UNLOCK_DOWNLOAD.
        val case = if (actions.contains(UnlockAction.DownloadStatus)) AnalyticsAction.CLICK_CTA_UNLOCK_DOWNLOAD
                   else AnalyticsAction.CLICK_CTA_UNLOCK

        // The click is logged before the unlock attempt, so it is recorded whatever the outcome.
        presenter.caseToLogEvent
            .callSuspend(
                AnalyticsEvent(
                    "MODAL_ACTION",
                    mapOf(
                        "action" to "click",
                        "modal_type" to "unlock_title",
                        "page" to presenter.sourcePage.value,
                        "doc_id" to presenter.docId(),
                        "type" to "premium_credits",
                        "cta" to case.value
                    )
                )
            )

        // The unlock result picks the toast text below.
        val unlock =
            presenter.caseToUnlockDocument.callSuspend(
                ForDocument(
                    presenter.docId(),
                    null,
                    false,
                    presenter.unlockActions
                )
            )

        val message = when (unlock) {
            is UnlockSuccess -> {
                R.string.content_unlocked
            }
            UnlockError -> {
                R.string.general_error_dialog_header
            }
            UnlockRetry -> {
                R.string.content_unlocked_error_try_again
            }
            // This case logs, closes this dialog and returns early, so no toast is shown.
            UnlockAlreadyShowing -> {
                presenter.logger.log(null, "UnlockConfirmationDialog", "Unlock confirmation shown while already showing. Closing this one")
                presenter.dialog?.dismiss()

                return
            }
        }

        // When the fragment has no activity the toast is skipped, but the dialog is still
        // dismissed.
        presenter.fragment.activity?.let { activity ->
            Toast.makeText(
                activity,
                message,
                Toast.LENGTH_LONG
            ).show()
        }

        presenter.dialog?.dismiss()
    }

    /**
     * Same fields as the unlock click; only type and cta mark this as a close.
     */
    suspend fun logClose() {
        presenter.caseToLogEvent.callSuspend(
            AnalyticsEvent(
                "MODAL_ACTION",
                mapOf(
                    "action" to "click",
                    "modal_type" to "unlock_title",
                    "page" to presenter.sourcePage.value,
                    "doc_id" to presenter.docId(),
                    "type" to "close",
                    "cta" to "close_modal"
                )
            )
        )
    }

    /**
     * Keeps the premium_credits type of the unlock click, with a cancel CTA.
     */
    suspend fun logCancel() {
        presenter.caseToLogEvent.callSuspend(
            AnalyticsEvent(
                "MODAL_ACTION",
                mapOf(
                    "action" to "click",
                    "modal_type" to "unlock_title",
                    "page" to presenter.sourcePage.value,
                    "doc_id" to presenter.docId(),
                    "type" to "premium_credits",
                    "cta" to "cancel_unlock"
                )
            )
        )
    }
}
