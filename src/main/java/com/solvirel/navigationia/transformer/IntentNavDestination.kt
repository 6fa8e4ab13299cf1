/*
 * Defines every navigation destination the app can request as one sealed hierarchy. Each
 * destination is an object, or a small class whose constructor builds an argument Bundle inline.
 * It passes a launch or target kind, a receiver class name as a string, and that Bundle to one of
 * several secondary constructors. Those constructors all feed the same primary-constructor fields,
 * which are what a destination exposes to whoever opens it. Bundle keys are fixed string literals,
 * so a receiving screen has to read exactly the same keys. Two helpers build the VIEW Intent used
 * to jump to the other brand's app, and the two cross-brand destinations call them while they are
 * being constructed.
 */
package com.solvirel.navigationia.transformer

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.account.SettingsActivity
import com.solvirel.app.util.SingleFragmentActivity
import dev.drewhamilton.poko.Poko
import java.io.Serializable
import java.util.Locale
import unnamed.AccountFlowAction
import unnamed.AccountFlowPage
import unnamed.AccountLaunch
import unnamed.ActivityLaunch
import unnamed.ActivityNavType
import unnamed.ActivityNavigation
import androidx.activity.result.ActivityResult
import unnamed.ActivityTarget
import unnamed.AlertNavigation
import com.solvirel.api.models.Annotation.AnnotationType2
import unnamed.AppScreen
import unnamed.AudioPlayerNavType
import unnamed.BackNavigation
import unnamed.BrandIdentity
import unnamed.CardLayoutType
import unnamed.CarouselMode
import unnamed.NavigationSource as ChapterSource
import unnamed.FeedModuleType as ContentSource
import unnamed.ContentTarget
import unnamed.ContentType
import unnamed.DocumentType as ContentType6
import unnamed.ContributionType
import unnamed.CustomLaunch
import unnamed.NavigationTarget3 as DeepLinkReferrer
import unnamed.DestinationTarget
import unnamed.DialogConfig
import unnamed.DialogFragmentTarget
import unnamed.DialogLaunch
import unnamed.DialogNavType
import unnamed.DialogTarget
import unnamed.DictionaryTarget
import unnamed.DiscoverTarget
import unnamed.FeedbackType as DocumentFeedback
import unnamed.DocumentFilter
import unnamed.DocumentType
import unnamed.DrawerNavType
import unnamed.DrawerTarget
import unnamed.EndOfContentNavigation
import com.solvirel.app.features.IDevFeature.BuildType as EnvironmentInfo
import unnamed.Length as EphemeralMessageDuration
import unnamed.MessageDuration
import unnamed.PaymentEvent as EphemeralMessageType
import unnamed.EphemeralNavigation
import unnamed.EventNavigation
import unnamed.FaqNavigation
import unnamed.FeedModuleType
import unnamed.FinishNavigation
import unnamed.FollowedItemType
import unnamed.FragmentLaunch
import unnamed.FragmentNavType
import unnamed.FragmentNavigation
import unnamed.FragmentTarget
import unnamed.HideViewNavigation
import unnamed.HomeTabEvent
import unnamed.InPlaceNavType
import unnamed.IntentTarget
import unnamed.LaunchType
import unnamed.BrandAppPackage
import unnamed.LibraryTab
import unnamed.ListFragmentTarget
import kotlinx.serialization.builtins.ListSerializer
import unnamed.LoadingNavigation
import unnamed.ManageSubscriptionConfig
import unnamed.ManageSubscriptionViewState
import unnamed.MenuLaunch
import unnamed.MessageBusEvent
import unnamed.MessageLaunch
import unnamed.MessageNavType
import unnamed.MessageTarget
import unnamed.MiniPlayerConfig
import unnamed.ModalFragmentNavigation
import unnamed.ModuleTarget
import unnamed.NamedItem
import unnamed.NavTarget
import unnamed.NavType
import unnamed.NavDestinationConfig
import unnamed.NavigationSource
import unnamed.TargetType
import unnamed.NavigationTarget3
import unnamed.NavigationType
import unnamed.NotesTarget
import unnamed.NotificationTarget
import unnamed.NavigationSource as OffsetSource
import unnamed.PageConfig
import unnamed.NavigationSource as PageSource
import unnamed.PageTarget
import unnamed.PagerTarget
import unnamed.PlayerSettingsSource
import unnamed.PremiumTarget
import unnamed.PreviewType
import unnamed.PrivacyNotificationType
import unnamed.ProgressOutOfBoundsReason
import unnamed.ReaderNavType
import unnamed.ReaderType
import unnamed.ReferrerType
import com.solvirel.domain.entities.NavigationDestinations as RemoteDestination
import unnamed.RestartNavigation
import unnamed.SaveDocumentPromptSource as SavePromptSource
import unnamed.ScreenTarget
import unnamed.ShareCardNavType
import unnamed.TabKey
import unnamed.TabNavType
import unnamed.TabTarget
import unnamed.TableOfContentsConfig
import unnamed.TooltipConfig
import unnamed.TopChartsConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import unnamed.UnlockAction
import unnamed.UnlockIneligibleReason
import unnamed.UnlockRolloverConfig
import unnamed.UpdateSubscriptionConfig
import unnamed.ViewSource
import unnamed.WebPageConfig
import unnamed.WebViewNavigation
import unnamed.WebpageNavType

/**
 * Each destination fixes its launch type, target class name and arguments when it is constructed,
 * so every argument bundle is built once per instance in the constructor call.
 *
 * Base for every navigation target: navType selects how the target is opened, name is the
 * receiver's class name or null, and bundle carries the arguments. Subclasses compare only their
 * own public properties, because a Bundle does not override equals and would make equal
 * destinations compare unequal.
 *
 * Note that two implementations of this destination might not be `.equals()` - especially if they contain an [Intent] to compare
 *
 * Each destination pairs a navigation type with optional extras. Unset values stay null, and flags
 * stay 0. Any name given is a fully qualified class name held as a string, so moving or renaming
 * that class is not checked at compile time.
 *
 * Each subtype fixes its target, and usually its name, here. Names are fully qualified class names
 * held as plain strings, so moving or renaming those classes is not caught at compile time.
 *
 * The bundle is built once, when each destination is constructed. Data-class equality and hashing
 * cover only the subclass constructor parameters, which decide everything passed to this
 * constructor.
 *
 * Each subtype fixes a navigation target plus the extras that target reads. Subtypes leave unused
 * fields at their defaults.
 *
 * Each destination pairs a config with an optional class name or custom id, plus arguments.
 * Subclass equality comes only from their own constructor properties, never from the bundle built
 * here.
 */
@Poko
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
    private val navType: Any? = null,
    private val deeplink: String? = null,
    @TransitionId val transitionId: Int = 0,
    val navigationType: NavigationType? = null,
    val containerId: Int? = null,
    val requestCode: Int? = null,
    open val target: Any? = null,
    val reuse: Boolean? = null,
    val activityResult: ActivityResult? = null,
    val messageEventOnComplete: MessageBusEvent? = null,
    val messageEventOnCancel: MessageBusEvent? = null,
    val flow: Any? = null,
    open val className: String? = null,
    open val code: Int? = null,
    open val onActivityResult: Int = 0,
    open val resColor: Int? = 0,
    open val index: Int? = null,
    open val pos: Int? = null,
    val config: NavDestinationConfig? = null,
    @IdRes val customId: Int? = null,
    @IdRes private val action: Int = 0,
    val isRoot: Boolean? = false,
    val isClearStack: Boolean? = false,
) {

    /**
     * The other ways of building a destination. Each keeps its own parameter names and order;
     * a receiver class name given as name is kept in launchTargetName.
     */
    constructor(
        navType: NavType,
        /**
         * Class name of the receiver fragment/dialog.
         */
        name: String?,
        deeplink: String? = null,
        bundle: Bundle? = null,
    ) : this(launchType = navType, launchTargetName = name, bundle = bundle, navType = navType, deeplink = deeplink)

    /**
     * Used by the subtypes that name targetType and presenterFullyQualifiedName, by the positional
     * null-argument calls in DeepLink and DismissibleMessage, and by the Activity/Fragment
     * constructor further down. The target type becomes launchType and the presenter name becomes
     * launchTargetName, so launchTargetName always holds the presenter or fragment class name for
     * these destinations.
     */
    constructor(
        targetType: TargetType? = ActivityTarget,
        presenterFullyQualifiedName: String? = null,
        activityClass: Class<out Activity>? = null,
        bundle: Bundle? = null,
        @TransitionId transitionId: Int = 0,
        args: Serializable? = null,
        duration: MessageDuration? = null,
        transitionSharedElements: SharedElements? = null,
        modalConfig: ModalConfig? = null,
    ) : this(launchType = targetType, launchTargetName = presenterFullyQualifiedName, bundle = bundle, transitionId = transitionId)

    /**
     * For NavigationType callers. The type is stored twice, as launchType and as navigationType,
     * so a check on either field sees it. HideMiniPlayerV3 relies on this constructor to carry
     * containerId and an exit animation, and EpubReader relies on it to carry its requestCode.
     */
    constructor(
        navigationType: NavigationType,
        name: String? = null,
        containerId: Int? = null,
        bundle: Bundle? = null,
        flags: Int = 0,
        requestCode: Int? = null,
        intent: Intent? = null,
        enterAnimation: Int? = null,
        exitAnimation: Int? = null,
    ) : this(
        launchType = navigationType, launchTargetName = name, bundle = bundle, flags = flags, intent = intent,
        enterAnimation = enterAnimation, exitAnimation = exitAnimation, navigationType = navigationType,
        containerId = containerId, requestCode = requestCode,
    )

    /**
     * For DestinationTarget callers. The target fills both launchType and target, and the receiver
     * name fills launchTargetName. The two MessageBusEvent values are held unchanged for whoever
     * handles completion or cancellation of the destination.
     */
    constructor(
        target: DestinationTarget,
        name: String? = null,
        reuse: Boolean? = null,
        bundle: Bundle? = null,
        flags: Int = 0,
        intent: Intent? = null,
        activityResult: ActivityResult? = null,
        messageEventOnComplete: MessageBusEvent? = null,
        messageEventOnCancel: MessageBusEvent? = null
    ) : this(
        launchType = target, launchTargetName = name, bundle = bundle, flags = flags, intent = intent,
        target = target, reuse = reuse, activityResult = activityResult,
        messageEventOnComplete = messageEventOnComplete, messageEventOnCancel = messageEventOnCancel,
    )

    // Every caller names these arguments; bundle comes second so that a positional
    // (navType, name) call cannot also match here.
    constructor(
        flow: NavType,
        bundle: Bundle? = null,
        target: String? = null,
        flags: Int = 0,
    ) : this(launchType = flow, launchTargetName = target, bundle = bundle, flags = flags, target = target, flow = flow)

    /**
     * For NavTarget callers, the form most Settings destinations use. className is stored both as
     * launchTargetName and as className. resColor defaults to 0 rather than null, so a caller that
     * omits it cannot be told apart from one that passes 0.
     */
    constructor(
        target: NavTarget?,
        className: String? = null,
        code: Int? = null,
        bundle: Bundle? = null,
        onActivityResult: Int = 0,
        resColor: Int? = 0,
        intent: Intent? = null,
        index: Int? = null,
        pos: Int? = null
    ) : this(
        launchType = target, launchTargetName = className, bundle = bundle, intent = intent, target = target, className = className,
        code = code, onActivityResult = onActivityResult, resColor = resColor, index = index, pos = pos,
    )

    /**
     * For NavDestinationConfig callers. The config fills launchType and config. isRoot and
     * isClearStack default to false rather than null, and customId is the view id ShowMiniPlayerV3
     * passes here.
     */
    constructor(
        config: NavDestinationConfig,
        name: String? = null,
        @IdRes customId: Int? = null,
        bundle: Bundle? = null,
        @IdRes action: Int = 0,
        isRoot: Boolean? = false,
        isClearStack: Boolean? = false,
        @AnimRes enterAnimation: Int? = null,
        @AnimRes exitAnimation: Int? = null
    ) : this(
        launchType = config, launchTargetName = name, bundle = bundle, enterAnimation = enterAnimation,
        exitAnimation = exitAnimation, config = config, customId = customId, action = action,
        isRoot = isRoot, isClearStack = isClearStack,
    )

    /**
     * Taken from the runtime subclass, so it differs per destination. For example,
     * EpubReader(3).name is "EpubReader", and a Web.Protected instance gives "Protected" without
     * the outer class.
     */
    val name: String = javaClass.simpleName

    /**
     * An empty companion, so extension functions and properties can be declared on
     * IntentNavDestination.Companion elsewhere.
     */
    companion object

    /**
     * Builds a VIEW Intent that opens deepLink in destinationBrand's app. The URI is first tagged
     * with sourceBrand and referrer by toCrosslinkUri. DocumentsApp and PremiumApp call this while
     * they are constructed, passing a fixed destination brand.
     */
    fun createDeepLinkIntent(
        buildType: EnvironmentInfo,
        deepLink: String,
        sourceBrand: BrandIdentity,
        destinationBrand: BrandIdentity,
        referrer: NavigationTarget3,
    ): Intent {
        // A new Intent is built on every call, so two destinations never share one through this
        // method.
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // setPackage limits resolution to the package BrandAppPackage picks for this brand and
            // build type. The link is therefore not offered to other apps that also accept VIEW
            // for the same URI.
            setPackage(
                BrandAppPackage.packageNameFor(destinationBrand, buildType)
            )
            // An activity receiving this Intent needs both DEFAULT and BROWSABLE in its VIEW
            // intent filter, or the Intent will not resolve to it.
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            // The query tagging happens before parsing. The string goes through toCrosslinkUri
            // first, and Uri.parse gets the already-extended text.
            setData(Uri.parse(deepLink.toCrosslinkUri(
                sourceBrand = sourceBrand,
                referrer = referrer,
            )))

            // These flags ensure crosslinks are handled by a new task
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // CLEAR_TOP with SINGLE_TOP makes an instance already running in the target task
            // receive the Intent through onNewIntent, with the activities above it closed, instead
            // of a second instance being created.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // The caller owns the returned Intent. DocumentsApp and PremiumApp keep it as their intent
        // property.
        return intent
    }

    /**
     * Adds cross-brand intent params to the url:
     * 1. launched_from_source: The source brand of the app initiating the crosslink
     * 2. referrer: The origin source within the application.
     */
    fun String.toCrosslinkUri(sourceBrand: BrandIdentity, referrer: NavigationTarget3): String {
        val querySymbol = if (contains("?")) "&" else "?"
        // This when is used as an expression and has no else branch. A new BrandIdentity entry
        // therefore has to get its own brand string here, or this stops compiling.
        val brand = when (sourceBrand) {
            BrandIdentity.DOCUMENTS -> "solvirel"
            BrandIdentity.PREMIUM -> "everand"
        }
        // The result is the original string plus two query parameters in a fixed order: the brand
        // string first, then the referrer's name. No value is URL-encoded here.
        return "${this}${querySymbol}launched_from_source=$brand&referrer=${referrer.name}"
    }

    /**
     * Opens the app intro activity. The three properties decide the whole bundle, so data-class
     * equality matches what is sent.
     */
    data class AppIntroPage(
        val appIntroState: Int,
        val docId: Int?,
        val isSaveDocument: Boolean
    ) : IntentNavDestination(
        launchType = ActivityLaunch,
        launchTargetName = "com.solvirel.app.appintro.AppIntroActivity",
        bundle = Bundle().apply {
            /**
             * "doc_id" is only present when a document id is given. The intro screen has to treat
             * a missing key as no document rather than reading a default.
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
            // The error type is passed under the upper-case key "ALERT_TYPE", unlike the
            // lower-case keys used by the other fields.
            putString("ALERT_TYPE", errorType)
            putInt("doc_id", docId)
            putString("referrer", referrer)
            // "start_offset" is omitted when offset is null, so a receiver sees an absent key
            // rather than a placeholder value.
            if (offset != null) {
                putInt("start_offset", offset)
            }
        }
    )


    // Add some docs to user's collection options
    data class AddDocumentsToUserCollection(val docIds: List<String>) : IntentNavDestination(
        launchType = CustomLaunch
    )

    /**
     * All three visible texts may be null. putString then stores the key with a null value, which
     * reads back as null, the same as a missing key.
     */
    data class AlertDialog(
        val title: String?,
        val body: String?,
        val button: String?,
        val closeBehavior: String,
    ) : IntentNavDestination(
        launchType = DialogLaunch,
        launchTargetName = "com.solvirel.presentationia.dialogs.AlertDialogPresenter",
        bundle = Bundle().apply {
            putString("title", title)
            putString("body", body)
            putString("button", button)
            // The close behavior is the only required field and goes under
            // "dialog_close_behavior".
            putString("dialog_close_behavior", closeBehavior)
        }
    )

    data class AnnotationDeletedMessage(val annotationType: AnnotationType2) : IntentNavDestination(
        launchType = MessageLaunch,
        launchTargetName = "com.solvirel.presentationia.dialogs.reader.AnnotationDeletedMessagePresenter",
        bundle = Bundle().apply {
            // The annotation type is passed as the string toStringForApi returns for it, not as
            // the enum value itself.
            putString("type", annotationType.toStringForApi())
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

    /**
     * Carries no values of its own and passes every base argument as null or 0. equals treats any
     * two instances as the same destination.
     */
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
            return this === other || other is AudioCellDataWarningModal
        }

        override fun hashCode(): Int {
            0.hashCode()
            throw NullPointerException()
        }

        override fun toString(): String {
            // Returns fixed text whatever the instance. The values shown are not read from any
            // field.
            return "AudioCellDataWarningModal(docId=0, referrer=null, offset=null)"
        }
    }

    /**
     * The podcast series id is sent under "podcast_document_id", so the episode list reads the
     * series id under that key.
     */
    data class AllEpisodesPage(val podcastSeriesId: Int) : IntentNavDestination(
        launchType = FragmentLaunch(true),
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

    /**
     * referringDocId defaults to -1 when the caller gives none. No bundle is built, so the value
     * travels only as a property.
     */
    data class AccountFlowModal(
        val source: AppScreen,
        val referringDocId: Int = -1
    ) : IntentNavDestination(
        launchType = CustomLaunch
    )

    /**
     * The keys are written as upper-case literals and lowercased at construction. "DOC_ID" becomes
     * "doc_id", so the web checkout screen reads the lower-case forms.
     */
    data class AndroidToWebCheckout(
        val docId: Int?,
        val webCheckoutEnabled: Boolean,
        val productHandle: String?,
    ) : IntentNavDestination(
        launchType = FragmentLaunch(),
        launchTargetName = "com.solvirel.presentation.account.PaymentWebViewFragment",
        bundle = Bundle().apply {
            putInt("DOC_ID".lowercase(), docId!!)
            putBoolean("WEB_CHECKOUT_ENABLED".lowercase(), webCheckoutEnabled)
            putString("PRODUCT_HANDLE".lowercase(), productHandle)
        }
    )

    /**
     * Passes its nine arguments straight through, in order, to the primary constructor. Unlike the
     * other subtypes, it fixes no target or bundle of its own.
     */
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

    /**
     * Uses the (navType, name, deeplink, bundle) constructor, so the fragment name becomes
     * launchTargetName. Username and password are always written as null, which keeps the key set
     * the same as the other authenticated web views.
     */
    public class AuthenticatedWebpage(
        public val authUrl: String,
        public val authPostData: String,
        public val webpageUrl: String,
    ) : IntentNavDestination(
        WebpageNavType(),
        "com.solvirel.presentation.account.AuthenticatedWebViewFragment",
        bundle = Bundle().apply {
            putString("auth_url", authUrl)
            putString("auth_post_data", authPostData)
            putString("page_url", webpageUrl)
            putString("auth_username", null)
            putString("auth_password", null)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthenticatedWebpage) return false
            if (authUrl != other.authUrl) return false
            if (authPostData != other.authPostData) return false
            return webpageUrl == other.webpageUrl
        }

        override fun hashCode(): Int {
            var result = authUrl.hashCode()
            result = 31 * result + authPostData.hashCode()
            result = 31 * result + webpageUrl.hashCode()
            // The always-null user name and password only add their factors.
            result = 961 * result
            return result
        }

        override fun toString(): String {
            return "AuthenticatedWebpage(authUrl=$authUrl, authPostData=$authPostData, webpageUrl=$webpageUrl, authUserName=null, authPassword=null)"
        }
    }

    /**
     * The player fragment reads six arguments. equals, hashCode and toString below cover exactly
     * these six properties, so two players with identical arguments compare equal.
     */
    public class AudioPlayer3(
        public val docId: Int,
        public val referrer: String,
        public val startOffset: Int?,
        public val shouldAutoplay: Boolean,
        public val isAudiobook: Boolean,
        public val documentType: String,
    ) : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.AudioPlayerFragment",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putBoolean("should_autoplay_on_start", shouldAutoplay)
            /**
             * The start offset is only written when present. The player has to handle
             * "start_offset" being absent rather than reading 0 for no offset.
             */
            startOffset?.let { putInt("start_offset", it) }
            putString("referrer", referrer)
            putBoolean("is_audiobook", isAudiobook)
            putString("document_type", documentType)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioPlayer3) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            if (startOffset != other.startOffset) return false
            if (shouldAutoplay != other.shouldAutoplay) return false
            if (isAudiobook != other.isAudiobook) return false
            return documentType == other.documentType
        }

        // Each field folds in with the factor 31 in declaration order, and a null startOffset adds
        // 0. Keep this order in step with equals when adding fields.
        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + (startOffset?.hashCode() ?: 0)
            result = 31 * result + shouldAutoplay.hashCode()
            result = 31 * result + isAudiobook.hashCode()
            result = 31 * result + documentType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioPlayer3(docId=$docId, referrer=$referrer, startOffset=$startOffset, shouldAutoplay=$shouldAutoplay, isAudiobook=$isAudiobook, documentType=$documentType)"
        }
    }

    /**
     * The exit dialog gets the document id and the dialog type string. toString prints the type
     * under the shorter label "type".
     */
    public class AudioplayerExitDialog(
        public val docId: Int,
        public val exitDialogType: String,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.audioplayer.AudioExitDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("exit_dialog_type", exitDialogType)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioplayerExitDialog) return false
            if (docId != other.docId) return false
            return exitDialogType == other.exitDialogType
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + exitDialogType.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioplayerExitDialog(docId=$docId, type=$exitDialogType)"
        }
    }

    /**
     * A single object, so identity and type checks agree. The fixed hash is consistent with equals
     * because only this one instance exists.
     */
    public object AudioSkipIntervalMenu : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.AudioSkipIntervalFragment",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AudioSkipIntervalMenu
        }

        override fun hashCode(): Int {
            return 1497950449
        }

        override fun toString(): String {
            return "AudioSkipIntervalMenu"
        }
    }

    /**
     * Same pattern as AudioSkipIntervalMenu: a singleton with a constant hash and a toString that
     * prints only its name.
     */
    public object AudioSleepTimerMenu : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.SleepTimerFragment",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AudioSleepTimerMenu
        }

        override fun hashCode(): Int {
            return 1836299963
        }

        override fun toString(): String {
            return "AudioSleepTimerMenu"
        }
    }

    /**
     * The document type goes in as a Serializable. This compiles only because DocumentType is
     * Serializable, and the share card must read it back with getSerializable under
     * "document_type".
     */
    public class AudioShareCard(
        public val docId: Int,
        public val documentType: DocumentType,
        public val sourcePage: String,
    ) : IntentNavDestination(
        ShareCardNavType,
        "com.solvirel.presentation.audio.player.screen.ShareCardFragment",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putSerializable("document_type", documentType)
            /**
             * The source page is passed under the short key "page", not "source_page".
             */
            putString("page", sourcePage)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioShareCard) return false
            if (docId != other.docId) return false
            if (documentType != other.documentType) return false
            return sourcePage == other.sourcePage
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + documentType.hashCode()
            result = 31 * result + sourcePage.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioShareCard(docId=$docId, documentType=$documentType, sourcePage=$sourcePage)"
        }
    }

    public object AutoplaySettingsSheet : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.AudioAutoplaySettingsFragment",
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AutoplaySettingsSheet
        }

        override fun hashCode(): Int {
            return -940401551
        }

        override fun toString(): String {
            return "AutoplaySettingsSheet"
        }
    }

    /**
     * Carries the state needed to retry playback: document, referrer, optional start offset and
     * the autoplay flag. It uses the same keys as AudioPlayer3 so the two screens agree.
     */
    public class AudioRetryDialog(
        public val docId: Int,
        public val startOffset: Int?,
        public val referrer: String,
        public val shouldAutoplay: Boolean,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.audio.AudioErrorRetryDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("referrer", referrer)
            /**
             * The offset is omitted when null, matching how AudioPlayer3 writes "start_offset".
             */
            startOffset?.let { putInt("start_offset", it) }
            putBoolean("should_autoplay_on_start", shouldAutoplay)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioRetryDialog) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            if (startOffset != other.startOffset) return false
            return shouldAutoplay == other.shouldAutoplay
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + (startOffset?.hashCode() ?: 0)
            result = 31 * result + shouldAutoplay.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioRetryDialog(docId=$docId, referrer=$referrer, offset=$startOffset, shouldAutoplay=$shouldAutoplay)"
        }
    }

    public class AudioPlayerSettings(
        public val source: PlayerSettingsSource,
    ) : IntentNavDestination(
        AudioPlayerNavType,
        "com.solvirel.presentation.audio.player.screen.PlayerSettingsScreenFragment",
        bundle = Bundle().apply {
            putString("player_settings_source", source.name.lowercase(Locale.ROOT))
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioPlayerSettings) return false
            return source == other.source
        }

        override fun hashCode(): Int {
            return source.hashCode()
        }

        override fun toString(): String {
            return "AudioPlayerSettings(source=$source)"
        }
    }

    /**
     * Opens the Wi-Fi download alert. All three values are required, and each is written under its
     * own key.
     */
    public class AudioWifiDownloadAlertModal(
        public val docId: Int,
        public val referrer: String,
        public val savedLibrarySource: String,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.audio.AudioWifiDownloadAlertDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("referrer", referrer)
            putString("saved_library_source", savedLibrarySource)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioWifiDownloadAlertModal) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            return savedLibrarySource == other.savedLibrarySource
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + savedLibrarySource.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioWifiDownloadAlertModal(docId=$docId, referrer=$referrer, savedLibrarySource=$savedLibrarySource)"
        }
    }

    /**
     * The streaming alert carries an optional start offset. Like the player destinations, it
     * leaves "start_offset" out when there is none.
     */
    public class AudioWifiStreamingAlertModal(
        public val docId: Int,
        public val startOffset: Int?,
        public val referrer: String,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.audio.AudioWifiStreamingAlertDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("referrer", referrer)
            startOffset?.let { putInt("start_offset", it) }
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioWifiStreamingAlertModal) return false
            if (docId != other.docId) return false
            if (referrer != other.referrer) return false
            return startOffset == other.startOffset
        }

        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + (startOffset?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AudioWifiStreamingAlertModal(docId=$docId, referrer=$referrer, offset=$startOffset)"
        }
    }

    /**
     * The id of the user to block is the dialog's only argument, and equality follows it alone.
     */
    public class BlockUserConfirmationDialog(
        public val userIdToBlock: Int,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.reporting.BlockUserConfirmationDialogPresenter",
        bundle = Bundle().apply {
            putInt("user_id_to_block", userIdToBlock)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockUserConfirmationDialog) return false
            return userIdToBlock == other.userIdToBlock
        }

        override fun hashCode(): Int {
            return userIdToBlock.hashCode()
        }

        override fun toString(): String {
            return "BlockUserConfirmationDialog(userIdToBlock=$userIdToBlock)"
        }
    }

    /**
     * Bundle has no put method for List<Int>, so the ids are turned into an IntArray. An empty
     * list gives an empty array, and list order is kept.
     */
    public class BulkRemoveFromFollowingConfirmationDialog(
        public val docIds: List<Int>,
    ) : IntentNavDestination(
        DialogNavType,
        "com.solvirel.presentationia.dialogs.following.BulkUnfollowItemConfirmationPresenter",
        bundle = Bundle().apply {
            putIntArray("doc_ids", docIds.toIntArray())
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BulkRemoveFromFollowingConfirmationDialog) return false
            // List equality compares element by element in order. The same ids in a different
            // order make two dialogs unequal.
            return docIds == other.docIds
        }

        override fun hashCode(): Int {
            return docIds.hashCode()
        }

        override fun toString(): String {
            return "BulkRemoveFromFollowingConfirmationDialog(docIds=$docIds)"
        }
    }

    /**
     * No receiver name or bundle is given. Referrer, page and the two reader flags exist only as
     * properties for whoever handles ReaderNavType.
     */
    public class BookPage(
        public val referrer: String,
        public val docId: Int,
        public val pageNumber: Int,
        public val isDirectReading: Boolean,
        public val isFromReader: Boolean,
    ) : IntentNavDestination(ReaderNavType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookPage) return false
            if (docId != other.docId) return false
            if (isDirectReading != other.isDirectReading) return false
            if (isFromReader != other.isFromReader) return false
            if (referrer != other.referrer) return false
            return pageNumber == other.pageNumber
        }

        /**
         * Follows the same field order as equals: docId, the two flags, referrer, then page
         * number.
         */
        override fun hashCode(): Int {
            var result = docId.hashCode()
            result = 31 * result + isDirectReading.hashCode()
            result = 31 * result + isFromReader.hashCode()
            result = 31 * result + referrer.hashCode()
            result = 31 * result + pageNumber.hashCode()
            return result
        }

        override fun toString(): String {
            return "BookPage(docId=$docId, isDirectReading=$isDirectReading, isFromReader=$isFromReader, referrer=$referrer, pageNumber=$pageNumber)"
        }
    }

    /**
     * Jumps the reader to a chapter by index. The source of the jump is kept beside it, and both
     * live only in properties.
     */
    public class Chapter(
        public val chapterIndex: Int,
        public val source: ChapterSource,
    ) : IntentNavDestination(ReaderNavType) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Chapter) return false
            if (chapterIndex != other.chapterIndex) return false
            return source == other.source
        }

        override fun hashCode(): Int {
            var result = chapterIndex.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "Chapter(chapterIndex=$chapterIndex, source=$source)"
        }
    }

    /**
     * For destinations that name a fragment class and, optionally, a host activity. It delegates
     * to the TargetType constructor with the fragment's class name as the presenter name. Without
     * an activity, navBundle is passed unchanged, possibly null. With one, a new bundle is built
     * instead.
     */
    constructor(
        targetType: TargetType = ActivityTarget,
        activityClass: Class<out Activity>?,
        fragmentClass: Class<out Fragment>,
        navBundle: Bundle? = null,
    ) : this(
        targetType,
        fragmentClass.name,
        activityClass,
        if (activityClass == null) {
            navBundle
        } else {
            // navBundle is copied first and the fragment class added last. A caller entry under
            // EXTRA_FRAGMENT_CLASS is therefore overwritten by fragmentClass.name, and the
            // caller's bundle itself is left unchanged.
            Bundle().apply {
                navBundle?.let { putAll(it) }
                putString(SingleFragmentActivity.EXTRA_FRAGMENT_CLASS, fragmentClass.name)
            }
        },
    )

    /**
     * Calls the TargetType constructor positionally with every value null or 0, so it holds no
     * link and no target. Every instance equals every other.
     */
    class DeepLink protected constructor() : IntentNavDestination(
        targetType = null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
    ) {
        override fun equals(other: Any?): Boolean = this === other || other is DeepLink

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "DeepLink(link=null, shouldTryToOpenUnhandledLink=false)"
    }

    /**
     * The four edges and the image url stay in properties only. Nothing is put in a bundle, so the
     * handler of PageTarget reads them from this object.
     */
    class DocumentImagePage(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val url: String,
    ) : IntentNavDestination(PageTarget) {
        /**
         * All five values must match. The url is compared first, and after that the four edges.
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

    /**
     * Opens the documents brand's app through a cross-brand deep link. The four constructor
     * parameters are not kept as properties, and they are used only to build the intent.
     */
    class DocumentsApp(
        sourceBrand: BrandIdentity,
        buildType: EnvironmentInfo,
        referrer: DeepLinkReferrer,
        deepLink: String,
    ) : IntentNavDestination(ActivityTarget) {
        /**
         * Built during construction, after the base constructor has stored intent = null. Reads of
         * intent go through this override, so callers get the deep-link Intent.
         */
        override val intent: Intent = createDeepLinkIntent(buildType, deepLink, sourceBrand, BrandIdentity.DOCUMENTS, referrer)
    }

    data object ConvertFreeSuccessDialog : IntentNavDestination(
        DialogTarget,
        "com.solvirel.presentationia.dialogs.home.FreeConvertPmpSuccessDialogPresenter",
    )

    /**
     * Poko generates equals, hashCode and toString from offset and source, the class's only
     * primary-constructor properties.
     */
    @Poko
    class CharacterOffset(
        val offset: Int,
        val source: OffsetSource,
    ) : IntentNavDestination(PageTarget)

    data object DeleteAccount : IntentNavDestination(
        ScreenTarget,
        "com.solvirel.presentation.account.DeleteAccountFragment",
    )

    data object DictionaryPage : IntentNavDestination(
        DictionaryTarget,
        "com.solvirel.presentation.dictionary.DictionaryFragment",
    )

    data object DiscardReviewConfirmationDialog : IntentNavDestination(
        DialogTarget,
        "com.solvirel.presentationia.reader.DiscardReviewConfirmationDialogPresenter",
    )

    /**
     * Poko equality includes navBundle. Bundle does not override equals, so two Discover values
     * are equal only when they hold the same bundle instance or both have none.
     */
    @Poko
    class Discover(
        val navBundle: Bundle? = null,
    ) : IntentNavDestination(
        DiscoverTarget,
        "com.solvirel.presentation.modules.DiscoverFragment",
        bundle = Bundle().apply {
            /**
             * The caller's entries are copied first and the tab key written last. A navBundle that
             * sets ARG_SELECTED_TAB is overridden to "BROWSE".
             */
            navBundle?.let { putAll(it) }
            putString("ARG_SELECTED_TAB", "BROWSE")
        },
    )

    /**
     * Both subclasses open the same generic web fragment with the link under "url". A handler can
     * tell a protected link from a public one only by checking which subclass it got.
     */
    sealed class Web(route: String) : IntentNavDestination(
        ScreenTarget,
        "com.solvirel.presentation.web.GenericWebFragment",
        bundle = bundleOf("url" to route),
    ) {
        @Poko
        class Protected(link: String) : Web(link)

        @Poko
        class Public(link: String) : Web(link)
    }

    /**
     * Besides the ids to remove, the dialog gets how many saved documents are involved, under
     * "saved_doc_count".
     */
    class DeleteRecentConfirmationDialog(
        val savedDocCount: Int,
        val docIds: List<Int>,
    ) : IntentNavDestination(
        DialogTarget,
        "com.solvirel.presentationia.dialogs.library.RemoveFromRecentTitlesConfirmationPresenter",
        bundle = Bundle().apply {
            putIntArray("doc_ids", docIds.toIntArray())
            putInt("saved_doc_count", savedDocCount)
        },
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteRecentConfirmationDialog) return false
            return docIds == other.docIds && savedDocCount == other.savedDocCount
        }

        // Order-sensitive like equals. For example, an empty list (hash 1) with a count of 2 gives
        // 31 × 1 + 2 = 33.
        override fun hashCode(): Int = 31 * docIds.hashCode() + savedDocCount.hashCode()

        override fun toString(): String =
            "DeleteRecentConfirmationDialog(docIds=$docIds, savedDocCount=$savedDocCount)"
    }

    /**
     * Poko equality covers all five properties. The feedback value and the carousel mode are sent
     * as Serializables, and a null feedback is stored as a null entry.
     */
    @Poko
    class DocumentFeedbackConfirmation(
        val docId: Int,
        val feedback: DocumentFeedback?,
        val pageViewId: String,
        val analyticsId: String,
        val from: CarouselMode,
    ) : IntentNavDestination(
        MessageTarget,
        "com.solvirel.presentationia.messages.DocumentFeedbackConfirmationPresenter",
        bundle = Bundle().apply {
            /**
             * The id uses the camel-case key "docId" here, unlike the "doc_id" most other
             * destinations use, so the confirmation presenter must read "docId".
             */
            putInt("docId", docId)
            putSerializable("feedback", feedback)
            putString("analytics_id", analyticsId)
            putString("page_view_id", pageViewId)
            putSerializable("from", from)
        },
    )

    data object DocumentFeedbackMenuDrawerPromo : IntentNavDestination(
        ScreenTarget,
        "com.solvirel.presentation.document.feedback.DocumentFeedbackPromoDrawerFragment",
    )

    /**
     * Only the drawer target is set, with no receiver name or bundle.
     */
    data object CloseGenericDrawer : IntentNavDestination(DrawerTarget)

    /**
     * The curated flag and referrer travel with the id as properties only. All three take part in
     * equality and hashing.
     */
    class Collection(
        val referrer: String,
        val collectionId: Int,
        val isCurated: Boolean,
    ) : IntentNavDestination(PageTarget) {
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

    object UserHelpOptions : IntentNavDestination(ScreenTarget)

    /**
     * Shows the auto-renew turn-off screen through the dialog target, naming SettingsActivity as
     * the activity class.
     */
    object AutoRenewOff : IntentNavDestination(
        DialogTarget,
        "com.solvirel.presentation.payment.turnOff.TurnOffAutoRenewFragment",
        activityClass = SettingsActivity::class.java,
    )

    data object Chatbot : IntentNavDestination(PageTarget)

    data object ChatSupport : IntentNavDestination(PageTarget)

    /**
     * Like DeepLink, it passes only null or 0 to the TargetType constructor and treats all
     * instances as equal.
     */
    class DismissibleMessage protected constructor() : IntentNavDestination(
        targetType = null,
        null,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
    ) {
        override fun equals(other: Any?): Boolean = this === other || other is DismissibleMessage

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "DismissibleMessage(type=null, args=null, duration=null)"
    }

    /**
     * Poko makes equality follow reason alone, so two error dialogs for the same reason are equal
     * even though each builds its own bundle.
     */
    @Poko
    class DocumentUnlockErrorDialog(val reason: UnlockIneligibleReason) : IntentNavDestination(
        DialogTarget,
        "com.solvirel.presentationia.dialogs.document.DocumentUnlockErrorDialogPresenter",
        bundle = Bundle().apply {
            /**
             * The reason is stored as an encoded string rather than as an object, so reading it
             * back needs UnlockIneligibleReason.serializer() with the same TreeContext.
             */
            putString("unlock_ineligible_reason", Json.encodeToString(UnlockIneligibleReason.serializer(), reason))
        },
    )

    data object ContactUs : IntentNavDestination(PageTarget)

    /**
     * The ids are copied into an IntArray under "doc_ids", and the referrer is stored as a
     * Serializable. A null title is written as a null entry rather than left out.
     */
    @Poko
    class DocumentList(
        val title: String?,
        val docIds: ArrayList<Int>,
        val referrer: ReferrerType,
    ) : IntentNavDestination(
        targetType = ListFragmentTarget(true),
        presenterFullyQualifiedName = "com.solvirel.presentation.modules.DocumentListFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putIntArray("doc_ids", docIds.toIntArray())
            putSerializable("referrer", referrer)
        },
    )

    /**
     * Same keys as DocumentList plus "description", so both list fragments can share reading code
     * for the common keys.
     */
    @Poko
    class EditorialList(
        val title: String?,
        val description: String?,
        val docIds: ArrayList<Int>,
        val referrer: ReferrerType,
    ) : IntentNavDestination(
        targetType = ListFragmentTarget(true),
        presenterFullyQualifiedName = "com.solvirel.presentation.modules.EditorialListFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putString("description", description)
            putIntArray("doc_ids", docIds.toIntArray())
            putSerializable("referrer", referrer)
        },
    )

    /**
     * Names the mini player view through containerId. ShowMiniPlayerV3 names the same view id
     * through customId instead, so the hide and show handlers read different fields.
     */
    data object HideMiniPlayerV3 : IntentNavDestination(
        HideViewNavigation,
        containerId = R.id.miniPlayerV3,
        exitAnimation = R.anim.fly_out_to_bottom,
    )

    data object HideLoadingSpinner : IntentNavDestination(LoadingNavigation)

    data object HideContributorListDrawer : IntentNavDestination(EventNavigation)

    data object HideQuickViewDrawer : IntentNavDestination(EventNavigation)

    data object HideManageSubscription : IntentNavDestination(EventNavigation)

    /**
     * The three end-of-content destinations differ only in the fragment class they name under
     * EndOfContentNavigation.
     */
    data object EndOfReadingEpub : IntentNavDestination(
        EndOfContentNavigation,
        "com.solvirel.presentation.document.EndOfReadingEpubFragment",
    )

    /**
     * The bottom sheet opens as a modal fragment and gets only the document id.
     */
    data class EndOfReadingAudioplayer(val docId: Int) : IntentNavDestination(
        ModalFragmentNavigation,
        "com.solvirel.presentation.document.EndOfReadingBottomSheetFragment",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        },
    )

    data object EndOfPreviewAudioplayer : IntentNavDestination(
        FragmentNavigation(),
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

    /**
     * The message kind is sent by its name under "content". Args are copied into an ArrayList
     * because putStringArrayList needs one. A null duration is stored as a null "duration" entry,
     * and the receiver has to supply its own default.
     */
    data class EphemeralMessage(
        val type: EphemeralMessageType,
        val args: List<String>,
        val duration: EphemeralMessageDuration?,
    ) : IntentNavDestination(
        EphemeralNavigation,
        "com.solvirel.presentationia.messages.DefaultEphemeralMessagePresenter",
        bundle = Bundle().apply {
            putString("content", type.name)
            putStringArrayList("args", ArrayList(args))
            putString("duration", duration?.name)
        },
    )

    /**
     * The reader activity is opened with requestCode 1. A result handler that matches on the
     * request code must use the same value.
     */
    data class EpubReader(val docId: Int) : IntentNavDestination(
        ActivityNavigation,
        "com.solvirel.app.document.EpubReaderActivity",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
        },
        requestCode = 1,
    )

    /**
     * The in-book search screen, in the reader's content slot; [searchQuery] (none from the reader's search button)
     * is its "search_query" argument.
     */
    class EpubSearch(
        searchQuery: String? = null,
    ) : IntentNavDestination(
        FragmentNavigation(),
        "com.solvirel.presentation.document.EpubSearchFragment",
        bundle = Bundle().apply { putString("search_query", searchQuery) },
    ) {
        override fun equals(other: Any?): Boolean = this === other || other is EpubSearch

        override fun hashCode(): Int = 0

        override fun toString(): String = "EpubSearch(searchQuery=null)"
    }

    /**
     * The explore screen reads its title and the thema id, under "thema_id".
     */
    data class ExplorePage(val themaId: Int, val title: String) : IntentNavDestination(
        FragmentNavigation(true),
        "com.solvirel.presentation.discover.ExploreFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putInt("thema_id", themaId)
        },
    )

    /**
     * No receiver name is given; FaqNavigation alone selects the screen. The contact-us button
     * flag is always written as true.
     */
    class FAQArticle(val articleId: Long) : IntentNavDestination(
        FaqNavigation,
        bundle = Bundle().apply {
            putLong("faq_article_id", articleId)
            putBoolean("faq_contact_us_button_visible", true)
        },
    ) {
        // Always true, mirroring the fixed bundle flag above. It never separates two articles in
        // equals.
        val withContactUsButton: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FAQArticle) return false
            return articleId == other.articleId && withContactUsButton == other.withContactUsButton
        }

        // Boolean true hashes to 1231, and a small Long hashes to its own value. For example,
        // articleId 5 gives 1231 + 5 × 31 = 1386.
        override fun hashCode(): Int = withContactUsButton.hashCode() + articleId.hashCode() * 31

        override fun toString(): String =
            "FAQArticle(articleId=$articleId, withContactUsButton=$withContactUsButton)"
    }

    /**
     * Carries the document, the feed module it was removed from, and an optional page variant. The
     * source is a Serializable, and a null variant is stored as a null entry.
     */
    data class FablePlusRemoveSavedAlert(
        val docId: Int,
        val source: ContentSource,
        val pageVariant: String?,
    ) : IntentNavDestination(
        AlertNavigation,
        "com.solvirel.presentationia.fableplus.FablePlusRemoveSavedAlertPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putSerializable("source", source)
            putString("page_variant", pageVariant)
        },
    )

    data object FablePlusWelcomeModal : IntentNavDestination(
        ModalFragmentNavigation,
        "com.solvirel.presentation.fableplus.FablePlusWelcomeModalFragment",
    )

    /**
     * No receiver name is given; WebViewNavigation picks the screen, and the url is its only
     * argument.
     */
    data class FableWebView(val url: String) : IntentNavDestination(
        WebViewNavigation,
        bundle = Bundle().apply {
            putString("url", url)
        },
    )

    data object GooglePlayPayment : IntentNavDestination(EventNavigation)

    /**
     * resultCode is nullable and is not put in a bundle. The finishing side reads it from this
     * object, and null means no code was chosen.
     */
    data class FinishActivity(val resultCode: Int?) : IntentNavDestination(FinishNavigation)

    data object GlobalRestartApplication : IntentNavDestination(RestartNavigation)

    data object GlobalBackOrUp : IntentNavDestination(BackNavigation)

    /**
     * The title may be null, and the issue id goes under "issue_id".
     */
    data class HeroIssueWithArticlesList(val title: String?, val issueId: Int) : IntentNavDestination(
        FragmentNavigation(true),
        "com.solvirel.presentation.magazines.HeroIssueWithArticleListFragment",
        bundle = Bundle().apply {
            putString("title", title)
            putInt("issue_id", issueId)
        },
    )

    //General
    data class PreviousPage(val source: PageSource) : IntentNavDestination(PageTarget)

    data class NextPage(val source: PageSource) : IntentNavDestination(PageTarget)
    /**
     * A jump to a block of the current document. shouldKeepHistory and the source travel only as
     * properties.
     */
    data class PageBlock(val block: Int, val shouldKeepHistory: Boolean, val source: PageSource) :
        IntentNavDestination(PageTarget)

    //Main tab pages
    data class Home(val menu: TabKey?, val navBundle: Bundle?) : IntentNavDestination(
        PagerTarget,
        "com.solvirel.app.home.HomeFragmentPager",
        bundle = Bundle().apply {
            (menu as? HomeTabEvent)?.tab?.let {
                putString("content_type", it.key)
            }
            putString("ARG_SELECTED_TAB", "HOME")
            // For example, a navBundle holding ARG_SELECTED_TAB = "LIBRARY" leaves "LIBRARY" in
            // the result, not "HOME". This is the opposite order from Discover and SavedTab.
            navBundle?.let { putAll(it) }
        },
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )

    /**
     * The list title is the only argument and goes under "title".
     */
    data class InterestListPage(val title: String) :
        IntentNavDestination(
            ModuleTarget(analyticsIndicator = true),
            name = "com.solvirel.presentation.discover.InterestListFragment",
            bundle = Bundle().apply {
                putString("title", title)
            }
        )

    data class InterestPage(val interestId: Int, val contentType: ContentType? = null) :
        IntentNavDestination(PageTarget)

    data object LatestFollowingPage :
        IntentNavDestination(ModuleTarget(analyticsIndicator = true), name = "com.solvirel.presentation.modules.LatestFollowingListFragment")

    /**
     * The publication id is written under "follow_id", the same key PublisherPage uses.
     */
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
        IntentNavDestination(DialogTarget, "com.solvirel.presentationia.dialogs.privacy.PrivacyPolicyNotificationOptInErrorDialogPresenter")

    data object LogoutConfirmationDialog : IntentNavDestination(DialogTarget, "com.solvirel.presentationia.account.LogoutConfirmationDialogPresenter")

    data object NoteDeletionWarning : IntentNavDestination(DialogTarget, "com.solvirel.presentationia.dialogs.reader.DeleteNoteWarningPresenter")

    /**
     * The failed remote destination is passed whole as a Serializable under "launch_destination".
     */
    data class NavigationErrorCrossLinkDialog(val remoteDestination: RemoteDestination) :
        IntentNavDestination(
            DialogTarget,
            "com.solvirel.presentationia.dialogs.branding.NavigationErrorCrossLinkDialogPresenter",
            bundle = Bundle().apply { putSerializable("launch_destination", remoteDestination) }
        )

    /**
     * The action value goes in unchanged under "action", next to the document id.
     */
    data class OutOfStoragePage(val action: Int, val docId: Int) :
        IntentNavDestination(
            DialogTarget,
            "com.solvirel.presentationia.dialogs.download.OutOfStorageDialogPresenter",
            bundle = Bundle().apply {
                putInt("action", action)
                putInt("doc_id", docId)
            }
        )

    /**
     * Cancellable defaults to false, and the flag is always written, so the dialog never has to
     * guess.
     */
    data class LoadingSpinner(val body: String, val isCancellable: Boolean = false) :
        IntentNavDestination(
            DialogTarget,
            "com.solvirel.presentationia.dialogs.ProgressDialogPresenter",
            bundle = Bundle().apply {
                putString("body", body)
                putBoolean("cancellable", isCancellable)
            }
        )

    //Notes and bookmarks
    data object NotesBookmarks : IntentNavDestination(NotesTarget, "com.solvirel.presentation.document.NotesBookmarksFragment")

    data object NotesBookmarksCompose : IntentNavDestination(NotesTarget, "com.solvirel.presentation.document.NotesBookmarksComposeFragment")

    data object NoteCreation : IntentNavDestination(NotesTarget, "com.solvirel.presentation.document.NoteEditorFragment")

    data object NotificationOptIn :
        IntentNavDestination(ModuleTarget(false, false, true), "com.solvirel.presentation.notifications.NotificationOptInFragment")

    //Premium Related
    class PremiumApp(
        sourceBrand: BrandIdentity,
        buildType: EnvironmentInfo,
        referrer: NavigationTarget3,
        deepLink: String
    ) : IntentNavDestination(
        PremiumTarget
    ) {
        // Evaluated after the base constructor runs, so this Intent replaces the null the base
        // stored. Each PremiumApp builds its own Intent.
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
            NotificationTarget,
            name = "com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment",
            bundle = Bundle().apply {
                putSerializable("notification_type", notificationType)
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
        DialogTarget, "com.solvirel.presentationia.dialogs.reader.ProgressOutOfBoundsDialogPresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("doc_title", docTitle)
            putString("reader_type", readerType.name)
            putString("progress_out_of_bounds_reason", reason.name)
            // The availability date is passed as a number of seconds in an Int, under
            // "document_available_date".
            putInt("document_available_date", documentAvailableDateSeconds)
        }
    )

    /**
     * Uses the flow constructor, where target is the drawer fragment's class name and is stored
     * both as launchTargetName and as target.
     */
    data object PromoDrawer : IntentNavDestination(
        flow = DrawerNavType,
        target = "com.solvirel.presentation.modules.PromoDrawerFragment",
    )

    /**
     * Writes the publication id under "follow_id", as LatestPublicationIssues does, plus the
     * publication name.
     */
    data class PublisherPage(
        val publicationId: Int,
        val publicationName: String,
    ) : IntentNavDestination(
        flow = FragmentNavType(true),
        target = "com.solvirel.presentation.library.PublicationFragment",
        bundle = Bundle().apply {
            putInt("follow_id", publicationId)
            putString("publication_name", publicationName)
        }
    )

    /**
     * All six values stay in properties. InPlaceNavType receives no bundle and no receiver name.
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

    /**
     * The page number and the source of the jump live only in properties, for an in-place handler.
     */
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

    /**
     * Same keys as the remove-saved alert above: "doc_id", a Serializable "source" and a nullable
     * "page_variant".
     */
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

    /**
     * Opens UpdateSubscriptionActivity with "renew_clean_nav" set. UnpauseSubscription opens the
     * same activity with "resume_clean_nav" instead.
     */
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

    /**
     * Restores a saved position through an in-place handler; position and source are properties
     * only.
     */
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
            putInt("doc_id", docId!!)
        }
    )

    /**
     * source defaults to EPUB_READER. Both the document type's value and the source name are sent
     * as strings.
     */
    data class SaveDocumentPrompt(
        val docId: Int,
        val docType: ContentType6,
        val source: SavePromptSource = SavePromptSource.EPUB_READER,
    ) : IntentNavDestination(
        flow = MessageNavType,
        target = "com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter",
        bundle = Bundle().apply {
            putInt("doc_id", docId)
            putString("document_type", docType.value)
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

    /**
     * The tab is written first and navBundle copied after it, so a caller entry under "tab"
     * replaces it. ARG_SELECTED_TAB is written last and always ends up "LIBRARY".
     */
    data class SavedTab(
        val tab: LibraryTab,
        val navBundle: Bundle?,
    ) : IntentNavDestination(
        flow = TabNavType,
        target = "com.solvirel.app.library.LibraryFragmentPager",
        bundle = Bundle().apply {
            putSerializable("tab", tab)
            navBundle?.let { putAll(it) }

            putString("ARG_SELECTED_TAB", "LIBRARY")
        }
    )

    /**
     * Uses the same five keys as the authenticated web views, with the cancel url under
     * "page_url". Null credentials are stored as null entries.
     */
    data class SolvirelCancelSubscriptionWebView(
        val authUrl: String,
        val authPostData: String,
        val cancelSubscriptionUrl: String,
        val authUserName: String? = null,
        val authPassword: String? = null,
    ) : IntentNavDestination(
        flow = FragmentNavType(),
        target = "com.solvirel.presentation.account.CancellPaymentWebViewFragment",
        bundle = Bundle().apply {
            putString("auth_url", authUrl)
            putString("auth_post_data", authPostData)
            putString("page_url", cancelSubscriptionUrl)
            putString("auth_username", authUserName)
            putString("auth_password", authPassword)
        },
    )

    /**
     * Identical key layout to the cancel web view; only the fragment and the url passed as
     * "page_url" differ.
     */
    data class SolvirelUpdatePaymentNew(
        val authUrl: String,
        val authPostData: String,
        val updatePaymentUrl: String,
        val authUserName: String? = null,
        val authPassword: String? = null,
    ) : IntentNavDestination(
        flow = FragmentNavType(),
        target = "com.solvirel.presentation.account.UpdatePaymentWebViewFragment",
        bundle = Bundle().apply {
            putString("auth_url", authUrl)
            putString("auth_post_data", authPostData)
            putString("page_url", updatePaymentUrl)
            putString("auth_username", authUserName)
            putString("auth_password", authPassword)
        },
    )

    /**
     * Clears the activities above an existing search screen and reuses it. The requested results
     * tab travels as a string that may be null.
     */
    data class SearchResultsTab(
        val tabName: String?,
    ) : IntentNavDestination(
        flow = ActivityNavType,
        target = "com.solvirel.app.search.SearchActivity",
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
        bundle = Bundle().apply {
            putString("ARG_SELECTED_TAB", "BROWSE")
            putString("selected_search_results_tab", tabName)
        }
    )

    /**
     * The Intent is created once, when the object is first used, and every navigation to this
     * destination gets that same instance.
     */
    data object SettingsDeviceStorage : IntentNavDestination(
        target = IntentTarget,
        intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS),
    )
    
    data object SettingsBatterySaver : IntentNavDestination(
        target = IntentTarget,
        intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
    )
    
    /**
     * Opens the system app-details screen for this app's own package, where its battery use can be
     * changed.
     */
    data object SettingsBatteryRestriction : IntentNavDestination(
        target = IntentTarget,
        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            /**
             * The settings screen reads which app to show from this "package:" URI.
             * SolvirelApp.instance is read when the object is first accessed, so it must be set by
             * then.
             */
            data = Uri.parse("package:" + SolvirelApp.instance.packageName)
        },
    )
    
    /**
     * className holds a Settings action string here rather than a class name. The action and
     * EXTRA_APP_PACKAGE exist from API 26 on. SolvirelApp.instance is read when the object is
     * first accessed.
     */
    data object SettingsNotificationsOreo : IntentNavDestination(
        target = NotificationTarget,
        className = Settings.ACTION_APP_NOTIFICATION_SETTINGS,
        bundle = Bundle().apply { putString(Settings.EXTRA_APP_PACKAGE, SolvirelApp.instance.packageName) },
    )
    
    data object SettingsLanguage : IntentNavDestination(
        target = DialogTarget,
        className = "com.solvirel.presentationia.dialogs.settings.LanguagePreferencesDialogPresenter",
    )
    
    data object SettingsFeatureFlags : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.RemoteFeatureFlagFragment",
    )
    
    /**
     * resColor is set to 37, and the help center is told not to show its contact-us option.
     */
    data object SettingsFAQSupport : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.HelpCenterFragment",
        resColor = 37,
        bundle = Bundle().apply {
            putBoolean("ARG_CONTACT_US", false)
        }
    )
    
    /**
     * Only the content target is set, with no class name, bundle or intent.
     */
    data object SettingsKnowledgeBase : IntentNavDestination(
        target = ContentTarget,
    )
    
    data object SettingsSecretConfig : IntentNavDestination(
        target = ActivityTarget,
        className = "com.solvirel.app.configuration.ConfigurationActivity",
    )
    
    data object SettingsQAServer : IntentNavDestination(
        target = DialogTarget,
        className = "com.solvirel.presentationia.dialogs.settings.QAServerDialogPresenter",
    )
    
    data object SettingsAuth0Server : IntentNavDestination(
        target = DialogTarget,
        className = "com.solvirel.presentationia.dialogs.settings.Auth0ServerDialogPresenter",
    )
    
    data object SettingsPrivacy : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.SettingsPrivacyFragment",
    )
    
    data object SettingsDataViewer : IntentNavDestination(
        target = ContentTarget,
    )
    
    data object SettingsDevFeatures : IntentNavDestination(
        target = ActivityTarget,
        className = "com.solvirel.app.features.DevFeaturesCategoryListActivity",
    )
    
    data object SettingsNotificationsLollipop : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.SettingsNotificationsFragment",
    )
    
    data object SettingsDownload : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.app.account.SettingsManageDownloadsFragment",
    )
    
    /**
     * Opens the licenses screen as a dialog fragment, named by className.
     */
    data object SettingsOSSLicenses : IntentNavDestination(
        target = DialogFragmentTarget,
        className = "com.solvirel.app.ui.fragments.LicenseInfoDialogFragment",
    )
    
    /**
     * The bundle comes from a companion function because a superclass constructor argument can't
     * call an instance method. navBundle is copied first, so ARG_SELECTED_TAB is always forced to
     * "ACCOUNT".
     */
    data class SettingsTopLevel(val navBundle: Bundle?) : IntentNavDestination(
        target = TabTarget,
        className = "com.solvirel.presentation.settings.fragment.SettingsTopFragment",
        bundle = buildBundle(navBundle)
    ) {
        companion object {
            private fun buildBundle(navBundle: Bundle?) = Bundle().apply {
                navBundle?.let { putAll(it) }

                putString("ARG_SELECTED_TAB", "ACCOUNT")
            }
        }

        // The no-argument form opens the settings tab without any caller entries.
        constructor() : this(null)
    }

    data class ShareQuote(
        val docId: Int,
        val selectedText: String,
        val docTitle: String,
        val isQuoteTruncated: Boolean,
        val docAuthor: String
    ) : IntentNavDestination(
        target = ActivityTarget,
        className = "com.solvirel.app.ui.ShareQuoteActivity",
        bundle = Bundle().apply {
            putString("selected_text", selectedText)
            putInt("doc_id", docId)
            putBoolean("is_quote_truncated", isQuoteTruncated)
            putString("doc_title", docTitle)
            putString("doc_author", docAuthor)
        }
    ) {
        // Hashes the same five properties the generated equals compares, only in a different
        // order, so equal instances still get equal hashes.
        override fun hashCode(): Int {
            var result = selectedText.hashCode()
            result = 31 * result + docId.hashCode()
            result = 31 * result + isQuoteTruncated.hashCode()
            result = 31 * result + docTitle.hashCode()
            return 31 * result + docAuthor.hashCode()
        }

        override fun toString(): String =
            "ShareQuote(selectedText=$selectedText, docId=$docId, isQuoteTruncated=$isQuoteTruncated, " +
                "docTitle=$docTitle, docAuthor=$docAuthor)"
    }

    /**
     * The contributor ids go in as an IntArray, and the contribution type as a Serializable.
     */
    data class ShowContributorListDrawer(
        val contributorIds: List<Int>,
        val contributionType: ContributionType
    ) : IntentNavDestination(
        target = FragmentTarget,
        className = "com.solvirel.presentation.bookpage.ContributorListFragment",
        bundle = Bundle().apply {
            putIntArray("contributor_list", contributorIds.toIntArray())
            putSerializable("contribution_type", contributionType)
        }
    )

    /**
     * Same construction as SettingsTopLevel with "BROWSE" as the forced tab. Its companion
     * function is a separate private copy.
     */
    data class SearchTabOld(val navBundle: Bundle?) : IntentNavDestination(
        target = TabTarget,
        className = "com.solvirel.app.discover_modules.SearchModulesFragmentOld",
        bundle = buildBundle(navBundle)
    ) {
        companion object {
            private fun buildBundle(navBundle: Bundle?) = Bundle().apply {
                navBundle?.let { putAll(it) }

                putString("ARG_SELECTED_TAB", "BROWSE")
            }
        }

        constructor() : this(null)
    }

    /**
     * Its nine arguments pass, in order, to the NavTarget constructor, so className becomes both
     * launchTargetName and className.
     */
    class SearchWebViewResults(
        target: NavTarget?,
        className: String?,
        code: Int?,
        bundle: Bundle?,
        onActivityResult: Int,
        resColor: Int?,
        intent: Intent?,
        index: Int?,
        pos: Int?,
    ) : IntentNavDestination(target, className, code, bundle, onActivityResult, resColor, intent, index, pos) {
        override fun equals(other: Any?): Boolean = this === other || other is SearchWebViewResults

        override fun hashCode(): Int = 0

        override fun toString(): String = "SearchWebViewResults(tabName=null)"
    }

    /**
     * Calls the NavTarget constructor with only null or 0 values. Every instance equals every
     * other and prints the same fixed text.
     */
    class Series protected constructor() :
        IntentNavDestination(target = null, className = null, null, null, 0, null, null, null, null) {
        override fun equals(other: Any?): Boolean = this === other || other is Series

        override fun hashCode(): Int {
            0.hashCode()
            // The series title is null, so hashing it fails.
            throw NullPointerException()
        }

        override fun toString(): String = "Series(seriesCollectionId=0, seriesTitle=null)"
    }

    /**
     * The share Intent is the whole destination. Intent does not override equals, so two
     * ShareSheets are equal only when they hold the same Intent instance.
     */
    data class ShareSheet(override val intent: Intent) : IntentNavDestination(IntentTarget)

    data object TableOfContents : IntentNavDestination(TableOfContentsConfig,"com.solvirel.presentation.document.TableOfContentsFragment")

    data object TableOfContentsCompose : IntentNavDestination(TableOfContentsConfig, "com.solvirel.presentation.document.TableOfContentsComposeFragment")

    /**
     * The two follow tooltips differ only in the class name given under TooltipConfig.
     */
    data object ShowPodcastFollowTooltip : IntentNavDestination(config = TooltipConfig, name = "com.solvirel.presentation.follow.PodcastFollowTooltip")

    data object ShowMagazineFollowTooltip : IntentNavDestination(config = TooltipConfig, name = "com.solvirel.presentation.follow.MagazineFollowTooltip")

    data object ZendeskWebView : IntentNavDestination(PageConfig(), "com.solvirel.app.account.ZendeskWebViewFragment")

    /**
     * The flag is stored through bundleOf, which picks putBoolean from the value's type.
     */
    data class UpdatePaymentDialog(val shouldGoToFaq: Boolean) : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.dialogs.account.UpdatePaymentDialogPresenter",
            bundle = bundleOf("should_go_to_faq" to shouldGoToFaq)
    )

    data object SubscriberOnboarding : IntentNavDestination(
            config = PageConfig(false, false, true),
            name = "com.solvirel.presentation.account.onboarding.SubscriberOnboardingFragment"
    )

    /**
     * bundleOf stores the null username and password as null entries, just as the putString calls
     * elsewhere do. The page url goes under "url", not "page_url".
     */
    data class WebViewOnboarding(
            val url: String,
            val authUrl: String,
            val authPostData: String,
            val authUsername: String? = null,
            val authPassword: String? = null
    ) : IntentNavDestination(
            config = PageConfig(false, false),
            name = "com.solvirel.app.account.WebViewOnboardingFragment",
            bundle = bundleOf(
                    "url" to url,
                    "auth_url" to authUrl,
                    "auth_post_data" to authPostData,
                    "auth_username" to authUsername,
                    "auth_password" to authPassword
            )
    )

    /**
     * UpdateAppDialog, ShowManageSubscription and UserProfile all use ManageSubscriptionConfig
     * with no receiver name. Whatever they carry lives only in their properties.
     */
    data object UpdateAppDialog : IntentNavDestination(ManageSubscriptionConfig)

    /**
     * Webpage and TermsAndConditions share the web page config and the "url" key. The terms page
     * fixes its url at construction.
     */
    data class Webpage(val url: String) : IntentNavDestination(
            config = WebPageConfig,
            bundle = bundleOf("url" to url)
    )

    data object TermsAndConditions : IntentNavDestination(
            config = WebPageConfig,
            bundle = bundleOf("url" to "https://support.example/hc/articles/210129326")
    )

    /**
     * Opens the same activity as RenewSubscription, flagged with "resume_clean_nav" instead of
     * "renew_clean_nav".
     */
    data object UnpauseSubscription : IntentNavDestination(
            config = UpdateSubscriptionConfig,
            name = "com.solvirel.app.account.UpdateSubscriptionActivity",
            bundle = bundleOf("resume_clean_nav" to true)
    )

    /**
     * The view state is not put in any bundle and reaches a handler only as this property.
     */
    data class ShowManageSubscription(val viewState: ManageSubscriptionViewState) : IntentNavDestination(config = ManageSubscriptionConfig)

    data object UnlockRolloverAnnouncement : IntentNavDestination(
            config = UnlockRolloverConfig,
            name = "com.solvirel.presentation.unlockrollover.UnlockRolloverAnnouncementFragment"
    )

    // The passed bundle is copied into a new one, so the caller's bundle stays unchanged.
    data class TopChartsTab(val navBundle: Bundle? = null) : IntentNavDestination(
        config = TopChartsConfig,
        name = "com.solvirel.app.discover_modules.top_charts.TopChartsFragment",
        bundle = Bundle().apply {
            if (navBundle != null) {
                putAll(navBundle)
            }
            // Written after the caller's entries, so the selected tab is always "TOP_CHARTS"
            // whatever navBundle held.
            putString("ARG_SELECTED_TAB", "TOP_CHARTS")
        }
    )

    data object SubscriptionPurchaseConfirmationDialog : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.dialogs.account.SubscriptionPurchaseConfirmationDialogPresenter"
    )

    /**
     * The title goes under "publication_name". The source is sent as its apiValue and the item
     * type by enum name.
     */
    data class UnfollowConfirmationDialog(val docId: Int, val docTitle: String, val unfollowSource: ViewSource, val type: FollowedItemType) : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.dialogs.following.UnfollowConfirmationDialogPresenter",
            bundle = bundleOf(
                    "doc_id" to docId,
                    "publication_name" to docTitle,
                    "source" to unfollowSource.apiValue,
                    "followed_item_type" to type.name
            )
    )

    // The source page and the unlock actions are passed in serialized form; the source page only when present.
    data class UnlockConfirmationDialog(val docId: Int, val sourcePage: PreviewType?, val unlockActions: List<UnlockAction>) : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.reader.UnlockConfirmationDialogPresenter",
            bundle = Bundle().apply {
                putInt("doc_id", docId)
                // "unlock_source" is left out when there is no source page. The receiver must
                // treat a missing key as no source.
                if (sourcePage != null) {
                    putSerializable("unlock_source", Json.encodeToString(serializer<PreviewType>(), sourcePage))
                }
                // Always written, even for an empty list, which the default Json encodes as "[]".
                // Both values are Strings stored through putSerializable, so they must be read
                // back as Strings.
                putSerializable("unlock_action", Json.encodeToString(ListSerializer(UnlockAction.serializer()), unlockActions))
            }
    )

    data class UserProfile(val userId: Int) : IntentNavDestination(
            config = ManageSubscriptionConfig
    )

    /**
     * The filter is passed as its value string under "content_key", together with the title and
     * user id.
     */
    data class UserDocumentList(val title: String, val userId: Int, val contentKey: DocumentFilter) : IntentNavDestination(
            config = PageConfig(),
            name = "com.solvirel.presentation.modules.UserDocumentListFragment",
            bundle = bundleOf(
                    "title" to title,
                    "user_id" to userId,
                    "content_key" to contentKey.value
            )
    )

    /**
     * Pairs with HideMiniPlayerV3: the same view id, here as customId, with the fly-in animation
     * where the hide uses fly-out.
     */
    data object ShowMiniPlayerV3 : IntentNavDestination(
        config = MiniPlayerConfig,
        customId = R.id.miniPlayerV3,
        enterAnimation = R.anim.fly_in_from_bottom
    )

}
