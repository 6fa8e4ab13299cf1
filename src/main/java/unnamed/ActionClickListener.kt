/*
 * Handles clicks for many unrelated views with one listener type: the integer action picks a
 * branch in onClick, and the two untyped arguments supply that branch's objects once cast.
 * Branches either log analytics and open a screen, pass a page to a view model's onNavigate, tell
 * a module callback about a row press or item action, clear UI state, or launch a coroutine. The
 * listener keeps no state between clicks; each click reads only action, first and second.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.ui.SavedItemArticle
import com.solvirel.presentation.account.onboarding.IntroFragment
import com.solvirel.presentation.account.onboarding.OfflineAnimatedFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.quickview.QuickViewFragment
import component.PillScrollView

/**
 * Shared click listener; [action] selects the behaviour and [first] / [second] carry its two arguments.
 */
class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : View.OnClickListener {

    /**
     * Each branch casts first and second to the types its action expects, so a listener built with
     * the wrong pair throws ClassCastException on the first click. Any action value not listed
     * reports unreachable code (the selection branch that took them is in
     * ActionClickListenerUnbuiltCases with the other unbuilt actions).
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val item = first as ContextBoundHandler
                val carouselHandler = second as InterestsCarouselModuleHandler
                // Analytics run only when hasDefault() is true; the navigation below happens
                // either way.
                val isTrackable = item.hasDefault()
                val metadata = item.info
                if (isTrackable) {
                    ModuleAnalytics.trackModuleClick(item.context.type, carouselHandler.contentType, metadata.pageName)
                    ModuleAnalytics.logModuleAction(item)
                }
                val activity = carouselHandler.fragment.activity
                val interest = carouselHandler.contentType
                // With no content type set, the request carries no content_type parameter;
                // otherwise the interest's name is added under that key before caching is enabled.
                val route = ApiRequest2("discover/all_interests", DiscoverResponse::class.java, false)
                if (interest != null) {
                    route.addParam(interest.name, "content_type")
                }
                route.enableCache()
                // The !! throws if the fragment has no activity when the click arrives.
                val builder = ListenerHolder2(activity!!, route)
                builder.contentType = interest
                // With no interest the builder gets a null title as well as a null content type.
                builder.title = if (interest != null) interest.title else null
                AbstractModelBase.startActivityFromActionBar(activity, builder.build())
            }
            2 -> {
                val introFragment = first as IntroFragment
                val page = second as BenefitPageBase
                introFragment.viewModel.onNavigate(page)
            }
            5 -> {
                val moduleHandler = first as DocumentModuleHandler
                val documents = second as List<*>
                val fragment = moduleHandler.fragment
                // Each element is cast to Document, so a list holding anything else throws here;
                // the ids are copied into an ArrayList before the screen opens.
                val documentIds = documents.map { (it as Document).serverId }
                ComponentGallery.openAvailableSoonScreen(fragment, ArrayList(documentIds))
                AnalyticsEventHub.logEvent("LIBRARY_AVAILABLE_SOON_TAPPED")
            }
            8 -> {
                // The library row's edit-mode select overlay (DocumentRowBinder): the row's module
                // handler tells its list which row was pressed.
                val annotationContext = first as ModuleHandler
                val viewHolder = second as DocumentListItemViewHolder
                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound, and that value is passed on unchanged.
                annotationContext.callback.notifyRowPress(viewHolder.adapterPosition)
            }
            10 -> {
                val carouselData = first as CarouselData
                val moduleHandler = second as DocumentModuleHandler
                // Same flow as action 5, but the documents come from the carousel's array, so no
                // per-element cast is needed.
                val documents = carouselData.documents.asList()
                val fragment = moduleHandler.fragment
                val documentIds = documents.map { it.serverId }
                ComponentGallery.openAvailableSoonScreen(fragment, ArrayList(documentIds))
                AnalyticsEventHub.logEvent("LIBRARY_AVAILABLE_SOON_TAPPED")
            }
            // Action 14 (a notes and bookmarks row, built only by NotesBookmarksSwipeCallback, which no
            // file constructs) moved word for word to ActionClickListenerUnbuiltCases.kt.
            15 -> {
                val offlineAnimatedFragment = first as OfflineAnimatedFragment
                val page = second as OfflineAnimatedPage
                offlineAnimatedFragment.viewModel.onNavigate(page)
            }
            16 -> {
                val mixedServiceHost = first as MixedServiceHost
                val adapter = second as SettingsItemsAdapter
                // third must be a PillScrollView and each pill an OptionItem; every pill is
                // cleared before the adapter is told that all of its data changed.
                for (pill in (mixedServiceHost.third as PillScrollView).pills) {
                    (pill as OptionItem).clearSelection()
                }
                adapter.notifyDataSetChanged()
            }
            20 -> {
                val quickViewFragment = first as QuickViewFragment
                val quickViewAction = second as Interest2
                val viewModel = quickViewFragment.viewModel
                // This runs in a scope built from AppCoroutineScope.coroutineContext rather than in the
                // view model's own scope.
                CoroutineLauncher.launch(
                    CoroutineScope(AppCoroutineScope.coroutineContext),
                    null,
                    null,
                    QuickViewSuspendLambda(viewModel, quickViewAction, null, 20),
                    3
                )
            }
            22 -> {
                val userLegacy = first as UserLegacy
                val article: View = second as SavedItemArticle
                // A user whose primary contribution type is publication opens the publication by
                // server id; anyone else opens the profile screen. Both casts of the view's
                // context to Activity throw if that context is not an Activity.
                if (userLegacy.isPrimaryContributionTypePublication) {
                    PublicationNavigator.openPublication(article.context as Activity, userLegacy.serverId)
                } else {
                    TextFieldUtils.launchUserProfile(article.context as Activity, userLegacy)
                }
            }
            25 -> {
                val moduleHandler = first as DocumentModuleHandler
                val carouselData = second as CarouselData
                val moduleListener = moduleHandler.callback
                // A carousel with no content_type aux data throws IllegalStateException here, so
                // the callback never receives OpenModuleAction for it.
                checkNotNull(carouselData.getAuxDataAsString("content_type"))
                moduleListener.notifyItemAction(OpenModuleAction())
            }
            27 -> {
                val moduleHandler = first as DocumentModuleHandler
                val interest = second as ContentType2
                val moduleListener = moduleHandler.callback
                // As in action 25, a null interest name throws before the open action is sent.
                checkNotNull(interest.name)
                moduleListener.notifyItemAction(OpenModuleAction())
            }
            28 -> {
                val editText = first as EditText?
                val searchMenuItem = second as SearchMenuItemHelper
                // A null EditText only skips clearing the text; results are still cleared and the
                // close is still logged.
                if (editText != null) {
                    val text = editText.text
                    text?.clear()
                }
                val listener = searchMenuItem.searchController
                // With no search controller attached, no results are cleared.
                listener?.clearResults()
                Logger.debug("SearchMenuItem", "onCloseClicked")
            }
            // The actions no file builds are kept in ActionClickListenerUnbuiltCases;
            // any other action reports unreachable code.
            else -> ErrorReporter.unreachable()
        }
    }
}
