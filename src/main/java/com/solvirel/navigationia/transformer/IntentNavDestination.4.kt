package com.solvirel.navigationia.transformer

import android.content.Intent
import android.os.Bundle
import com.solvirel.app.reader0.R
import unnamed.ActivityNavigation
import unnamed.AlertNavigation
import unnamed.BackNavigation
import unnamed.ContentSource
import unnamed.EndOfContentNavigation
import unnamed.EphemeralMessageDuration
import unnamed.EphemeralMessageType
import unnamed.EphemeralNavigation
import unnamed.EventNavigation
import unnamed.FaqNavigation
import unnamed.FinishNavigation
import unnamed.FragmentNavigation
import unnamed.HideViewNavigation
import unnamed.LoadingNavigation
import unnamed.ModalFragmentNavigation
import unnamed.NavigationType
import unnamed.RestartNavigation
import unnamed.WebViewNavigation

/**
 * Each destination pairs a navigation type with optional extras. Unset values stay null, and flags
 * stay 0. Any name given is a fully qualified class name held as a string, so moving or renaming
 * that class is not checked at compile time.
 */
sealed class IntentNavDestination(
    val navigationType: NavigationType,
    val name: String? = null,
    val containerId: Int? = null,
    val bundle: Bundle? = null,
    val flags: Int = 0,
    val requestCode: Int? = null,
    val intent: Intent? = null,
    val enterAnimation: Int? = null,
    val exitAnimation: Int? = null,
) {

    data object HideMiniPlayerV3 : IntentNavDestination(
        HideViewNavigation,
        containerId = R.id.miniPlayerV3,
        exitAnimation = R.anim.fly_out_to_bottom,
    )

    data object HideLoadingSpinner : IntentNavDestination(LoadingNavigation)

    data object HideContributorListDrawer : IntentNavDestination(EventNavigation)

    data object HideQuickViewDrawer : IntentNavDestination(EventNavigation)

    data object HideManageSubscription : IntentNavDestination(EventNavigation)

    data object EndOfReadingEpub : IntentNavDestination(
        EndOfContentNavigation,
        "com.solvirel.presentation.document.EndOfReadingEpubFragment",
    )

    /**
     * Data class equality covers only docId. The bundle is built once from it at construction.
     */
    data class EndOfReadingAudioplayer(val docId: Int) : IntentNavDestination(
        ModalFragmentNavigation,
        "com.solvirel.presentation.document.EndOfReadingBottomSheetFragment",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        },
    )

    data object EndOfPreviewAudioplayer : IntentNavDestination(
        FragmentNavigation(false, 7),
        "com.solvirel.presentation.document.EndOfPreviewNonEpubFragment",
    )

    data object EndOfPreviewOld : IntentNavDestination(
        EndOfContentNavigation,
        "com.solvirel.presentation.document.refactor.EndOfPreviewFragment",
    )

    data object EndOfPreviewEpub : IntentNavDestination(
        EndOfContentNavigation,
        "com.solvirel.presentation.document.EndOfPreviewEpubFragment",
    )

    data class EphemeralMessage(
        val type: EphemeralMessageType,
        val args: List<String>,
        val duration: EphemeralMessageDuration?,
    ) : IntentNavDestination(
        EphemeralNavigation,
        "com.solvirel.presentationia.messages.DefaultEphemeralMessagePresenter",
        bundle = Bundle().apply {
            putString("content", type.name)
            // putStringArrayList takes an ArrayList, so the list is copied into one.
            putStringArrayList("args", ArrayList(args))
            // With no duration, the key is still written, with a null value.
            putString("duration", duration?.name)
        },
    )

    data class EpubReader(val docId: Int) : IntentNavDestination(
        ActivityNavigation,
        "com.solvirel.app.document.EpubReaderActivity",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        },
        requestCode = 1,
    )

    /**
     * Every argument is forwarded unchanged to the base class.
     */
    class EpubSearch(
        navigationType: NavigationType,
        name: String? = null,
        containerId: Int? = null,
        bundle: Bundle? = null,
        flags: Int = 0,
        requestCode: Int? = null,
        intent: Intent? = null,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null,
    ) : IntentNavDestination(
        navigationType,
        name,
        containerId,
        bundle,
        flags,
        requestCode,
        intent,
        enterAnimation,
        exitAnimation,
    ) {
        // Every EpubSearch equals every other one, whatever its constructor arguments, so sets and
        // maps keep at most one of them.
        override fun equals(other: Any?): Boolean = this === other || other is EpubSearch

        // A constant hash is consistent with equals above, because all instances compare equal.
        override fun hashCode(): Int = 0

        // The text is fixed and shows none of the constructor arguments.
        override fun toString(): String = "EpubSearch(searchQuery=null)"
    }

    data class ExplorePage(val themaId: Int, val title: String) : IntentNavDestination(
        FragmentNavigation(true, 6),
        "com.solvirel.presentation.discover.ExploreFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putInt("thema_id", themaId)
        },
    )

    class FAQArticle(val articleId: Long) : IntentNavDestination(
        FaqNavigation,
        bundle = Bundle().apply {
            // The bundle always makes the contact-us button visible, matching withContactUsButton.
            putLong("faq_article_id", articleId)
            putBoolean("faq_contact_us_button_visible", true)
        },
    ) {
        // This is always true, so equality and hashing in practice depend only on articleId.
        val withContactUsButton: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FAQArticle) return false
            return articleId == other.articleId && withContactUsButton == other.withContactUsButton
        }

        // For articleId 2 this gives 1231 (hash of true) + 2 * 31 = 1293.
        override fun hashCode(): Int = withContactUsButton.hashCode() + articleId.hashCode() * 31

        override fun toString(): String =
            "FAQArticle(articleId=$articleId, withContactUsButton=$withContactUsButton)"
    }

    data class FablePlusRemoveSavedAlert(
        val docId: Int,
        val source: ContentSource,
        val pageVariant: String?,
    ) : IntentNavDestination(
        AlertNavigation,
        "com.solvirel.presentationia.fableplus.FablePlusRemoveSavedAlertPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            /**
             * This compiles only because ContentSource is Serializable.
             */
            putSerializable("source", source)
            putString("page_variant", pageVariant)
        },
    )

    data object FablePlusWelcomeModal : IntentNavDestination(
        ModalFragmentNavigation,
        "com.solvirel.presentation.fableplus.FablePlusWelcomeModalFragment",
    )

    data class FableWebView(val url: String) : IntentNavDestination(
        WebViewNavigation,
        bundle = Bundle().apply {
            putString("url", url)
        },
    )

    data object GooglePlayPayment : IntentNavDestination(EventNavigation)

    /**
     * resultCode is kept only on this object and is not passed to the base class.
     */
    data class FinishActivity(val resultCode: Int?) : IntentNavDestination(FinishNavigation)

    data object GlobalRestartApplication : IntentNavDestination(RestartNavigation)

    data object GlobalBackOrUp : IntentNavDestination(BackNavigation)

    data class HeroIssueWithArticlesList(val title: String?, val issueId: Int) : IntentNavDestination(
        FragmentNavigation(true, 6),
        "com.solvirel.presentation.magazines.HeroIssueWithArticleListFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putInt("issue_id", issueId)
        },
    )
}
