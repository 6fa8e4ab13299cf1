/*
 * Handles a tap on an annotation row in one of two ways, chosen by which constructor built the
 * listener. One way checks the user and the document in turn and hands the presenter's listener a
 * payment, restriction, no-access or share action. The other, once the fragment is attached,
 * starts a load on the view model and logs a share event. Both log analytics, and the tapped view
 * itself is ignored.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import android.view.View

import com.solvirel.api.models.Document

import java.util.Locale

class AnnotationClickListener : View.OnClickListener {

    private val mode: Int
    private val document: Document
    private val position: AnnotationData
    private val presenter: LibraryItemModuleHandler

    /**
     * Taking position before document selects mode 1, the view-model path.
     */
    constructor(presenter: LibraryItemModuleHandler, position: AnnotationData, document: Document) {
        this.mode = 1
        this.presenter = presenter
        this.position = position
        this.document = document
    }

    /**
     * Taking document before position selects mode 0, the access-checked path.
     */
    constructor(presenter: LibraryItemModuleHandler, document: Document, position: AnnotationData) {
        this.mode = 0
        this.presenter = presenter
        this.document = document
        this.position = position
    }

    private fun onClick() {
        val documentToShare = document
        val quoteToShare = position
        when (mode) {
            0 -> {
                val userManager = presenter.userManager
                // The dunning check comes first, so a payment prompt wins over every access check.
                if (userManager.isDunning()) {
                    presenter.listener.notifyItemAction(UpdatePaymentAction())
                } else {
                    if (documentToShare.isUgc) {
                        val canReadDocument =
                            presenter.ugcAccessRestrictionManager.canReadDocument(documentToShare.serverId)
                        if (!canReadDocument) {
                            // Each early-return path logs ANNOTATION_TAPPED itself, so every
                            // mode-0 tap logs it exactly once.
                            presenter.listener.notifyItemAction(AccessRestrictedAction(documentToShare, AccountFlowAction.GET_UNLIMITED_UGC))
                            AnalyticsEventHub.logEvent("ANNOTATION_TAPPED")
                            return
                        }
                    }
                    if (documentToShare.isAudioBook && !presenter.userManager.isPmp()) {
                        presenter.listener.notifyItemAction(AccessRestrictedAction(documentToShare, AccountFlowAction.LISTEN_TO_AUDIOBOOK))
                        AnalyticsEventHub.logEvent("ANNOTATION_TAPPED")
                        return
                    }
                    if (documentToShare.hasRestrictions() && documentToShare.restrictions.isAccessLevelNone) {
                        presenter.listener.notifyItemAction(NoAccessAction(documentToShare))
                    } else if (documentToShare.documentType != "unknown_doc_type") {
                        presenter.listener.notifyItemAction(ShareItemAction(
                            Pair<AnnotationData, Document>(quoteToShare, documentToShare)))
                    }
                }
                AnalyticsEventHub.logEvent("ANNOTATION_TAPPED")
            }
            else -> {
                // The load runs only while the fragment is added; the notebook event below is
                // logged either way.
                if (presenter.fragment.isAdded()) {
                    val viewModel = presenter.viewModel
                    val annotationId = quoteToShare.id
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope, null, null,
                        LoadReviewsAction(viewModel, annotationId, null, 19), 3)
                    AnalyticsEventHub.logEventWithParams("SHARE_QUOTE_ACTION_ITEM_SELECTED",
                        AppHelpers3.createParamsMap(
                            "doc_id",
                            documentToShare.serverId,
                            "is_book",
                            documentToShare.isBook
                        )
                    )
                }
                val type: String = AnnotationTypeFormatter.getAnnotationTypeLabel(quoteToShare)
                // Locale.ROOT keeps the lowercased label independent of the device language.
                val locale = Locale.ROOT
                AnalyticsEventHub.logEventWithParams("NOTEBOOK_ANNOTATION_SHARE_TAPPED",
                    AppHelpers3.createParamsMap("type", type.lowercase(locale)))
            }
        }
    }

    override fun onClick(view: View) {
        onClick()
    }
}
