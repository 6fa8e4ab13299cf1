package com.solvirel.navigationia.transformer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import dev.drewhamilton.poko.Poko
import java.io.Serializable
import unnamed.ActivityTarget
import unnamed.BrandIdentity
import unnamed.CarouselMode
import unnamed.DeepLinkReferrer
import unnamed.DialogTarget
import unnamed.DictionaryTarget
import unnamed.DiscoverTarget
import unnamed.DocumentFeedback
import unnamed.DrawerTarget
import unnamed.EnvironmentInfo
import unnamed.ListFragmentTarget
import unnamed.MessageTarget
import unnamed.NavigationTarget
import unnamed.OffsetSource
import unnamed.PageTarget
import unnamed.ReferrerType
import unnamed.ScreenTarget
import unnamed.TreeContext
import unnamed.UnlockErrorReason

/**
 * Note that two implementations of this destination might not be `.equals()` - especially if they contain an [Intent] to compare
 */
@Poko
internal sealed class IntentNavDestination(
    targetType: NavigationTarget? = ActivityTarget.DEFAULT,
    presenterFullyQualifiedName: String? = null,
    activityClass: Class<out Activity>? = null,
    private val bundle: Bundle? = null,
    @TransitionId val transitionId: Int = 0,
    args: Serializable? = null,
    duration: MessageDuration? = null,
    transitionSharedElements: SharedElements? = null,
    modalConfig: ModalConfig? = null,
) {
    /**
     * Null unless a subclass supplies one; DocumentsApp builds its intent once, at construction.
     */
    open val intent: Intent?
        get() = null

    /**
     * Only when an activity class is given does the fragment class go into the bundle; with no
     * activity class, navBundle passes through unchanged.
     */
    constructor(
        targetType: NavigationTarget = ActivityTarget.DEFAULT,
        activityClass: Class<out Activity>?,
        fragmentClass: Class<out Fragment>,
        navBundle: Bundle? = null,
    ) : this(
        targetType,
        TransformerUtil.getPresenter(fragmentClass),
        activityClass,
        if (activityClass == null) {
            navBundle
        } else {
            TransformerUtil.addFragmentToBundle(navBundle, fragmentClass)
        },
    )

    class ActivatePlanIntent(purchasesUrl: String, paymentError: PaymentServiceError?) : IntentNavDestination(
        args = purchasesUrl,
        duration = paymentError,
    )

    class DeepLink protected constructor() : IntentNavDestination(
        null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
    ) {
        // Every DeepLink counts as equal to every other DeepLink, since it carries no fields to
        // compare.
        override fun equals(other: Any?): Boolean = this === other || other is DeepLink

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "DeepLink(link=null, shouldTryToOpenUnhandledLink=false)"
    }

    class DocumentImagePage(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val url: String,
    ) : IntentNavDestination(PageTarget.DEFAULT) {
        /**
         * Compares the same five fields that hashCode uses, so equal instances always hash
         * equally.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DocumentImagePage) return false
            return url == other.url &&
                left == other.left &&
                top == other.top &&
                right == other.right &&
                bottom == other.bottom
        }

        /**
         * Standard 31-multiplier fold starting from url; with all four coordinates 0 the result is
         * url.hashCode() * 31^4 (923521), wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + left.hashCode()
            result = 31 * result + top.hashCode()
            result = 31 * result + right.hashCode()
            return 31 * result + bottom.hashCode()
        }

        override fun toString(): String =
            "DocumentImagePage(url=$url, left=$left, top=$top, right=$right, bottom=$bottom)"
    }

    class DocumentsApp(
        sourceBrand: BrandIdentity,
        buildType: EnvironmentInfo,
        referrer: DeepLinkReferrer,
        deepLink: String,
    ) : IntentNavDestination(ActivityTarget.DEFAULT) {
        /**
         * Created once when the destination is constructed, so every read returns the same Intent
         * instance.
         */
        override val intent: Intent = createDeepLinkIntent(buildType, deepLink, sourceBrand, BrandIdentity.DOCUMENTS, referrer)
    }

    data object ConvertFreeSuccessDialog : IntentNavDestination(
        DialogTarget.DEFAULT,
        "com.solvirel.presentationia.dialogs.home.FreeConvertPmpSuccessDialogPresenter",
    )

    @Poko
    class CharacterOffset(
        val offset: Int,
        val source: OffsetSource,
    ) : IntentNavDestination(PageTarget.DEFAULT)

    data object DeleteAccount : IntentNavDestination(
        ScreenTarget.DEFAULT,
        "com.solvirel.presentation.account.DeleteAccountFragment",
    )

    data object DictionaryPage : IntentNavDestination(
        DictionaryTarget.DEFAULT,
        "com.solvirel.presentation.dictionary.DictionaryFragment",
    )

    data object DiscardReviewConfirmationDialog : IntentNavDestination(
        DialogTarget.DEFAULT,
        "com.solvirel.presentationia.reader.DiscardReviewConfirmationDialogPresenter",
    )

    @Poko
    class Discover(
        val navBundle: Bundle? = null,
    ) : IntentNavDestination(
        DiscoverTarget.DEFAULT,
        "com.solvirel.presentation.modules.DiscoverFragment",
        bundle = Bundle().apply {
            /**
             * The caller's entries are copied first and ARG_SELECTED_TAB is written after, so any
             * tab the caller set is always replaced by BROWSE.
             */
            navBundle?.let { putAll(it) }
            putString("ARG_SELECTED_TAB", "BROWSE")
        },
    )

    sealed class Web(route: String) : IntentNavDestination(
        DEFAULT,
        "com.solvirel.presentation.web.GenericWebFragment",
        bundle = route.toBundle(),
    ) {
        // Protected and Public build identical bundles from the link; only the subclass type tells
        // them apart.
        @Poko
        class Protected(link: String) : Web(link)

        @Poko
        class Public(link: String) : Web(link)
    }

    class DeleteRecentConfirmationDialog(
        val savedDocCount: Int,
        val docIds: List<Int>,
    ) : IntentNavDestination(
        DialogTarget.DEFAULT,
        "com.solvirel.presentationia.dialogs.library.RemoveFromRecentTitlesConfirmationPresenter",
        bundle = Bundle().apply {
            /**
             * The bundle gets a snapshot of docIds, but equals and hashCode read the live list, so
             * changing the list later affects equality and not the bundle.
             */
            putIntArray("doc_ids", docIds.toIntArray())
            putInt("saved_doc_count", savedDocCount)
        },
    ) {
        // Equality uses docIds in order plus savedDocCount, never the bundle; [1, 2] and [2, 1]
        // are different destinations.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteRecentConfirmationDialog) return false
            return docIds == other.docIds && savedDocCount == other.savedDocCount
        }

        override fun hashCode(): Int = 31 * docIds.hashCode() + savedDocCount.hashCode()

        override fun toString(): String =
            "DeleteRecentConfirmationDialog(docIds=$docIds, savedDocCount=$savedDocCount)"
    }

    @Poko
    class DocumentFeedbackConfirmation(
        val docId: Int,
        val feedback: DocumentFeedback?,
        val pageViewId: String,
        val analyticsId: String,
        val from: CarouselMode,
    ) : IntentNavDestination(
        MessageTarget.DEFAULT,
        "com.solvirel.presentationia.messages.DocumentFeedbackConfirmationPresenter",
        bundle = Bundle().apply {
            putInt("docId", docId)
            /**
             * feedback may be null, and a null value is stored under the key.
             */
            putSerializable("feedback", feedback)
            putString("analytics_id", analyticsId)
            putString("page_view_id", pageViewId)
            putSerializable("from", from)
        },
    )

    data object DocumentFeedbackMenuDrawerPromo : IntentNavDestination(
        ScreenTarget.DEFAULT,
        "com.solvirel.presentation.document.feedback.DocumentFeedbackPromoDrawerFragment",
    )

    data object CloseGenericDrawer : IntentNavDestination(DrawerTarget.DEFAULT)

    class Collection(
        val referrer: String,
        val collectionId: Int,
        val isCurated: Boolean,
    ) : IntentNavDestination(PageTarget.DEFAULT) {
        // Compares the same three fields that hashCode folds, so equal collections always hash
        // equally.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Collection) return false
            return collectionId == other.collectionId &&
                isCurated == other.isCurated &&
                referrer == other.referrer
        }

        override fun hashCode(): Int {
            var result = collectionId.hashCode()
            result = 31 * result + isCurated.hashCode()
            return 31 * result + referrer.hashCode()
        }

        override fun toString(): String =
            "Collection(collectionId=$collectionId, isCurated=$isCurated, referrer=$referrer)"
    }

    object UserHelpOptions : IntentNavDestination(ScreenTarget.DEFAULT)

    /**
     * Built with the primary constructor, so the fragment name is a plain presenter string and no
     * fragment entry is added to the bundle.
     */
    object AutoRenewOff : IntentNavDestination(
        DialogTarget.DEFAULT,
        "com.solvirel.presentation.payment.turnOff.TurnOffAutoRenewFragment",
        activityClass = SettingsActivity::class.java,
    )

    data object Chatbot : IntentNavDestination(PageTarget.DEFAULT)

    data object ChatSupport : IntentNavDestination(PageTarget.DEFAULT)

    class DismissibleMessage protected constructor() : IntentNavDestination(
        null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
    ) {
        /**
         * Every DismissibleMessage counts as equal to every other one, since it carries no fields
         * to compare.
         */
        override fun equals(other: Any?): Boolean = this === other || other is DismissibleMessage

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "DismissibleMessage(type=null, args=null, duration=null)"
    }

    @Poko
    class DocumentUnlockErrorDialog(val reason: UnlockErrorReason) : IntentNavDestination(
        DialogTarget.DEFAULT,
        "com.solvirel.presentationia.dialogs.document.DocumentUnlockErrorDialogPresenter",
        bundle = Bundle().apply {
            /**
             * The reason is stored as an encoded string rather than as an object, so reading it
             * back needs UnlockErrorReason.serializer() with the same TreeContext.
             */
            putString("unlock_ineligible_reason", TreeContext.DEFAULT.encode(UnlockErrorReason.serializer(), reason))
        },
    )

    data object ContactUs : IntentNavDestination(PageTarget.DEFAULT)

    @Poko
    class DocumentList(
        val title: String?,
        val docIds: ArrayList<Int>,
        val referrer: ReferrerType,
    ) : IntentNavDestination(
        targetType = ListFragmentTarget(true, 6),
        presenterFullyQualifiedName = "com.solvirel.presentation.modules.DocumentListFragment",
        bundle = Bundle().apply {
            // A null title is stored as a null entry under "title".
            putString("title", title)
            // The ArrayList is copied into an IntArray here, so later changes to docIds never
            // reach the bundle.
            putIntArray("doc_ids", docIds.toIntArray())
            putSerializable("referrer", referrer)
        },
    )

    @Poko
    class EditorialList(
        val title: String?,
        val description: String?,
        val docIds: ArrayList<Int>,
        val referrer: ReferrerType,
    ) : IntentNavDestination(
        targetType = ListFragmentTarget(true, 6),
        presenterFullyQualifiedName = "com.solvirel.presentation.modules.EditorialListFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putString("description", description)
            putIntArray("doc_ids", docIds.toIntArray())
            putSerializable("referrer", referrer)
        },
    )

    companion object
}
