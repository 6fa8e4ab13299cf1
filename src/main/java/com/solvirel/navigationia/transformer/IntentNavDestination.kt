package com.solvirel.navigationia.transformer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import unnamed.AccountFlowAction
import unnamed.AccountFlowPage
import unnamed.AccountLaunch
import unnamed.ActivityLaunch
import unnamed.AnnotationType2
import unnamed.AppScreen
import unnamed.BrandIdentity
import unnamed.CustomLaunch
import unnamed.DialogLaunch
import unnamed.EnvironmentInfo
import unnamed.FragmentLaunch
import unnamed.LaunchType
import unnamed.LayoutResult
import unnamed.MenuLaunch
import unnamed.MessageLaunch
import unnamed.NavigationTarget3

/**
 * Each destination fixes its launch type, target class name and arguments when it is constructed,
 * so every argument bundle is built once per instance in the constructor call.
 */
sealed class IntentNavDestination(
    val launchType: LaunchType?,
    val launchTargetName: String? = null,
    val launchTargetResourceId: Int? = null,
    val bundle: Bundle? = null,
    val flags: Int = 0,
    val reqCode: Int? = null,
    open val intent: Intent? = null,
    val enterAnimation: Int? = null,
    val exitAnimation: Int? = null,
) {

    /**
     * javaClass runs on the runtime subclass, so this is the subclass's simple name, for example
     * "AppIntroPage" or "Account".
     */
    val name: String = javaClass.simpleName

    companion object

    fun createDeepLinkIntent(
        buildType: EnvironmentInfo,
        deepLink: String,
        sourceBrand: BrandIdentity,
        destinationBrand: BrandIdentity,
        referrer: NavigationTarget3,
    ): Intent {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // Limits resolution to the destination brand's package for the given build type, so
            // the link opens only in that app and not in another browsable handler.
            setPackage(
                LayoutResult.packageNameFor(destinationBrand, buildType)
            )
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            // The deep link carries the crosslink query parameters added by toCrosslinkUri.
            setData(Uri.parse(deepLink.toCrosslinkUri(
                sourceBrand = sourceBrand,
                referrer = referrer,
            )))

            // These flags ensure crosslinks are handled by a new task
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With SINGLE_TOP, an instance of the target already in the task has the activities
            // above it cleared and receives the intent through onNewIntent instead of being
            // recreated.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return intent
    }

    /**
     * Adds cross-brand intent params to the url:
     * 1. launched_from_source: The source brand of the app initiating the crosslink
     * 2. referrer: The origin source within the application.
     */
    fun String.toCrosslinkUri(sourceBrand: BrandIdentity, referrer: NavigationTarget3): String {
        val querySymbol = if (contains("?")) "&" else "?"
        // This when has no else, so a new BrandIdentity value fails to compile here until it is
        // mapped.
        val brand = when (sourceBrand) {
            BrandIdentity.SOLVIREL -> "solvirel"
            BrandIdentity.EVERAND -> "everand"
        }
        return "${this}${querySymbol}launched_from_source=$brand&referrer=${referrer.name}"
    }

    data class AppIntroPage(
        val appIntroState: Int,
        val docId: Int?,
        val isSaveDocument: Boolean
    ) : IntentNavDestination(
        launchType = ActivityLaunch,
        launchTargetName = "com.solvirel.app.appintro.AppIntroActivity",
        bundle = Bundle().apply {
            /**
             * doc_id is written only when docId is non-null, so a reader sees the key as absent.
             */
            if (docId != null) { putInt("doc_id", docId) }
            putInt("app_intro_state", appIntroState)
            putBoolean("save_document", isSaveDocument)
        }
    )

    data class AudioBatteryErrorModal(
        val errorType: String,
        val docId: Int,
        val referrer: String,
        val offset: Int?
    ) : IntentNavDestination(
        launchType = DialogLaunch,
        launchTargetName = "com.solvirel.presentationia.dialogs.audio.AudioSystemErrorDialogPresenter",
        bundle = Bundle().apply {
            putString("ALERT_TYPE", errorType)
            putInt("doc_id", docId)
            putString("referrer", referrer)
            // start_offset is left out when offset is null.
            if (offset != null) {
                putInt("start_offset", offset)
            }
        }
    )


    // Add some docs to user's collection options
    data class AddDocumentsToUserCollection(val docIds: List<String>) : IntentNavDestination(
        launchType = CustomLaunch
    )

    data class AlertDialog(
        val title: String?,
        val body: String?,
        val button: String?,
        val closeBehavior: String,
    ) : IntentNavDestination(
        launchType = DialogLaunch,
        launchTargetName = "com.solvirel.presentationia.dialogs.AlertDialogPresenter",
        bundle = Bundle().apply {
            // Null values are still stored under their keys.
            putString("title", title)
            putString("body", body)
            putString("button", button)
            putString("dialog_close_behavior", closeBehavior)
        }
    )

    data class AnnotationDeletedMessage(val annotationType: AnnotationType2) : IntentNavDestination(
        launchType = MessageLaunch,
        launchTargetName = "com.solvirel.presentationia.dialogs.reader.AnnotationDeletedMessagePresenter",
        bundle = Bundle().apply {
            putString("type", annotationType.label)
        }
    )

    // Audio
    data object AudioOptionsMenu : IntentNavDestination(
        launchType = MenuLaunch,
        launchTargetName = "com.solvirel.presentation.audio.player.screen.AudioOptionsFragment"
    )

    data object AudioPlaybackSpeedMenu : IntentNavDestination(
        launchType = MenuLaunch,
        launchTargetName = "com.solvirel.presentation.audio.player.screen.AudioPlaybackSpeedFragment"
    )

    class AudioCellDataWarningModal protected constructor() : IntentNavDestination(
        launchType = null,
        launchTargetName = null,
        launchTargetResourceId = null,
        bundle = null,
        flags = 0,
        reqCode = null,
        intent = null,
        enterAnimation = null,
        exitAnimation = null,
    ) {
        override fun equals(other: Any?): Boolean {
            // Every instance equals every other instance of this class.
            return this === other || other is AudioCellDataWarningModal
        }

        override fun hashCode(): Int {
            0.hashCode()
            throw NullPointerException()
        }

        override fun toString(): String {
            return "AudioCellDataWarningModal(docId=0, referrer=null, offset=null)"
        }
    }

    data class AllEpisodesPage(val podcastSeriesId: Int) : IntentNavDestination(
        launchType = FragmentLaunch(true, 6),
        launchTargetName = "com.solvirel.presentation.modules.PodcastEpisodeListFragment",
        bundle = Bundle().apply {
            putInt("podcast_document_id", podcastSeriesId)
        }
    )

    data object Account : IntentNavDestination(
        launchType = AccountLaunch,
        launchTargetName = "com.solvirel.presentation.account.AccountFragment"
    )

    // Account Flow
    data class AccountFlow(
        val source: AppScreen,
        val flowAction: AccountFlowAction?,
        val flowEntryPage: AccountFlowPage,
        val referringDocId: Int? = null,
        val offerSubscription: Boolean? = null,
        val userIdToBlock: Int? = null,

    ) : IntentNavDestination(
        launchType = CustomLaunch
    )

    data class AccountFlowModal(
        val source: AppScreen,
        val referringDocId: Int = -1
    ) : IntentNavDestination(
        launchType = CustomLaunch
    )

    data class AndroidToWebCheckout(
        val docId: Int?,
        val webCheckoutEnabled: Boolean,
        val productHandle: String?,
    ) : IntentNavDestination(
        launchType = FragmentLaunch(false, 7),
        launchTargetName = "com.solvirel.presentation.account.PaymentWebViewFragment",
        bundle = Bundle().apply {
            // docId must be non-null, or constructing this destination throws
            // NullPointerException. The keys are lowercased, so they are stored as "doc_id",
            // "web_checkout_enabled" and "product_handle".
            putInt("DOC_ID".lowercase(), docId!!)
            putBoolean("WEB_CHECKOUT_ENABLED".lowercase(), webCheckoutEnabled)
            putString("PRODUCT_HANDLE".lowercase(), productHandle)
        }
    )

    class AppStore(
        launchType: LaunchType,
        launchTargetName: String? = null,
        launchTargetResourceId: Int? = null,
        bundle: Bundle? = null,
        flags: Int = 0,
        reqCode: Int? = null,
        intent: Intent? = null,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null,
    ) : IntentNavDestination(
        launchType,
        launchTargetName,
        launchTargetResourceId,
        bundle,
        flags,
        reqCode,
        intent,
        enterAnimation,
        exitAnimation,
    )
}
