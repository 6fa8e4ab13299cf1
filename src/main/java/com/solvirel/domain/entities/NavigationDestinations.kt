/*
 * Declares the closed set of destinations the app can be sent to: each one is a value that carries
 * its own arguments and fixes the flags of the base constructor. Most cases are data classes or
 * data objects. A group of plain classes write equals, hashCode and toString by hand with the same
 * field-by-field results, and a few are plain objects that keep identity equality. No destination
 * declared here sets isModal, isFullScreen or isSingleTop to true. Back-stack policies used here
 * are Default, Restricted with Plan values, PlanGated with SourceBrand values, Clear for one
 * object, and null for the DeepLink and DismissibleMessage groups. Several imports alias one type:
 * ReferrerType is used as DocumentListReferrer, Referrer and ListReferrer; FeedModuleType as
 * RemoveFromLibrarySource and ContentSource; Bundle as DiscoverBundle and BundleArgs; and Plan is
 * SubscriptionTier.
 */
package com.solvirel.domain.entities

import java.io.Serializable
import android.os.Bundle as DiscoverBundle
import unnamed.FeedbackType as DocumentFeedback
import unnamed.ReferrerType as DocumentListReferrer
import unnamed.CarouselMode as FeedbackSource
import unnamed.SubscriptionTier as Plan
import unnamed.PlayerSettingsSource as PlayerSource
import unnamed.UnlockIneligibleReason
import com.solvirel.app.features.IDevFeature.BuildType
import android.os.Bundle as BundleArgs
import unnamed.DocumentType as DocType
import unnamed.SaveDocumentPromptSource as DocumentSource
import unnamed.CardLayoutType as ModuleType
import unnamed.PrivacyNotificationType
import unnamed.NamedItem as QuickViewSource
import unnamed.ReaderType
import unnamed.ProgressOutOfBoundsReason as Reason
import unnamed.ReferrerType as Referrer
import unnamed.FeedModuleType as RemoveFromLibrarySource
import unnamed.LibraryTab as SavedTab
import models.SourceBrand
import unnamed.SubscriptionTier
import unnamed.Length as EphemeralDuration
import unnamed.ReferrerType as ListReferrer
import unnamed.PaymentEvent as MessageContent
import unnamed.NavigationSource as PageSource
import unnamed.AccountFlowAction
import unnamed.AccountFlowPage
import com.solvirel.api.models.Annotation.AnnotationType2
import unnamed.AppScreen
import unnamed.FeedModuleType as ContentSource
import unnamed.ContentType
import unnamed.ContributionType
import unnamed.DocumentFilter
import unnamed.FollowedItemType
import unnamed.HistoryBackMode
import unnamed.ManageSubscriptionViewState
import unnamed.PreviewType
import unnamed.TabKey
import unnamed.UnlockAction
import unnamed.ViewSource

/**
 * Every destination must pick a backStackPolicy because it has no default, while isTopLevel and
 * isFullScreen default to false. Since the base is Serializable, every constructor property of a
 * subclass must also be serializable, or serialization fails at runtime with
 * NotSerializableException.
 *
 * Each destination fixes its top-level, modal and back-stack flags through this constructor, so
 * callers can read them without matching on the subtype. Because the class is
 * java.io.Serializable, every property of a subclass must also be serializable, or writing an
 * instance fails at runtime with NotSerializableException.
 *
 * Serializable destinations the app can navigate to, each with its back stack policy.
 *
 * Each subclass fixes its own flags, and they never take part in equality; subclasses with
 * arguments compare only by their constructor properties. Because the class is sealed, adding a
 * subclass breaks compilation of every exhaustive when over it until the new case is handled. Any
 * property added to a subclass must itself be serializable, or writing the destination throws
 * NotSerializableException.
 *
 * Every destination must choose a back-stack policy, while isTopLevel and isModal default to
 * false. Because the base class is Serializable, each property of a subclass must be serializable
 * as well.
 */
sealed class NavigationDestinations(
    val isTopLevel: Boolean = false,
    val isModal: Boolean = false,
    val backStackPolicy: BackStackPolicy?,
    val isFullScreen: Boolean = false,
    val isSingleTop: Boolean = false,
) : Serializable {
    /**
     * Restricted takes a list of Plan values. Every audio entry from here down to
     * AudioWifiStreamingAlertModal uses the same single-PREMIUM list, except
     * AudioWifiDownloadAlertModal, which uses Default. offset is nullable, so a caller with no
     * position passes null, and the generated equals treats null and 0 as different offsets.
     */
    data class AudioErrorModal(
        val docId: Int,
        val referrer: String,
        val offset: Int?,
        val shouldAutoplay: Boolean
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * As a data object it has one instance, its toString is just its name, and its generated
     * equals checks only the type, so any AudioOptionsMenu value compares equal to another.
     */
    data object AudioOptionsMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * Each destination builds its own listOf(Plan.PREMIUM), so these policy lists are equal by
     * content but are separate instances; compare them with == and never with ===.
     */
    data object AudioPlaybackSpeedMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * All six properties take part in the generated equals, so two requests that differ only in
     * shouldAutoplay are different destinations. documentType is a plain String here, while
     * AudioShareCard carries a DocType.
     */
    data class AudioPlayer3(
        val docId: Int,
        val referrer: String,
        val startOffset: Int?,
        val shouldAutoplay: Boolean,
        val isAudiobook: Boolean,
        val documentType: String
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * Of the audio entries above AudiobookPreferences, this is the only one with isTopLevel true,
     * and it keeps the same Restricted PREMIUM policy as its neighbours.
     */
    data class AudioPlayerExitDialog(
        val docId: Int,
        val type: String
    ) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * source has the type PlayerSettingsSource under the PlayerSource alias. Because the base is
     * Serializable, that type must be serializable for this destination to be written.
     */
    data class AudioPlayerSettings(
        val source: PlayerSource
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data object AudioSkipIntervalMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    data object AudioSleepTimerMenu :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * Unlike the streaming alert below, this alert uses Default rather than Restricted and has no
     * offset. It also carries savedLibrarySource, stored as a String and not checked here.
     */
    data class AudioWifiDownloadAlertModal(
        val docId: Int,
        val referrer: String,
        val savedLibrarySource: String
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    /**
     * All three properties are compared, so the same document and referrer with offset null and
     * with offset 0 give two unequal destinations.
     */
    data class AudioWifiStreamingAlertModal(
        val docId: Int,
        val referrer: String,
        val offset: Int?
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM)))

    /**
     * downloadSize is a String, so nothing here parses or checks it. docIds keeps order and
     * duplicates, and list equality depends on both: listOf(1, 2) and listOf(2, 1) make unequal
     * notifications.
     */
    data class AudiobookMigrationNotification(
        val downloadSize: String,
        val docIds: List<Int>
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    data object AudiobookPreferences :
        NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)

    /**
     * authUrl and authPostData are required, while the user name and password may be null but must
     * still be passed because they have no defaults. SolvirelUpdatePayment,
     * SolvirelCancelSubscription and WebViewOnboarding repeat this five-field shape with a
     * different target URL; the last two default the credentials to null.
     */
    data class AuthenticatedWebpage(
        val authUrl: String,
        val authPostData: String,
        val webpageUrl: String,
        val authUserName: String?,
        val authPassword: String?
    ) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)

    /**
     * Uses the same Restricted single-PREMIUM list as the audio menus, unlike the Default policy
     * of almost every other argument-free object here.
     */
    data object AutoplaySettingsSheet : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Restricted(listOf(Plan.PREMIUM))
    )

    /**
     * The id is stored as given. AccountFlow also has a userIdToBlock, but there it is nullable
     * with a null default.
     */
    data class BlockUserConfirmDialog(
        val userIdToBlock: Int
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    /**
     * pageNumber is the only property with a default: -1 when the caller leaves it out. The other
     * four must always be given, and all five take part in equality.
     */
    data class BookPage(
        val docId: Int,
        val isDirectReading: Boolean,
        val isFromReader: Boolean,
        val referrer: String,
        val pageNumber: Int = -1
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    /**
     * Both ids are required while both names may be null. Passing isTopLevel = false and isModal =
     * false explicitly has the same effect as leaving them to their defaults. navigationOrigin
     * must be serializable along with the rest.
     */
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
     * Top-level and argument-free, so every Articles value is the same single instance.
     */
    data object Articles : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * The list type allows null elements, so code reading docIds has to deal with them. Equality
     * compares the lists element by element, nulls included.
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

    /**
     * Carries no arguments. Like the Hide objects further down, it is sent as a destination even
     * though it opens nothing new.
     */
    data object CloseGenericDrawer : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * isCurated and referrer are part of the generated equals, so the same collectionId reached
     * from two referrers gives two unequal destinations.
     */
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

    /**
     * The trailing comma after isRedirecting is allowed by Kotlin and changes nothing.
     */
    data class CrosslinkPopupDrawer(
        val docId: Int,
        val isRedirecting: Boolean,
    ) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * CurrentQaServer and DataViewer below are argument-free top-level objects with the Default
     * policy.
     */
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
     * Sealed nested base whose constructor takes nothing. Every DeepLink subclass therefore
     * inherits isTopLevel and isModal false and a null backStackPolicy, and cannot change them.
     * Code reading backStackPolicy must handle null for every DeepLink.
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
     * savedDocCount is passed separately from docIds, and nothing here ties it to docIds.size. For
     * example, three entries with savedDocCount 1 is an accepted value. docIds may hold nulls, as
     * in the bulk-remove dialog.
     */
    data class DeleteRecentConfirmationDialog(
        val docIds: List<Int?>,
        val savedDocCount: Int
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    /**
     * One of the top-level, argument-free settings objects; DeviceStorageSettings below is not
     * top-level.
     */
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
     * bundle may be null. Its type is android.os.Bundle under the DiscoverBundle alias, the same
     * type SearchOld, Saved, Home, TopCharts and TopLevelSettings use under BundleArgs.
     */
    data class Discover(val bundle: DiscoverBundle?) : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    )

    /**
     * Like DeepLink, this group takes no constructor arguments, so every subclass has a null
     * backStackPolicy and false top-level and modal flags.
     */
    sealed class DismissibleMessage : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = null
    )

    /**
     * feedback is nullable while the ids are required. from has the type CarouselMode under the
     * FeedbackSource alias, and all five fields decide equality.
     */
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

    /**
     * The four Int edges are stored as given; nothing here checks that left is at most right or
     * top at most bottom. Equality compares url and all four edges.
     */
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

    /**
     * title and the list's elements may be null. referrer has the type ReferrerType, here named
     * DocumentListReferrer.
     */
    data class DocumentList(
        val title: String?,
        val docIds: List<Int?>,
        val referrer: DocumentListReferrer
    ) : NavigationDestinations(
            isTopLevel = false,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    /**
     * Top-level with a single reason value; two dialogs are equal exactly when their reasons are
     * equal.
     */
    data class DocumentUnlockErrorDialog(
        val reason: UnlockIneligibleReason
    ) : NavigationDestinations(
            isTopLevel = true,
            isModal = false,
            backStackPolicy = BackStackPolicy.Default
        )

    /**
     * Same four fields as PremiumApp further down. This one is a data class and PremiumApp writes
     * its members by hand. Each equals checks its own type, so a DocumentsApp and a PremiumApp
     * with equal fields are never equal.
     */
    data class DocumentsApp(
        val deepLink: String,
        val sourceBrand: SourceBrand,
        val buildType: BuildType,
        val referrer: Referrer,
    ) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * Omits isModal, so it takes the default false, the same as the explicit false used elsewhere.
     */
    data object DownloadSettings : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * Unlike DocumentList, docIds here cannot hold null elements, and both title and description
     * may be null.
     */
    data class EditorialList(
        val title: String?,
        val description: String?,
        val docIds: List<Int>,
        val referrer: ListReferrer,
    ) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * The end-of-preview and end-of-reading entries from here down are all top-level with Default.
     * Only EndOfReadingAudioplayer carries an argument.
     */
    data object EndOfPreviewAudioplayer : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )
    data object EndOfPreviewEpub : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    data object EndOfPreviewOld : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * The only end-of-reading or end-of-preview destination with a docId, so equality depends on
     * that id alone.
     */
    data class EndOfReadingAudioplayer(val docId: Int) : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    data object EndOfReadingEpub : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * args defaults to an empty list and duration to SHORT. args is a List<Any>, so each element
     * must itself be serializable for the message to be written, and equality compares args
     * element by element. content has the type PaymentEvent under the MessageContent alias.
     */
    data class EphemeralMessage(
        val content: MessageContent,
        val args: List<Any> = emptyList(),
        val duration: EphemeralDuration = EphemeralDuration.SHORT,
    ) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * Sealed group whose constructor takes nothing, so every nested page request is top-level with
     * PlanGated. PlanGated takes a list of SourceBrand values, unlike Restricted, which takes Plan
     * values.
     */
    sealed class EpubDocPage : NavigationDestinations(
        isTopLevel = true,
        backStackPolicy = BackStackPolicy.PlanGated(listOf(SourceBrand.PREMIUM)),
    ) {
        // The only page request with shouldRegisterHistory. Like every request in this group it
        // also carries a source of type NavigationSource, which takes part in equality.
        data class PageBlock(
            val block: Int,
            val shouldRegisterHistory: Boolean,
            val source: PageSource,
        ) : EpubDocPage()

        // chapterIndex is stored without a range check; only the receiver of the request can tell
        // whether it exists.
        data class Chapter(val chapterIndex: Int, val source: PageSource) : EpubDocPage()

        // CharacterOffset and RestoreHistoryPosition both hold an Int offset and a source, but
        // they are different types, so they never compare equal even with the same numbers.
        data class CharacterOffset(val offset: Int, val source: PageSource) : EpubDocPage()

        data class ReferencePage(val pageNum: Int, val source: PageSource) : EpubDocPage()

        // NextPage and PreviousPage hold only a source, so two NextPage requests with the same
        // source are equal.
        data class NextPage(val source: PageSource) : EpubDocPage()

        data class PreviousPage(val source: PageSource) : EpubDocPage()

        data class RestoreHistoryPosition(
            val charOffset: Int,
            val source: PageSource,
        ) : EpubDocPage()
    }

    /**
     * Shares the PlanGated SourceBrand.PREMIUM policy of the EpubDocPage group, but is not
     * top-level.
     */
    data class EpubReader(val docId: Int) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.PlanGated(listOf(SourceBrand.PREMIUM)),
    )

    /**
     * searchQuery may be null, and EpubSearch(null) is a distinct value from any non-null query.
     */
    data class EpubSearch(val searchQuery: String?) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.PlanGated(listOf(SourceBrand.PREMIUM)),
    )

    /**
     * themaId and title are both compared. The id is passed through as it stands.
     */
    data class ExplorePage(val themaId: Int, val title: String) : NavigationDestinations(
        backStackPolicy = BackStackPolicy.Default,
    )

    /**
     * The only destination here with BackStackPolicy.Clear. As a plain object rather than a data
     * object, it keeps Any's identity equals and default toString, like the other plain objects in
     * this class, so an instance read back from a stream is a separate object.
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

    /**
     * The third argument is positional after two named ones; Kotlin allows this because it sits in
     * backStackPolicy's own position, so it sets backStackPolicy to Default.
     */
    object Search : NavigationDestinations(
        isTopLevel = true,
        isModal = false,
        BackStackPolicy.Default
    )

    /**
     * A plain class with hand-written members that give the same equals, hashCode and toString a
     * data class would for bookList alone, but with no copy or component functions.
     */
    class SearchResults(val bookList: BookList) : NavigationDestinations(
        isTopLevel = false,
        isModal = false,
        backStackPolicy = BackStackPolicy.Default
    ) {
        /**
         * Checks identity, then type, then bookList. The base flags are never compared, which
         * matches how the data-class destinations behave.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResults) return false

            if (bookList != other.bookList) return false

            return true
        }

        /**
         * Returns bookList's own hash, so BookList's hashCode must agree with its equals for
         * SearchResults to work as a map key or set element.
         */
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

    /**
     * query may be null; the hand-written members below treat null like any other value.
     */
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
         * Kotlin's hashCode on a null receiver returns 0, so ProfileSearch(null) hashes to 0, and
         * ProfileSearch("a") hashes to 97, the hash of "a".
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

    /**
     * Top-level dialog with five required properties. reason has the type
     * ProgressOutOfBoundsReason under the Reason alias, and documentAvailableDateSeconds is stored
     * as an Int.
     */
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
        /**
         * Compares the five fields in declaration order and returns false at the first mismatch,
         * so every field must match for two dialogs to be equal.
         */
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
         * Folds the fields with the usual multiplier of 31, starting from docId, whose hash is its
         * own value. For docId 1, the result is 1, then 31 + docTitle's hash, and so on; Int
         * arithmetic wraps on overflow. Any field added to equals must be added here too.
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

    /**
     * pageViewId and analyticsId may be null, while docId, source, moduleType and
     * canSubmitFeedback are required. source has the type NamedItem under the QuickViewSource
     * alias, and moduleType is CardLayoutType under ModuleType.
     */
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

        /**
         * Null ids contribute 0. A Boolean hashes to 1231 when true and 1237 when false on the
         * JVM, so flipping canSubmitFeedback alone changes the result.
         */
        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + source.hashCode()
            result = 31 * result + moduleType.hashCode()
            result = 31 * result + canSubmitFeedback.hashCode()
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

    /**
     * Top-level, unlike RemoveReviewConfirmationDialog, which has the same single docId field.
     */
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

        /**
         * An Int hashes to its own value, so docId 42 gives 42.
         */
        override fun hashCode(): Int {
            return docId.hashCode()
        }

        override fun toString(): String {
            return "RemoveDownloadConfirmationDialog(docId=$docId)"
        }
    }

    /**
     * pageVariant may be null. FablePlusRemoveSavedAlert further down has the same three field
     * types, but it is a different class, so the two never compare equal.
     */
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

        /**
         * Example: docId 7 with source hash s and pageVariant null gives 31 * (217 + s) + 0, where
         * 217 is 31 * 7.
         */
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

    /**
     * notificationType alone decides equality and the hash.
     */
    class PrivacyPolicyNotification(val notificationType: PrivacyNotificationType) : NavigationDestinations(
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

    /**
     * Pairs an action from the nested enum with a docId; both decide equality.
     */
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

        /**
         * An enum's hashCode is Object's identity hash, so the result can differ between runs for
         * equal values and must not be stored or compared across processes.
         */
        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + docId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OutOfStoragePage(action=$action, docId=$docId)"
        }

        /**
         * The three actions are the only values the page can be given.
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

        /**
         * Same 31-multiplier fold as the other hand-written hashes, over the four fields in equals
         * order, so equal PremiumApp values always hash alike.
         */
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

    /**
     * Both publicationId and publicationName must match for equality; LatestPublicationIssues
     * carries only the id.
     */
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

        /**
         * Example: publicationId 2 and publicationName "a" give 31 * 2 + 97 = 159.
         */
        override fun hashCode(): Int {
            var result = publicationId.hashCode()
            result = 31 * result + publicationName.hashCode()
            return result
        }

        override fun toString(): String {
            return "PublisherPage(publicationId=$publicationId, publicationName=$publicationName)"
        }
    }

    /**
     * RemoteFeatureFlagSettings, OpenSourceLicenses and PrivacySettings are top-level, while
     * RenewSubscription between them is not.
     */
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

    data class RestartPreviewDialog(val docId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object ReturnBackInHistory : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * resultCode defaults to null, so ReturnBackUpSiteMap() equals ReturnBackUpSiteMap(null).
     */
    data class ReturnBackUpSiteMap(val resultCode: Int? = null) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * docId may be null, and the form is top-level.
     */
    data class ReviewDocumentForm(val docId: Int?) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    /**
     * docType is DocumentType under the DocType alias, and source is SaveDocumentPromptSource
     * under DocumentSource; all three fields decide equality.
     */
    data class SaveDocumentPrompt(val docId: Int, val docType: DocType, val source: DocumentSource) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class SaveReminderDialog(val docId: Int) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)

    /**
     * Both properties have defaults, so Saved() equals Saved(null, SavedTab.TITLES). isTopLevel =
     * false is given explicitly but matches the default.
     */
    data class Saved(val bundle: BundleArgs? = null, val selectedTab: SavedTab = SavedTab.TITLES) : NavigationDestinations(isTopLevel = false, backStackPolicy = BackStackPolicy.Default)
    /**
     * Credentials may be null but have no defaults here, unlike SolvirelCancelSubscription.
     */
    data class SolvirelUpdatePayment(
        val authUrl: String, val authPostData: String, val updatePaymentUrl: String, val authUserName: String?, val authPassword: String?
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    /**
     * Top-level and takes a nullable bundle that must be passed, because it has no default.
     */
    data class SearchOld(val bundle: BundleArgs?) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    /**
     * Same single nullable tabName as SearchWebViewResults after it, but with Default instead of
     * Restricted. The two never compare equal, because each equals checks its own type.
     */
    data class SearchResultsTab(val tabName: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    // Only available to premium subscribers
    data class SearchWebViewResults(val tabName: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Restricted(listOf(SubscriptionTier.PREMIUM)))
    data object SecretSettings : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    /**
     * Both seriesCollectionId and seriesTitle are required and compared.
     */
    data class Series(val seriesCollectionId: Int, val seriesTitle: String) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object SettingsBatteryRestriction : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object SettingsBatterySaver : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * imageUri defaults to null and type to "text/plain". params has no default, so callers must
     * pass a map even when it is empty. Its keys and values must be serializable for the
     * destination to be written, and equality compares the maps entry by entry.
     */
    data class Share(
        val title: String, val text: String, val subject: String, val imageUri: String? = null, val type: String = "text/plain", val params: Map<*, *>
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    /**
     * All five properties are required. selectedText is stored as given, with isQuoteTruncated as
     * a separate flag.
     */
    data class ShareQuote(val selectedText: String, val docId: Int, val isQuoteTruncated: Boolean, val docTitle: String, val docAuthor: String) :
        NavigationDestinations(backStackPolicy = BackStackPolicy.Default)

    // The destinations below pair with the screen classes of the same or a mapped name in
    // IntentNavDestination (see NavigationDestinationMapper); their properties keep the screens' names.
    data object Account : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    /**
     * flowAction is nullable but has no default, so it must be passed. The last three properties
     * default to null, so AccountFlow(source, null, page) leaves them all null.
     */
    data class AccountFlow(
        val source: AppScreen,
        val flowAction: AccountFlowAction?,
        val flowEntryPage: AccountFlowPage,
        val referringDocId: Int? = null,
        val offerSubscription: Boolean? = null,
        val userIdToBlock: Int? = null,
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * referringDocId defaults to -1 here, while AccountFlow's referringDocId defaults to null.
     */
    data class AccountFlowModal(val source: AppScreen, val referringDocId: Int = -1) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class AddDocumentsToUserCollection(val docIds: List<Int>) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Callers that leave out title, body or button get null for it; dismissAction says where the app
     * goes once the dialog is closed (NONE stays on the current page).
     */
    data class AlertDialog(
        val title: String? = null,
        val body: String? = null,
        val button: String? = null,
        val dismissAction: HistoryBackMode = HistoryBackMode.NONE,
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class AllEpisodesPage(val podcastSeriesId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * docId and productHandle may be null, and webCheckoutEnabled is a required flag; all three
     * decide equality.
     */
    data class AndroidToWebCheckout(val docId: Int?, val webCheckoutEnabled: Boolean, val productHandle: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class AnnotationDeletedMessage(val annotationType: AnnotationType2) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Top-level. appIntroState is a plain Int passed through as given, and docId may be null.
     */
    data class AppIntroPage(val appIntroState: Int, val docId: Int?, val isSaveDocument: Boolean) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data object AppStore : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Same docId, referrer and offset as AudioErrorModal plus an errorType String, but with the
     * Default policy instead of Restricted.
     */
    data class AudioBatteryErrorModal(val errorType: String, val docId: Int, val referrer: String, val offset: Int?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object AudioCellDataWarningModal : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * documentType is a DocType here, whereas AudioPlayer3 holds its documentType as a String.
     */
    data class AudioShareCard(val docId: Int, val documentType: DocType, val sourcePage: String) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object Auth0Server : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    /**
     * The only destination whose id is a Long rather than an Int.
     */
    data class FAQArticle(val articleId: Long) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * source has the type FeedModuleType under the ContentSource alias, the same type
     * RemoveFromLibraryConfirmationDialog names RemoveFromLibrarySource.
     */
    data class FablePlusRemoveSavedAlert(val docId: Int, val source: ContentSource, val pageVariant: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object FablePlusWelcomeModal : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class FableWebView(val url: String) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object FaqSupport : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data object FreeConvertSuccessDialog : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class HeroIssueWithArticlesList(val title: String?, val issueId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Pairs with ShowAudioMiniPlayerV3 further down; both are argument-free data objects with
     * Default.
     */
    data object HideAudioMiniPlayerV3 : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Pairs with ShowContributorList, which carries the ids and the ContributionType.
     */
    data object HideContributorList : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Pairs with LoadingSpinner, which carries the text to show.
     */
    data object HideLoadingSpinner : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Pairs with ShowManageSubscription, which carries the view state.
     */
    data object HideManageSubscription : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Closes the drawer opened by QuickViewDrawer and needs none of its arguments.
     */
    data object HideQuickViewDrawer : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Both default to null: Home() opens the home screen on its current tab.
     */
    data class Home(val menu: TabKey? = null, val navBundle: BundleArgs? = null) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class InterestListPage(val title: String) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class InterestPage(val interestId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object KnowledgeBase : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data object LanguagePreferences : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data object LatestFollowingPage : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class LatestPublicationIssues(val publicationId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object LibraryFollowing : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * isCancellable defaults to false, so LoadingSpinner("x") equals LoadingSpinner("x", false).
     */
    data class LoadingSpinner(val body: String, val isCancellable: Boolean = false) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object LogoutConfirmationDialog : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /** The email address update failed with the server's message [cause] (UserUpdateEmailPromptDialogPresenter). */
    data class UserUpdateEmailFailure(val cause: String?) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Wraps another destination. Because every destination is Serializable, the wrapped one is
     * written along with it, and equality delegates to the wrapped value's equals, which is
     * identity for a plain object such as Search.
     */
    data class NavigationErrorCrossLinkDialog(val remoteDestination: NavigationDestinations) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object NoteCreation : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object NoteDeletionWarning : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object NotesBookmarks : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object NotesBookmarksCompose : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object NotificationOptIn : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object ShowAudioMiniPlayerV3 : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * contributorIds keeps order and duplicates, and both fields decide equality.
     */
    data class ShowContributorList(val contributorIds: List<Int>, val contributionType: ContributionType) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object ShowMagazineFollowTooltip : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class ShowManageSubscription(val viewState: ManageSubscriptionViewState) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object ShowPodcastFollowTooltip : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Both credentials default to null; the three auth and URL strings are required.
     */
    data class SolvirelCancelSubscription(
        val authUrl: String,
        val authPostData: String,
        val cancelSubscriptionUrl: String,
        val authUserName: String? = null,
        val authPassword: String? = null,
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object SubscriberOnboarding : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object SubscriptionPurchaseConfirmationDialog : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object TableOfContents : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object TableOfContentsCompose : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object TermsAndConditions : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * navBundle defaults to null, while TopLevelSettings below must be given one, even if null.
     */
    data class TopCharts(val navBundle: BundleArgs? = null) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    data class TopLevelSettings(val navBundle: BundleArgs?) : NavigationDestinations(isTopLevel = true, backStackPolicy = BackStackPolicy.Default)
    /**
     * All four fields decide equality. unfollowSource is a ViewSource, and type is a
     * FollowedItemType.
     */
    data class UnfollowConfirmationDialog(val docId: Int, val docTitle: String, val unfollowSource: ViewSource, val type: FollowedItemType) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * sourcePage may be null. unlockActions may be empty, and its order takes part in equality.
     */
    data class UnlockConfirmationDialog(val docId: Int, val sourcePage: PreviewType?, val unlockActions: List<UnlockAction>) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object UnlockRolloverAnnouncement : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object UnpauseSubscription : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object UpdateApp : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class UpdatePaymentModal(val shouldGoToFaq: Boolean) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * contentKey is a DocumentFilter, and title, userId and contentKey are all required.
     */
    data class UserDocumentList(val title: String, val userId: Int, val contentKey: DocumentFilter) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class UserProfile(val userId: Int) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data class WebPage(val url: String) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    /**
     * Note the spelling authUsername here, against authUserName in the other authenticated-page
     * destinations; named arguments must use each class's own spelling.
     */
    data class WebViewOnboarding(
        val url: String,
        val authUrl: String,
        val authPostData: String,
        val authUsername: String? = null,
        val authPassword: String? = null,
    ) : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
    data object ZendeskWebView : NavigationDestinations(backStackPolicy = BackStackPolicy.Default)
}
