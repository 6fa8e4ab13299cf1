/*
 * A click listener whose one onClick dispatches on mActionId. Each id reads mOwner and mItem as
 * the pair of types that case expects, then passes the click to a view model coroutine, a document
 * or profile launcher, an adapter callback, an auth flow or a dialog. The three fields are set
 * once at construction and only read here, so the id chosen when the listener is made decides
 * which casts run. An owner or item of the wrong type throws ClassCastException at click time. Ids
 * with no branch, such as 1, 4 or 7, fall through the when and do nothing.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.Document
import com.solvirel.api.models.Promo
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.features.DevFeatureAction
import com.solvirel.app.features.DevFeatureCategory
import com.solvirel.app.features.DevFeaturesAdapter
import com.solvirel.app.features.DevFeaturesCategoryListAdapter
import com.solvirel.app.globalnav.GlobalNavFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.magazines.following_list.FollowingListFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.CarouselPortraitMetadata
import com.solvirel.app.ui.CohesiveContentThumbnail
import com.solvirel.app.ui.FollowIcon
import com.solvirel.app.ui.GenericTooltip
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.app.viewer.DocumentViewActivity
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays

/**
 * Unbuilt cases, kept out of every build like a twin: the ids of the merged
 * click listener ActionClickListener2 (unnamed/ActionClickListener2.kt) that no file builds, moved
 * here word for word: ids 0 (its builder DynamicBannerModule is constructed by no file), 2, 3,
 * 5, 6, 9, 10, 15 to 20, 22 and 24 to 28. The files that construct
 * ActionClickListener2 build ids 0, 1, 4, 7, 8, 11 to 14, 21, 23 and 29 (the else branch). A case
 * comes back when the job it holds is worked on and its constructor found.
 */
class ActionClickListener2UnbuiltCases(
    @JvmField val mActionId: Int,
    @JvmField val mOwner: Any?,
    @JvmField val mItem: Any?
) : View.OnClickListener {

    /**
     * The clicked view v is used only by id 22. Every other branch works from mOwner and mItem
     * alone, so the same listener gives the same result whichever view it is attached to.
     */
    override fun onClick(v: View) {
        // Declared without a value because only id 0 assigns it. Kotlin's definite-assignment
        // check accepts this since no other branch reads it.
        val viewModel: CasePromoModule
        when (mActionId) {
            // Moved word for word from ActionClickListener2: built only by DynamicBannerModule,
            // which no file constructs.
            0 -> {
                val promoHolder =
                    mOwner as PromoHolder
                val promo = mItem as Promo
                viewModel = promoHolder.viewModelDelegate.value as CasePromoModule
                // Runs on a new Main-dispatcher scope made for this click, not on the view model's
                // scope, so clearing the view model does not cancel it. The promo's id, type and
                // link travel in the lambda object.
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScope(Dispatchers.Main), null, null, MultiCaseSuspendLambda2(viewModel, promo.id, promo.type, promo.link, 9), 3)
                return
            }

            2 -> {
                val holder =
                    mOwner as ReviewViewHolder
                val review = mItem as ReviewLegacy
                val user: UserLegacy? = review.user
                // A review with no user ignores the click; only a review that has an author
                // reaches the reviews view model.
                if (user != null) {
                    val fragment = holder.reviewsFragment
                    val serverId = user.serverId
                    val reviewsViewModel = fragment.reviewsViewModel
                    // Launched on the reviews view model's viewModelScope, so the work is
                    // cancelled when that view model is cleared. The user's serverId is the only
                    // value taken from the review.
                    CoroutineLauncher.launch(reviewsViewModel.viewModelScope, null, null, FlowActionContinuation(reviewsViewModel, serverId, null, 25), 3)
                    return
                }
                return
            }

            3 -> {
                (mOwner as AnimatedIntroFragment).viewModel.onNavigate(
                        mItem as IntroAnimatedPage
                    )
                return
            }

            5 -> {
                val result =
                    mOwner as HomeModuleBinder
                val holder2 = mItem as ModuleRowHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound to the adapter; the value goes to notifyRowPress unchanged.
                result.callback.notifyRowPress(holder2.bindingAdapterPosition)
                return
            }

            6 -> {
                val fragment = (mOwner as HomeModuleBinder).fragment
                val module2 = mItem as Document
                // requireActivity throws IllegalStateException on a fragment that is not attached.
                // This check turns a click on a detached fragment into a no-op instead.
                if (fragment.isAdded) {
                    val launcher = DocumentLauncher.create(fragment.requireActivity())
                    launcher.setDocument(module2)
                    launcher.launch()
                    return
                }
                return
            }

            9 -> {
                val holder3 =
                    mOwner as BookDetailsViewHolder
                val user2 = mItem as UserLegacy
                val containerFragment = holder3.listener.containerFragment
                // Two paths by document kind. A crosslink document routes the user through the
                // detail view model, with the page's current detail state and the mapped profile.
                // Any other document opens the user's profile directly from the activity.
                if (containerFragment.getDocument().isCrosslink()) {
                    val viewModel2 = containerFragment.viewModel
                    val detailState = containerFragment.toDetailState(containerFragment.getDocument())
                    val userProfile = UserMapper.toUserProfile(user2)
                    CoroutineLauncher.launch(viewModel2.viewModelScope, null, null, MultiStageSuspendLambda(detailState, viewModel2, userProfile, null, 21), 3)
                    return
                }
                TextFieldUtils.launchUserProfile(containerFragment.requireActivity(), user2)
                return
            }

            10 -> {
                val holder4 =
                    mOwner as VolumesHolder
                val doc = mItem as Document
                val fragment2 = holder4.fragment
                if (fragment2.isAdded) {
                    val appString = fragment2.getString(R.string.book_page_volumes_default)
                    val launcher = DocumentLauncher.create(fragment2.requireActivity())
                    launcher.setDocument(doc)
                    // The launcher gets the volumes title from resources and the VolumesHolder
                    // page's referrer before launch, so the opened list is labelled and attributed
                    // to that page.
                    launcher.title = appString
                    launcher.referrer = VolumesHolder.PAGE.referrer
                    launcher.launch()
                    return
                }
                return
            }

            15 -> {
                val carouselPortraitClickHandler =
                    mOwner as View.OnClickListener?
                val metaData = mItem as CarouselPortraitMetadata
                if (carouselPortraitClickHandler != null) {
                    // The click is replayed on the carousel's thumbnail view rather than on v, so
                    // the handler sees the thumbnail as the clicked view. A null handler ignores
                    // the click.
                    carouselPortraitClickHandler.onClick(metaData.binding.thumbnail as ThumbnailView)
                    return
                } else {
                    return
                }
            }

            16 -> {
                val clickHandler =
                    mOwner as View.OnClickListener?
                val thumbnailView2 = mItem as CohesiveContentThumbnail
                if (clickHandler != null) {
                    // Same pattern as id 15: the click is forwarded with the cohesive thumbnail's
                    // inner ThumbnailView as its source.
                    clickHandler.onClick(thumbnailView2.getThumbnailView())
                    return
                }
                return
            }

            17 -> {
                val collectionViewHolder =
                    mOwner as CollectionViewHolder
                val collection = mItem as CollectionLegacy
                val fragment3 = collectionViewHolder.fragment
                // Returns early on a detached fragment, because requireActivity below would throw
                // otherwise.
                if (!fragment3.isAdded) {
                    return
                }
                val companion = CollectionViewFragment.Companion
                val requireActivity = fragment3.requireActivity()
                val activity2 = CollectionViewHolder.PAGE.referrer
                companion.open(collection, requireActivity, activity2)
                return
            }

            18 -> {
                val shelfPresenter =
                    mOwner as ShelfPresenter
                val conciergeItem = mItem as ConciergeItem
                shelfPresenter.shelfList.onItemSelected(conciergeItem)
                return
            }

            19 -> {
                val holder5 =
                    mOwner as ReaderHolder
                // Only the selected reader's userId is carried into the presenter's coroutine; the
                // rest of the UserModel is dropped.
                val selectedReaderId = (mItem as UserModel).userId
                val presenter = holder5.presenter
                CoroutineLauncher.launch(presenter.viewModelScope, null, null, SelectAction(presenter, selectedReaderId, null, 1), 3)
                return
            }

            20 -> {
                val handler = mOwner as DocumentModuleHandler
                val actionText = mItem as String
                val callback = handler.callback
                // The item is the CTA's text itself. It is wrapped as a promo deeplink action and
                // sent through the module's item-action callback rather than handled here.
                val event = PromoDeeplinkCtaAction(actionText)
                callback.notifyItemAction(ItemActionEvent(event))
                return
            }

            22 -> {
                val adapter2 = mOwner as DevFeaturesCategoryListAdapter
                val item = mItem as DevFeatureCategory
                DevFeaturesCategoryListAdapter.onCategoryClick(adapter2, item, v)
                return
            }

            24 -> {
                val fragment4 = mOwner as DocumentViewFragment
                val activity = mItem as DocumentViewActivity
                val accessState = fragment4.accessState
                val startReading = accessState.accessType()
                // Access type 1 starts reading through the document view model. Every other value
                // takes the promo and sign-in path below.
                if (startReading == 1) {
                    val documentViewModel = fragment4.documentViewModel
                    val docId = fragment4.document.getDocumentId()
                    CoroutineLauncher.launch(documentViewModel.viewModelScope, null, null, ReaderLaunchAction(documentViewModel, docId, null, 1), 3)
                    return
                } else {
                    val id = fragment4.document.getDocumentId()
                    val userManager = UserManager2.instance
                    // The PROMO_CLICKED event, with the HUD's promo source and "button", is logged
                    // only for a signed-in user.
                    if (userManager.isLoggedIn()) {
                        val params2 = PromoAnalytics.buildPromoParams(fragment4.hudController.promoSource, "button", null, true, userManager)
                        AnalyticsEventHub.logEventWithParams("PROMO_CLICKED", params2)
                    }
                    val startReadingPromoFlow = AuthFlowBuilder(activity, AppScreen.READER)
                    startReadingPromoFlow.targetId = id
                    // A signed-in reader enters the flow at the subscribe modal and a signed-out
                    // one at sign-up. Both carry the redeem-book action and this document's id.
                    // The result comes back to the activity under request code 16.
                    if (userManager.isLoggedIn()) {
                        startReadingPromoFlow.entry = AccountFlowPage.SUBSCRIBE_MODAL
                    } else {
                        startReadingPromoFlow.entry = AccountFlowPage.SIGNUP
                    }
                    startReadingPromoFlow.action = AccountFlowAction.REDEEM_BOOK
                    startReadingPromoFlow.launchForResult(16)
                    return
                }
            }

            25 -> {
                (mOwner as AdapterListener).onItemClicked(
                    (mItem as RecyclerView.ViewHolder).adapterPosition
                )
                return
            }

            26 -> {
                val safeObject =
                    mOwner as FollowIcon
                val springAnimation2 = safeObject.springAnimation
                val followState = mItem as FollowState
                // A signed-out tap resets the icon's spring to 0 and opens sign-in with the follow
                // action and the publisher's server id, so the follow itself is not toggled here.
                if (!(UserManager2.instance.isLoggedIn())) {
                    springAnimation2.animateTo(0.0)
                    val activity4 = safeObject.context as Activity
                    val authFlow = AuthFlowBuilder(activity4, AppScreen.ISSUE_HERO)
                    authFlow.action = AccountFlowAction.FOLLOW_ITEM
                    authFlow.targetId = safeObject.publisher.getServerId()
                    authFlow.extra = false
                    authFlow.launch()
                    return
                } else if (safeObject.followed && safeObject.attrBoolean) {
                    val listener2 = MultiActionCallback(15, safeObject, followState)
                    val confirmationDialogBuilder =
                        JumpBackInDialogBuilder(safeObject.context)
                    confirmationDialogBuilder.setTitle(safeObject.resources.getString(safeObject
                        .titleResId, safeObject.publisher.getNameOrUsername()))
                    confirmationDialogBuilder.params.message = safeObject.modalSubtitle
                    confirmationDialogBuilder.setPositiveButton(
                        R.string.unfollow,
                        ClickCallback(
                            1,
                            listener2
                        ))
                    confirmationDialogBuilder.setNegativeButton(R.string.Cancel, null)
                    confirmationDialogBuilder.create()
                    confirmationDialogBuilder.showDialog()
                    return
                } else {
                    // In the remaining cases (signed in, and either not followed or attrBoolean
                    // off), the spring resets and the follow state toggles at once with no dialog.
                    springAnimation2.animateTo(0.0)
                    safeObject.toggleFollow(followState)
                    return
                }
            }

            27 -> {
                val closeAction = mOwner as () -> Unit
                val tooltip = mItem as GenericTooltip
                // The close action runs first. Then the tooltip's close button loses its click
                // listener, so another tap there does nothing.
                closeAction.invoke()
                tooltip.closeButton.setOnClickListener(null)
            }

        }
    }
}
