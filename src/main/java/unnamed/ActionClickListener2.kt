/*
 * Turns one view click into one of several app actions chosen by an integer id fixed at
 * construction. Each branch casts the owner and item objects, hands them to a single presenter,
 * adapter, view model or navigator call, and returns. The carousel branch (id 23) does more: it
 * may log analytics, then picks a destination from the carousel's header type and aux data and
 * builds the intent or library request itself. Nothing is cached between clicks, so each click
 * reads the current adapter position, fragment and activity at that moment.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.solvirel.api.models.Document
import com.solvirel.api.models.Promo
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.features.DevFeatureAction
import com.solvirel.app.features.DevFeaturesAdapter
import com.solvirel.app.magazines.following_list.FollowingListFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.app.globalnav.GlobalNavFragment
import java.util.Arrays

/**
 * One click listener covers many screens: mActionId selects the branch, and mOwner and mItem are
 * cast to the types that branch expects. A wrong pairing throws ClassCastException only when the
 * view is clicked. Any id not listed below takes the else branch; the ids no file builds are in
 * ActionClickListener2UnbuiltCases.
 */
class ActionClickListener2(
    @JvmField val mActionId: Int,
    @JvmField val mOwner: Any?,
    @JvmField val mItem: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Id 0 (DynamicBannerModule's promo banner, a class no file constructs) stands in
        // ActionClickListener2UnbuiltCases with the CasePromoModule local it used.
        when (mActionId) {
            // The menu is hidden only when the presenter reports it shown, and always before
            // onMenuAction runs, so the action never fires with the overflow menu still open.
            1 -> {
                val menuPresenter =
                    mOwner as PresenterContract
                val menuAdapter =
                    mItem as OverflowMenuAdapter
                Logger.logInfoWithTag(
                    "readerMenu",
                    "action menu selected."
                )
                if (menuPresenter.isMenuShown()) {
                    menuAdapter.menu.hide()
                }
                menuPresenter.onMenuAction()
                return
            }

            // The analytics event is logged first, even when the fragment has no activity and no
            // dialog can be shown. The item string is used as the modal's message text.
            4 -> {
                val upsellFragment = mOwner as AnnualPlanUpsellPromoFragment
                val upsellPlanPrice = mItem as String
                val params = AppHelpers3.createParamsMap(
                    "plan_upsell_type",
                    "annual"
                )
                val k = StringBuilderUtil.eventName(1)
                AnalyticsEventHub.logEventWithParams(k, params)
                val activity = upsellFragment.activity
                if (activity != null) {
                    val modalBuilder =
                        DialogBuilder(24)
                    modalBuilder.setTitleId(R.string.switch_to_annual_billing_modal_title)
                    modalBuilder.setMessageString(upsellPlanPrice)
                    modalBuilder.setPositiveMessageId(R.string.switch_to_annual_plan)
                    modalBuilder.setNegativeMessageId(R.string.Cancel)
                    modalBuilder.args.putInt("SHOULD_USE_ACTIVITY_RESULT", 31)
                    // The upsell fragment becomes the dialog's callbacks, so the positive and
                    // negative button results come back to that fragment rather than to this
                    // listener.
                    modalBuilder.callbacks = upsellFragment
                    modalBuilder.show2(activity.supportFragmentManager, "AnnualPlanUpsellPromoFragment")
                    return
                }
                return
            }

            // The adapter's source must be a Fragment or the cast throws; its activity is read at
            // click time and may be null if the fragment is detached.
            7 -> {
                TextFieldUtils.launchUserProfile(((mOwner as CarouselAdapter)
                    .source as Fragment).activity, mItem as UserLegacy)
                return
            }

            8 -> {
                (mOwner as BenefitFragment).viewModel.onNavigate(
                    mItem as BenefitPage
                )
                return
            }

            // Ids 11 to 14 differ only in the view holder type; each passes that holder's
            // adapterPosition, read at click time, so the index reflects the list as it is now
            // rather than when the listener was built.
            11 -> {
                (mOwner as DocumentCarouselAdapter).onDocumentClicked(
                    (mItem as CarouselPortraitAdapter).adapterPosition
                )
                return
            }

            12 -> {
                (mOwner as DocumentCarouselAdapter).onDocumentClicked(
                    (mItem as OldCarouselPortraitViewHolder).adapterPosition
                )
                return
            }

            13 -> {
                (mOwner as DocumentCarouselAdapter).onDocumentClicked(
                    (mItem as ThumbnailViewHolder).adapterPosition
                )
                return
            }

            14 -> {
                (mOwner as DocumentCarouselAdapter).onDocumentClicked(
                    (mItem as ArticleViewHolder).adapterPosition
                )
                return
            }

            // The clicked view is passed along with the action and adapter.
            21 -> {
                val devFeatureAction =
                    mOwner as DevFeatureAction
                val adapter = mItem as DevFeaturesAdapter
                DevFeaturesAdapter.onActionClick(devFeatureAction, adapter, v)
                return
            }

            // Analytics are sent only when wrapper.hasDefault() is true; navigation happens either
            // way.
            23 -> {
                val self = mOwner as DocumentCarouselModuleHandler
                val wrapper = mItem as ContextBoundHandler
                val isTrackable = wrapper.hasDefault()
                val carouselItemContext =
                    wrapper.info
                val carousel = wrapper.context
                if (isTrackable) {
                    ModuleAnalytics.trackModuleClick(carousel.type, carouselItemContext.contentType as ContentType2, carouselItemContext.referrer)
                    ModuleAnalytics.logModuleAction(wrapper)
                }
                val carouselFragment = self.fragment
                val headerTypeString = carousel.getAuxDataAsString("header_type")
                val sortType = carousel.getAuxDataAsString("sort_type")
                // The carousel's first content type wins, and the clicked item's content type is
                // used only when the carousel lists none. For example, a carousel listing
                // [podcast] opens podcasts even when the tapped item is a book.
                val contentType = if (carousel.getContentTypes() != null && carousel.getContentTypes().size > 0) carousel.getContentTypes().get(0) else carouselItemContext.contentType as ContentType2
                val interest = if (carousel.getInterests() != null && carousel.getInterests().size > 0) carousel.getInterests().get(0) else null
                // The INTEREST and INTEREST_DOCUMENTS checks also require an interest. When none
                // is present, control moves on to the later header checks and reaches
                // onViewAll(wrapper) if none of them match.
                if (CarouselData.HeaderType.INTEREST.id == headerTypeString && interest != null) {
                    // carouselFragment!! throws NullPointerException when the handler has no
                    // fragment, unlike the favourites branch, which checks for null and logs
                    // instead.
                    InterestNavigator.openInterest(carouselFragment!!.activity, interest, contentType)
                    return
                } else if (CarouselData.HeaderType.INTEREST_DOCUMENTS.id == headerTypeString && interest != null) {
                    InterestNavigator.openInterestDocuments(carouselFragment!!.activity, interest.getId(), contentType, interest.title, sortType)
                    return
                } else if (CarouselData.HeaderType.FAVORITE_PUBLICATIONS.id == headerTypeString) {
                    val centralActivity = carouselFragment?.activity
                    if (carouselFragment != null && centralActivity != null) {
                        val favDocuments = carousel.getDocuments()
                        val docBundle = Bundle()
                        // The documents array is copied into an ArrayList because
                        // putParcelableArrayList needs one.
                        docBundle.putParcelableArrayList("documents", ArrayList(Arrays.asList(*favDocuments)))
                        val detailBundle = Bundle()
                        detailBundle.putString("fragmentClass", FollowingListFragment::class.java.canonicalName)
                        detailBundle.putString("page_title", centralActivity.getString(R.string.magazines_you_follow))
                        detailBundle.putAll(docBundle)
                        val intent = Intent(centralActivity, SingleFragmentActivity::class.java)
                        if (!detailBundle.containsKey("ARG_SHOW_GLOBALNAV")) {
                            detailBundle.putBoolean("ARG_SHOW_GLOBALNAV", true)
                        }
                        intent.putExtras(detailBundle)
                        // Action-bar activities start the intent through AbstractModelBase; any
                        // other activity starts it directly.
                        if (centralActivity is SolvirelActionBarActivity) {
                            AbstractModelBase.startActivityFromActionBar(centralActivity, intent)
                        } else {
                            centralActivity.startActivity(intent)
                        }
                        return
                    } else {
                        Logger.logFatalTagged("AbstractDocumentCarouselModuleHandler", "openViewAllDocuments - cannot navigate to favs, context is missing")
                        return
                    }
                } else if (CarouselData.HeaderType.LIBRARY.id == headerTypeString) {
                    // When the fragment is not a LibraryLauncher, this header type does nothing
                    // and returns, with no log.
                    if (carouselFragment is LibraryLauncher) {
                        if (contentType != null && !TextUtils.isEmpty(contentType.getName())) {
                            // unknown content type names fall back to the default list
                            var defaultContentTypes: List<LibraryContentType> = LibraryContentType.DEFAULT_TYPES
                            // Matching is on exact lowercase names. "podcast" gives [PODCASTS],
                            // while a name such as "magazine" keeps DEFAULT_TYPES.
                            when (contentType.getName()) {
                                "audiobook" -> defaultContentTypes = arrayListOf<LibraryContentType>(LibraryContentType.AUDIOBOOKS)
                                "podcast" -> defaultContentTypes = arrayListOf<LibraryContentType>(LibraryContentType.PODCASTS)
                                "document" -> defaultContentTypes = arrayListOf<LibraryContentType>(LibraryContentType.DOCUMENTS)
                                "book" -> defaultContentTypes = arrayListOf<LibraryContentType>(LibraryContentType.BOOKS)
                                "mixed" -> defaultContentTypes = arrayListOf<LibraryContentType>(LibraryContentType.ALL_CONTENT_TYPES)
                            }

                            // A new ArrayList is passed, so the launcher never receives the shared
                            // DEFAULT_TYPES list itself.
                            carouselFragment.launchLibrary(ArrayList(defaultContentTypes))
                            return
                        } else {
                            Logger.logFatalTagged("AbstractDocumentCarouselModuleHandler", "openViewAllDocuments - cannot navigate to Saved, a content type is missing")
                            return
                        }
                    }
                    return
                } else {
                    (self.callback).onViewAll(wrapper)
                    return
                }
            }

            // This branch has no explicit return, but it is the last statement in onClick.
            28 -> {
                (mOwner as GlobalNavFragment).viewModel.navigateTo(mItem as NavTab, true, true, null)
            }

            else -> {
                // Every id without its own branch ends here and needs a DocumentGridAdapter owner
                // and a Document item. The document and the "collection" referrer are both set
                // before launch() is called.
                val document = mItem as Document
                val launcher = DocumentLauncher.create((mOwner as DocumentGridAdapter).activity)
                launcher.setDocument(document)
                launcher.referrer = "collection"
                launcher.launch()
            }
        }
    }
}
