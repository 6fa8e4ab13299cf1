package com.solvirel.domain.entities

import java.io.Serializable
import models.BuildType
import models.ModuleType
import models.NotificationType
import models.QuickViewSource
import models.ReaderType
import models.Reason
import models.Referrer
import models.RemoveFromLibrarySource
import models.SourceBrand

/**
 * Each subclass fixes its own flags, and they never take part in equality; subclasses with
 * arguments compare only by their constructor properties. Because the class is sealed, adding a
 * subclass breaks compilation of every exhaustive when over it until the new case is handled. Any
 * property added to a subclass must itself be serializable, or writing the destination throws
 * NotSerializableException.
 */
sealed class NavigationDestinations(
    val isTopLevel: Boolean,
    val isModal: Boolean,
    val backStackPolicy: BackStackPolicy
) : Serializable {
    /**
     * OnboardingGetStarted is the only destination in this file with BackStackPolicy.Clear. A
     * plain object compares by identity, so a second instance (for example one made by
     * deserialization) is not == to the singleton. The data objects below compare equal to any
     * instance of their type.
     */
    object OnboardingGetStarted : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Clear
    )

    object OnboardingPreJoin : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    object TwoStepLogin : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    object TempForgotPasswordHandler : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    object Search : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        BackStackPolicy.Default
    )

    class SearchResults(val bookList: BookList) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        /**
         * This gives the same value equality a data class would. A property used in hashCode must
         * also be checked here, or two equal destinations could hash differently.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResults) return false

            if (bookList != other.bookList) return false

            return true
        }

        override fun hashCode(): Int {
            return bookList.hashCode()
        }

        override fun toString(): String {
            return "SearchResults(bookList=$bookList)"
        }
    }

    object InfoForm : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    object MagazinePaywall : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    object AddEmail : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    class ProfileSearch(val query: String?) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileSearch) return false

            if (query != other.query) return false

            return true
        }

        /**
         * query may be null, and Kotlin's Any?.hashCode() returns 0 for null, so
         * ProfileSearch(null) hashes to 0 without an explicit check.
         */
        override fun hashCode(): Int {
            return query.hashCode()
        }

        override fun toString(): String {
            return "ProfileSearch(query=$query)"
        }
    }

    data object NotificationCenter : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object NotificationsSettings : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    class ProgressOutOfBoundsDialog(
        val docId: Int,
        val docTitle: String,
        val readerType: ReaderType,
        val reason: Reason,
        val documentAvailableDateSeconds: Int
    ) : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgressOutOfBoundsDialog) return false

            if (docId != other.docId) return false
            if (docTitle != other.docTitle) return false
            if (readerType != other.readerType) return false
            if (reason != other.reason) return false
            if (documentAvailableDateSeconds != other.documentAvailableDateSeconds) return false

            return true
        }

        /**
         * This is the same 31-based combination a data class uses. Intermediate products may
         * overflow and wrap silently, which is harmless for a hash.
         */
        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + docTitle.hashCode()
            result = 31 * result + readerType.hashCode()
            result = 31 * result + reason.hashCode()
            result = 31 * result + documentAvailableDateSeconds.hashCode()
            return result
        }

        override fun toString(): String {
            return "ProgressOutOfBoundsDialog(docId=$docId, docTitle=$docTitle, readerType=$readerType, reason=$reason, documentAvailableDateSeconds=$documentAvailableDateSeconds)"
        }
    }

    data object PromoDrawer : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    class QuickViewDrawer(
        val docId: Int,
        val source: QuickViewSource,
        val moduleType: ModuleType,
        val canSubmitFeedback: Boolean,
        val pageViewId: String?,
        val analyticsId: String?
    ) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuickViewDrawer) return false

            if (docId != other.docId) return false
            if (source != other.source) return false
            if (moduleType != other.moduleType) return false
            if (canSubmitFeedback != other.canSubmitFeedback) return false
            if (pageViewId != other.pageViewId) return false
            if (analyticsId != other.analyticsId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + source.hashCode()
            result = 31 * result + moduleType.hashCode()
            result = 31 * result + canSubmitFeedback.hashCode()
            // A null id adds 0 here, and equals treats two nulls as equal, so the two stay
            // consistent.
            result = 31 * result + (pageViewId?.hashCode() ?: 0)
            result = 31 * result + (analyticsId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "QuickViewDrawer(docId=$docId, source=$source, moduleType=$moduleType, canSubmitFeedback=$canSubmitFeedback, pageViewId=$pageViewId, analyticsId=$analyticsId)"
        }
    }

    data object ReaderLoadingFailureDialog : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    class RemoveDownloadConfirmationDialog(val docId: Int) : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveDownloadConfirmationDialog) return false

            if (docId != other.docId) return false

            return true
        }

        override fun hashCode(): Int {
            // Int.hashCode() is the value itself, so docId 42 hashes to 42.
            return docId.hashCode()
        }

        override fun toString(): String {
            return "RemoveDownloadConfirmationDialog(docId=$docId)"
        }
    }

    class RemoveFromLibraryConfirmationDialog(
        val docId: Int,
        val source: RemoveFromLibrarySource,
        val pageVariant: String?
    ) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveFromLibraryConfirmationDialog) return false

            if (docId != other.docId) return false
            if (source != other.source) return false
            if (pageVariant != other.pageVariant) return false

            return true
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + source.hashCode()
            result = 31 * result + (pageVariant?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RemoveFromLibraryConfirmationDialog(docId=$docId, source=$source, pageVariant=$pageVariant)"
        }
    }

    class RemoveReviewConfirmationDialog(val docId: Int) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveReviewConfirmationDialog) return false

            if (docId != other.docId) return false

            return true
        }

        override fun hashCode(): Int {
            return docId.hashCode()
        }

        override fun toString(): String {
            return "RemoveReviewConfirmationDialog(docId=$docId)"
        }
    }

    data object RestartApplication : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    class PrivacyPolicyNotification(val notificationType: NotificationType) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrivacyPolicyNotification) return false

            if (notificationType != other.notificationType) return false

            return true
        }

        override fun hashCode(): Int {
            return notificationType.hashCode()
        }

        override fun toString(): String {
            return "PrivacyPolicyNotification(notificationType=$notificationType)"
        }
    }

    data object PrivacyPolicyNotificationOptInError : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    class OutOfStoragePage(val action: OutOfStorageAction, val docId: Int) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OutOfStoragePage) return false

            if (action != other.action) return false
            if (docId != other.docId) return false

            return true
        }

        override fun hashCode(): Int {
            // The order of terms matters: swapping them changes the hash without changing
            // equality.
            var result = action.hashCode()
            result = 31 * result + docId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OutOfStoragePage(action=$action, docId=$docId)"
        }

        /**
         * Java serialization writes enum constants by name. Reordering them is harmless, but
         * renaming one breaks reading destinations serialized under the old name.
         */
        enum class OutOfStorageAction {
            OPEN_DOCUMENT, DOWNLOAD_DOCUMENT, DOWNLOAD_DICTIONARY
        }
    }

    class PremiumApp(
        val deepLink: String,
        val sourceBrand: SourceBrand,
        val buildType: BuildType,
        val referrer: Referrer
    ) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PremiumApp) return false

            if (deepLink != other.deepLink) return false
            if (sourceBrand != other.sourceBrand) return false
            if (buildType != other.buildType) return false
            if (referrer != other.referrer) return false

            return true
        }

        override fun hashCode(): Int {
            var result = deepLink.hashCode()
            result = 31 * result + sourceBrand.hashCode()
            result = 31 * result + buildType.hashCode()
            result = 31 * result + referrer.hashCode()
            return result
        }

        override fun toString(): String {
            return "PremiumApp(deepLink=$deepLink, sourceBrand=$sourceBrand, buildType=$buildType, referrer=$referrer)"
        }
    }

    class PublisherPage(
        val publicationId: Int,
        val publicationName: String
    ) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PublisherPage) return false

            if (publicationId != other.publicationId) return false
            if (publicationName != other.publicationName) return false

            return true
        }

        override fun hashCode(): Int {
            // Worked example: publicationId 3 with publicationName "a" (hash 97) gives 31 * 3 + 97
            // = 190.
            var result = publicationId.hashCode()
            result = 31 * result + publicationName.hashCode()
            return result
        }

        override fun toString(): String {
            return "PublisherPage(publicationId=$publicationId, publicationName=$publicationName)"
        }
    }

    data object RemoteFeatureFlagSettings : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object OpenSourceLicenses : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object RenewSubscription : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    data object PrivacySettings : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )
}
