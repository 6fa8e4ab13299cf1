package com.solvirel.navigationia.transformer

import android.content.Intent
import android.os.Bundle
import unnamed.ActivityNavType
import unnamed.CardLayoutType
import unnamed.ContentType6
import unnamed.DialogNavType
import unnamed.DrawerNavType
import unnamed.FeedModuleType
import unnamed.FragmentNavType
import unnamed.InPlaceNavType
import unnamed.LibraryTab
import unnamed.MessageNavType
import unnamed.NamedItem
import unnamed.NavigationSource
import unnamed.SavePromptSource
import unnamed.TabNavType

/**
 * The bundle is built once, when each destination is constructed. Data-class equality and hashing
 * cover only the subclass constructor parameters, which decide everything passed to this
 * constructor.
 */
sealed class IntentNavDestination(
    val flow: Any,
    val target: String? = null,
    private val bundle: Bundle? = null,
    val flags: Int = 0,
) {

    data object PromoDrawer : IntentNavDestination(
        flow = DrawerNavType,
        target = "com.solvirel.presentation.modules.PromoDrawerFragment",
    )

    data class PublisherPage(
        val publicationId: Int,
        val publicationName: String,
    ) : IntentNavDestination(
        flow = FragmentNavType(true, 6),
        target = "com.solvirel.presentation.library.PublicationFragment",
        bundle = Bundle().apply {
            putInt("follow_id", publicationId)
            putString("publication_name", publicationName)
        }
    )

    /**
     * Not a data class, so two instances with the same fields are still unequal.
     */
    class QuickViewDrawer(
        val documentId: Int,
        val origin: NamedItem,
        val mode: CardLayoutType,
        val enabled: Boolean,
        val label: String,
        val detail: String,
    ) : IntentNavDestination(flow = InPlaceNavType)

    data object ReaderLoadingFailureDialog : IntentNavDestination(
        flow = DialogNavType,
        target = "com.solvirel.presentationia.dialogs.reader.ReaderLoadingFailureDialogPresenter",
    )

    data class ReferencePage(
        val pageNum: Int,
        val source: NavigationSource,
    ) : IntentNavDestination(flow = InPlaceNavType)

    data class RemoveDownloadConfirmationDialog(
        val docId: Int,
    ) : IntentNavDestination(
        flow = DialogNavType,
        target = "com.solvirel.presentationia.reader.RemoveDownloadConfirmationDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        }
    )

    data class RemoveFromLibraryConfirmationDialog(
        val docId: Int,
        val source: FeedModuleType,
        val pageVariant: String?,
    ) : IntentNavDestination(
        flow = DialogNavType,
        target = "com.solvirel.presentationia.dialogs.library.RemoveFromLibraryConfirmationPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putSerializable("source", source)
            // A null pageVariant still stores the key, with a null value.
            putString("page_variant", pageVariant)
        }
    )

    data class RemoveReviewConfirmationDialog(
        val docId: Int,
    ) : IntentNavDestination(
        flow = DialogNavType,
        target = "com.solvirel.presentationia.reader.RemoveReviewConfirmationDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        }
    )

    data object RenewSubscription : IntentNavDestination(
        flow = ActivityNavType,
        target = "com.solvirel.app.account.UpdateSubscriptionActivity",
        bundle = Bundle().apply {
            putBoolean("renew_clean_nav", true)
        }
    )

    data class RestartPreviewDialog(
        val docId: Int,
    ) : IntentNavDestination(
        flow = DialogNavType,
        target = "com.solvirel.presentationia.dialogs.audio.AudioRestartPreviewDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        }
    )

    data class RestorePosition(
        val position: Int,
        val source: NavigationSource,
    ) : IntentNavDestination(flow = InPlaceNavType)

    data class ReviewDocumentForm(
        val docId: Int?,
    ) : IntentNavDestination(
        flow = ActivityNavType,
        target = "com.solvirel.app.document.ReviewDocumentFormActivity",
        bundle = Bundle().apply {
            // Throws a NullPointerException while the destination is constructed if docId is null,
            // so callers must pass a non-null id despite the nullable type.
            putInt("doc_id", docId!!)
        }
    )

    data class SaveDocumentPrompt(
        val docId: Int,
        val docType: ContentType6,
        val source: SavePromptSource = SavePromptSource.EPUB_READER,
    ) : IntentNavDestination(
        flow = MessageNavType,
        target = "com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("document_type", docType.solvirelTypeString)
            // The prompt source defaults to the EPUB reader.
            putString("save_prompt_source", source.name)
        }
    )

    data class SaveReminderDialog(
        val docId: Int,
    ) : IntentNavDestination(
        flow = DialogNavType,
        target = "com.solvirel.presentationia.reader.SaveReminderDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        }
    )

    data class SavedTab(
        val tab: LibraryTab,
        val navBundle: Bundle?,
    ) : IntentNavDestination(
        flow = TabNavType,
        target = "com.solvirel.app.library.LibraryFragmentPager",
        bundle = Bundle().apply {
            putSerializable("tab", tab)
            // Merged after "tab", so a "tab" key inside navBundle replaces the one written above.
            navBundle?.let { putAll(it) }

            // Written last so it always wins over any "ARG_SELECTED_TAB" that navBundle carries.
            putString("ARG_SELECTED_TAB", "LIBRARY")
        }
    )

    data class SolvirelCancelSubscriptionWebView(
        val authUrl: String,
        val authPostData: String,
        val cancelSubscriptionUrl: String,
        val authUserName: String? = null,
        val authPassword: String? = null,
    ) : IntentNavDestination(
        flow = FragmentNavType(false, 7),
        target = "com.solvirel.presentation.account.CancellPaymentWebViewFragment",
        bundle = Bundle().apply {
            // Both payment web-view destinations use the same key layout. Only the page URL under
            // "page_url" and the target fragment differ.
            putString("auth_url", authUrl)
            putString("auth_post_data", authPostData)
            putString("page_url", cancelSubscriptionUrl)
            // Null credentials are stored as keys with null values, not left out.
            putString("auth_username", authUserName)
            putString("auth_password", authPassword)
        },
    )

    data class SolvirelUpdatePaymentNew(
        val authUrl: String,
        val authPostData: String,
        val updatePaymentUrl: String,
        val authUserName: String? = null,
        val authPassword: String? = null,
    ) : IntentNavDestination(
        flow = FragmentNavType(false, 7),
        target = "com.solvirel.presentation.account.UpdatePaymentWebViewFragment",
        bundle = Bundle().apply {
            putString("auth_url", authUrl)
            putString("auth_post_data", authPostData)
            putString("page_url", updatePaymentUrl)
            putString("auth_username", authUserName)
            putString("auth_password", authPassword)
        },
    )

    data class SearchResultsTab(
        val tabName: String?,
    ) : IntentNavDestination(
        flow = ActivityNavType,
        target = "com.solvirel.app.search.SearchActivity",
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
        bundle = Bundle().apply {
            putString("ARG_SELECTED_TAB", "BROWSE")
            // A null tabName still stores the key, with a null value.
            putString("selected_search_results_tab", tabName)
        }
    )
}
