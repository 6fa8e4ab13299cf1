package com.solvirel.navigationia.transformer

import android.content.Intent
import android.os.Bundle
import unnamed.ActivityResult
import unnamed.BrandIdentity
import unnamed.ContentType
import unnamed.DestinationTarget
import unnamed.DialogTarget
import unnamed.EnvironmentInfo
import unnamed.HomeTabEvent
import unnamed.MessageBusEvent
import unnamed.ModuleTarget
import unnamed.NavigationTarget
import unnamed.NotesTarget
import unnamed.NotificationTarget
import unnamed.PageSource
import unnamed.PageTarget
import unnamed.PagerTarget
import unnamed.PremiumTarget
import unnamed.PrivacyNotificationType
import unnamed.ProgressOutOfBoundsReason
import unnamed.ReaderType
import unnamed.RemoteDestination
import unnamed.TabKey

/**
 * Each subtype fixes its target, and usually its name, here. Names are fully qualified class names
 * held as plain strings, so moving or renaming those classes is not caught at compile time.
 */
sealed class IntentNavDestination(
    val target: DestinationTarget,
    val name: String? = null,
    val reuse: Boolean? = null,
    val bundle: Bundle? = null,
    val flags: Int = 0,
    open val intent: Intent? = null,
    val activityResult: ActivityResult? = null,
    val messageEventOnComplete: MessageBusEvent? = null,
    val messageEventOnCancel: MessageBusEvent? = null
) {

    //General
    data class PreviousPage(val source: PageSource) : IntentNavDestination(PageTarget.DEFAULT)

    /**
     * No name or bundle is set. The page source travels only on this object's fields.
     */
    data class NextPage(val source: PageSource) : IntentNavDestination(PageTarget.DEFAULT)
    data class PageBlock(val block: Int, val shouldKeepHistory: Boolean, val source: PageSource) :
        IntentNavDestination(PageTarget.DEFAULT)

    //Main tab pages
    data class Home(val menu: TabKey?, val navBundle: Bundle?) : IntentNavDestination(
        PagerTarget.DEFAULT,
        "com.solvirel.app.home.HomeFragmentPager",
        bundle = Bundle().apply {
            (menu as? HomeTabEvent)?.tab?.let {
                // Set only when menu is a HomeTabEvent with a non-null tab; any other TabKey, or
                // null, leaves "content_type" out of the bundle.
                putString("content_type", it.contentType)
            }
            putString("ARG_SELECTED_TAB", "HOME")
            /**
             * Copied last so that any key in navBundle replaces the "content_type" and
             * "ARG_SELECTED_TAB" values put above; a null navBundle adds nothing.
             */
            navBundle?.let { putAll(it) }
        },
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )

    data class InterestListPage(val title: String) :
        IntentNavDestination(
            ModuleTarget(analyticsIndicator = true),
            name = "com.solvirel.presentation.discover.InterestListFragment",
            bundle = Bundle().apply {
                putString("title", title)
            }
        )

    data class InterestPage(val interestId: Int, val contentType: ContentType) :
        IntentNavDestination(PageTarget.DEFAULT)

    data object LatestFollowingPage :
        IntentNavDestination(ModuleTarget(analyticsIndicator = true), name = "com.solvirel.presentation.modules.LatestFollowingListFragment")

    data class LatestPublicationIssues(val publicationId: Int) :
        IntentNavDestination(
            ModuleTarget(),
            name = "com.solvirel.presentation.library.PublicationIssueListFragment",
            bundle = Bundle().apply {
                putInt("follow_id", publicationId)
            }
        )

    data object LibraryFollowing : IntentNavDestination(ModuleTarget(true), "com.solvirel.presentation.library.LibraryFollowingFragment")

    //Dialogs
    data object PrivacyPolicyNotificationOptInError :
        IntentNavDestination(DialogTarget.DEFAULT, "com.solvirel.presentationia.dialogs.privacy.PrivacyPolicyNotificationOptInErrorDialogPresenter")

    data object LogoutConfirmationDialog : IntentNavDestination(DialogTarget.DEFAULT, "com.solvirel.presentationia.account.LogoutConfirmationDialogPresenter")

    data object NoteDeletionWarning : IntentNavDestination(DialogTarget.DEFAULT, "com.solvirel.presentationia.dialogs.reader.DeleteNoteWarningPresenter")

    data class NavigationErrorCrossLinkDialog(val remoteDestination: RemoteDestination) :
        IntentNavDestination(
            DialogTarget.DEFAULT,
            "com.solvirel.presentationia.dialogs.branding.NavigationErrorCrossLinkDialogPresenter",
            bundle = Bundle().apply { putSerializable("launch_destination", remoteDestination) }
        )

    data class OutOfStoragePage(val action: Int, val docId: Int) :
        IntentNavDestination(
            DialogTarget.DEFAULT,
            "com.solvirel.presentationia.dialogs.download.OutOfStorageDialogPresenter",
            bundle = Bundle().apply {
                putInt("action", action)
                putInt("doc_id", docId)
            }
        )

    /**
     * With the default false, the spinner stays up until the caller closes it.
     */
    data class LoadingSpinner(val body: String, val isCancellable: Boolean = false) :
        IntentNavDestination(
            DialogTarget.DEFAULT,
            "com.solvirel.presentationia.dialogs.ProgressDialogPresenter",
            bundle = Bundle().apply {
                putString("body", body)
                putBoolean("cancellable", isCancellable)
            }
        )

    //Notes and bookmarks
    data object NotesBookmarks : IntentNavDestination(NotesTarget.DEFAULT, "com.solvirel.presentation.document.NotesBookmarksFragment")

    data object NotesBookmarksCompose : IntentNavDestination(NotesTarget.DEFAULT, "com.solvirel.presentation.document.NotesBookmarksComposeFragment")

    data object NoteCreation : IntentNavDestination(NotesTarget.DEFAULT, "com.solvirel.presentation.document.NoteEditorFragment")

    data object NotificationOptIn :
        IntentNavDestination(ModuleTarget(false, false, true), "com.solvirel.presentation.notifications.NotificationOptInFragment")

    //Premium Related
    class PremiumApp(
        sourceBrand: BrandIdentity,
        buildType: EnvironmentInfo,
        referrer: NavigationTarget,
        deepLink: String
    ) : IntentNavDestination(
        PremiumTarget.DEFAULT
    ) {
        // Replaces the null intent the base constructor receives, so each PremiumApp builds its
        // own deep-link intent once, when it is created. This is not a data class, so two
        // instances never compare equal by value.
        override val intent = createDeepLinkIntent(
            buildType,
            deepLink,
            sourceBrand,
            BrandIdentity.PREMIUM,
            referrer
        )
    }

    //PrivacyPolicyNotification
    data class PrivacyPolicyNotification(val notificationType: PrivacyNotificationType) :
        IntentNavDestination(
            NotificationTarget.DEFAULT,
            name = "com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment",
            bundle = Bundle().apply {
                /**
                 * putSerializable only accepts a Serializable, so PrivacyNotificationType must
                 * stay Serializable for this to compile.
                 */
                putSerializable("notification_type", notificationType)
                /**
                 * Always false, so this notification cannot be cancelled or dragged away.
                 */
                putBoolean("is_cancelable", false)
                putBoolean("is_draggable", false)
            }
        )

    //Progress out of bounds
    data class ProgressOutOfBoundsDialog(
        val docId: Int,
        val docTitle: String,
        val readerType: ReaderType = ReaderType.EPUB,
        val reason: ProgressOutOfBoundsReason,
        val documentAvailableDateSeconds: Int
    ) : IntentNavDestination(
        DialogTarget.DEFAULT, "com.solvirel.presentationia.dialogs.reader.ProgressOutOfBoundsDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("doc_title", docTitle)
            // Enums are stored by constant name, so renaming a ReaderType or
            // ProgressOutOfBoundsReason constant breaks reading back a bundle written before the
            // rename.
            putString("reader_type", readerType.name)
            putString("progress_out_of_bounds_reason", reason.name)
            putInt("document_available_date", documentAvailableDateSeconds)
        }
    )
}
