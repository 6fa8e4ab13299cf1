package com.solvirel.navigationia.transformer

import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import com.solvirel.app.reader0.R
import unnamed.DialogConfig
import unnamed.DocumentFilter
import unnamed.FollowedItemType
import unnamed.ListSerializerWrapper
import unnamed.ManageSubscriptionConfig
import unnamed.ManageSubscriptionViewState
import unnamed.MiniPlayerConfig
import unnamed.PageConfig
import unnamed.PreviewType
import unnamed.TableOfContentsConfig
import unnamed.TooltipConfig
import unnamed.TopChartsConfig
import unnamed.UnlockAction
import unnamed.UnlockRolloverConfig
import unnamed.UpdateSubscriptionConfig
import unnamed.ValueSerializer
import unnamed.ViewSource
import unnamed.WebPageConfig

/**
 * Each destination pairs a config with an optional class name or custom id, plus arguments.
 * Subclass equality comes only from their own constructor properties, never from the bundle built
 * here.
 */
sealed class IntentNavDestination(
        val config: NavDestinationConfig,
        val name: String? = null,
        @IdRes val customId: Int? = null,
        val bundle: Bundle? = null,
        @IdRes val action: Int = 0,
        val isRoot: Boolean? = false,
        val isClearStack: Boolean? = false,
        @AnimRes val enterAnimation: Int? = null,
        @AnimRes val exitAnimation: Int? = null
) {

    /**
     * Both table-of-contents destinations share one config and differ only in the class name they
     * load.
     */
    data object TableOfContents : IntentNavDestination(TableOfContentsConfig,"com.solvirel.presentation.document.TableOfContentsFragment")

    data object TableOfContentsCompose : IntentNavDestination(TableOfContentsConfig, "com.solvirel.presentation.document.TableOfContentsComposeFragment")

    data object ShowPodcastFollowTooltip : IntentNavDestination(config = TooltipConfig, name = "com.solvirel.presentation.follow.PodcastFollowTooltip")

    data object ShowMagazineFollowTooltip : IntentNavDestination(config = TooltipConfig, name = "com.solvirel.presentation.follow.MagazineFollowTooltip")

    data object ZendeskWebView : IntentNavDestination(PageConfig(), "com.solvirel.app.account.ZendeskWebViewFragment")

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
     * bundleOf keeps null credentials as keys holding null, so both auth keys are always present.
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

    data object UpdateAppDialog : IntentNavDestination(ManageSubscriptionConfig)

    /**
     * There is no class name here, so the destination is chosen by WebPageConfig alone and the url
     * is its only argument.
     */
    data class Webpage(val url: String) : IntentNavDestination(
            config = WebPageConfig,
            bundle = bundleOf("url" to url)
    )

    data object TermsAndConditions : IntentNavDestination(
            config = WebPageConfig,
            bundle = bundleOf("url" to "https://support.example/hc/articles/210129326")
    )

    data object UnpauseSubscription : IntentNavDestination(
            config = UpdateSubscriptionConfig,
            name = "com.solvirel.app.account.UpdateSubscriptionActivity",
            bundle = bundleOf("resume_clean_nav" to true)
    )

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
            // This is written after putAll, so it always overrides any "ARG_SELECTED_TAB" value
            // carried in navBundle.
            putString("ARG_SELECTED_TAB", "TOP_CHARTS")
        }
    )

    data object SubscriptionPurchaseConfirmationDialog : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.dialogs.account.SubscriptionPurchaseConfirmationDialogPresenter"
    )

    /**
     * The title goes under "publication_name", and the followed item type is passed by its enum
     * name rather than as the enum itself.
     */
    data class UnfollowConfirmationDialog(val docId: Int, val docTitle: String, val unfollowSource: ViewSource, val type: FollowedItemType) : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.dialogs.following.UnfollowConfirmationDialogPresenter",
            bundle = bundleOf(
                    "doc_id" to docId,
                    "publication_name" to docTitle,
                    "source" to unfollowSource.source,
                    "followed_item_type" to type.name
            )
    )

    // The source page and the unlock actions are passed in serialized form; the source page only when present.
    data class UnlockConfirmationDialog(val docId: Int, val sourcePage: PreviewType?, val unlockActions: List<UnlockAction>) : IntentNavDestination(
            config = DialogConfig,
            name = "com.solvirel.presentationia.reader.UnlockConfirmationDialogPresenter",
            bundle = Bundle().apply {
                putInt("doc_id", docId)
                // When sourcePage is null, the "unlock_source" key is left out entirely rather
                // than stored as null.
                if (sourcePage != null) {
                    putSerializable("unlock_source", ValueSerializer.DEFAULT.encode(PreviewType.serializer(), sourcePage))
                }
                // This is always written, so an empty list still produces an "unlock_action"
                // entry.
                putSerializable("unlock_action", ValueSerializer.DEFAULT.encode(ListSerializerWrapper(UnlockAction.serializer()), unlockActions))
            }
    )

    data class UserProfile(val userId: Int) : IntentNavDestination(
            config = ManageSubscriptionConfig
    )

    data class UserDocumentList(val title: String, val userId: Int, val contentKey: DocumentFilter) : IntentNavDestination(
            config = PageConfig(),
            name = "com.solvirel.presentation.modules.UserDocumentListFragment",
            bundle = bundleOf(
                    "title" to title,
                    "user_id" to userId,
                    "content_key" to contentKey.key
            )
    )

    /**
     * This destination is addressed by customId instead of a class name, and only an enter
     * animation is set.
     */
    data object ShowMiniPlayerV3 : IntentNavDestination(
        config = MiniPlayerConfig,
        customId = R.id.miniPlayerV3,
        enterAnimation = R.anim.fly_in_from_bottom
    )

    /**
     * The empty companion gives extension functions a place to hang off IntentNavDestination.
     */
    companion object
}
