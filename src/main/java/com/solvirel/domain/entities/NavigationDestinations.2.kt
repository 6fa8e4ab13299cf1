package com.solvirel.domain.entities

import java.io.Serializable
import model.DiscoverBundle
import model.DocumentFeedback
import model.DocumentListReferrer
import model.FeedbackSource
import model.UnlockErrorReason

/**
 * Each destination fixes its top-level, modal and back-stack flags through this constructor, so
 * callers can read them without matching on the subtype. Because the class is
 * java.io.Serializable, every property of a subclass must also be serializable, or writing an
 * instance fails at runtime with NotSerializableException.
 */
sealed class NavigationDestinations(
    val isTopLevel: Boolean,
    val isModal: Boolean,
    val backStackPolicy: BackStackPolicy?
) : Serializable {

    data class ArticleByTopic(
        val topicId: String,
        val topicName: String?,
        val mainTopicId: String,
        val mainTopicName: String?,
        val navigationOrigin: ArticleByTopicOrigin,
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    /**
     * A serializable data object gets a generated readResolve, so a deserialized Articles is still
     * the same singleton and equality checks keep working.
     */
    data object Articles : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * The list may be empty and may contain null ids, so consumers must handle both.
     */
    data class BulkRemoveFromFollowingConfirmationDialog(
        val docIds: List<Int?>
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    data object ChatSupport : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object Chatbot : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object CloseGenericDrawer : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data class Collection(
        val collectionId: Int,
        val isCurated: Boolean,
        val referrer: String
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    data object ContactUs : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data class CrosslinkPopupDrawer(
        val docId: Int,
        val isRedirecting: Boolean,
    ) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object CurrentQaServer : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object DataViewer : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * Every DeepLink subclass inherits a null back-stack policy, so code reading backStackPolicy
     * must handle null rather than assume Default.
     */
    sealed class DeepLink : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = null
    )

    data object DeleteAccount : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * savedDocCount is carried separately from docIds and is not derived from it.
     */
    data class DeleteRecentConfirmationDialog(
        val docIds: List<Int?>,
        val savedDocCount: Int
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    data object DevFeatureSettings : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object DeviceStorageSettings : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object DictionaryPage : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object DiscardReviewConfirmationDialog : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * A null bundle is accepted, and equality compares the bundle, so Discover(null) and
     * Discover(someBundle) are different destinations.
     */
    data class Discover(val bundle: DiscoverBundle?) : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * Dismissible messages share the same null back-stack policy as DeepLink.
     */
    sealed class DismissibleMessage : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = null
    )

    data class DocumentFeedbackConfirmation(
        val docId: Int,
        val feedback: DocumentFeedback?,
        val pageViewId: String,
        val analyticsId: String,
        val from: FeedbackSource
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    data object DocumentFeedbackMenuPromo : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data class DocumentImagePage(
        val url: String,
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    data class DocumentList(
        val title: String?,
        val docIds: List<Int?>,
        val referrer: DocumentListReferrer
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    data class DocumentUnlockErrorDialog(
        val reason: UnlockErrorReason
    ) : NavigationDestinations(
            isTopLevel = true,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

}
