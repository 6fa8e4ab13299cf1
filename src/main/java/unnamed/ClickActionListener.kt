/*
 * Runs one of several click actions, picked by the integer kind fixed at construction. Three
 * untyped payload slots carry whatever that action needs. On each click, onClick casts the slots
 * to the types its branch expects. The branch then logs analytics, opens a document, collection,
 * interest, publication or profile screen, or starts a coroutine job. The listener holds no
 * mutable state, so every click runs independently. A payload of the wrong type is not rejected at
 * construction; it throws ClassCastException only when its kind is clicked.
 */
package unnamed

import com.solvirel.app.constants.Analytics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.components.ComponentsActivity
import com.solvirel.app.features.DevFeatureText
import com.solvirel.app.features.DevFeaturesAdapter
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.document.TableOfContentsFragment
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import component.TextView
import component.drawer.Drawer
import component.option.OptionsListView
import component.option.OptionsToolbar

/**
 * Click listener shared by many screens; [kind] selects which action runs and
 * how [primary], [secondary] and [tertiary] are interpreted.
 */
public class ClickActionListener(
    public val kind: Int,
    public val primary: Any?,
    public val secondary: Any?,
    public val tertiary: Any?,
    // only distinguishes this constructor's signature from the others
    marker: Boolean,
) : View.OnClickListener {

    /**
     * The clicked view is passed on only by kind 2; every other branch ignores it, so a null view
     * matters only there.
     */
    override fun onClick(view: View?) {
        // Each slot is read once into a local, and each branch does its own casts, so a slot only
        // has to match the types of the kind actually built.
        val secondary = this.secondary

        val tertiary = this.tertiary
        val primary = this.primary
        // Kinds 0 to 27 have their own branches. Any other value, including a negative one, falls
        // through to the table-of-contents branch at the end. The kinds no file builds are kept in
        // ClickActionListenerUnbuiltCases.
        when (kind) {
            // Logs the recommendation click using the entry's page-view UUID and the document's
            // analytics id. After logging, it opens the document from the tile module fragment's
            // activity.
            0 -> {
                val articleTiles = primary as ArticleTilesModule
                val entry = tertiary as ResolvedMatch
                val document = secondary as Document

                Analytics.RecommendationAnalytics.logModuleClick(
                    entry.info.pageViewProvider.getPageViewUUID(),
                    document.getAnalyticsId()
                )

                // The launcher must be given the document before launch() is called.
                val launcher = DocumentLauncher.create(articleTiles.fragment.getActivity())
                launcher.setDocument(document)
                launcher.launch()
            }

            // The toolbar receives the list view's options before the drawer handles the click.
            1 -> {
                val toolbar = primary as OptionsToolbar
                val optionsView = tertiary as OptionsListView
                val drawer = secondary as Drawer
                val missingViewIndex = ComponentsActivity.DEFAULT_VALUE

                toolbar.options = optionsView.options
                drawer.handleClick()
            }

            // A dev feature text row's button (DevFeaturesAdapter).
            2 -> {
                DevFeaturesAdapter.onTextFeatureClick(
                    primary as DevFeatureText,
                    tertiary as DevFeaturesAdapter,
                    secondary as DevFeaturesAdapter.DevFeatureTextViewHolder,
                    view
                )
            }

            // Unlike kind 0, this logs the entry's own analyticsId rather than the document's. It
            // then asks the module's view model to launch the document by server id, with origin
            // MODULE and layout FEATURED_DOCUMENT.
            3 -> {
                val handler = primary as FeaturedDocumentModuleHandler
                val entry = tertiary as ResolvedMatch
                val document = secondary as Document

                Analytics.RecommendationAnalytics.logModuleClick(
                    entry.info.pageViewProvider.getPageViewUUID(),
                    entry.info.analyticsId
                )

                // The page-view UUID is passed as a string, and the referrer is cast with as
                // String, which throws if the referrer is null or of another type.
                handler.moduleViewModel.launchRequest(
                    document.getServerId(), LaunchOrigin.MODULE, CardLayoutType.FEATURED_DOCUMENT,
                    false, entry.info.pageViewProvider.getPageViewUUID().toString(),
                    entry.info.referrer as String
                )
            }

            // Opens the interest from the carousel fragment's activity, using the entry's content
            // type cast to ContentType2.
            6 -> {
                val handler = primary as InterestsCarouselModuleHandler
                val interest = secondary as Interest4
                val entry = tertiary as ResolvedMatch

                InterestNavigator.openInterest(
                    handler.fragment.getActivity(),
                    interest,
                    entry.info.contentType as ContentType2
                )
            }

            // Kind 9: the subscription plans' FAQ row (ItemBinder case 4), back from
            // ClickActionListenerUnbuiltCases.kt; its answer text is the FAQ binding's
            // flags view and the event carries the row's index.
            // The EXPANDED state runs tertiary's listener, and any other state runs secondary's.
            // Either listener may be null, in which case the click does nothing.
            9 -> {
                // The event sent depends on what the row currently shows. A visible flags view
                // sends an event with a null index, and a hidden one sends the row's index.
                val binder = primary as ItemBinder
                val callback = tertiary as EventCallback2
                val item = secondary as FaqItemBase

                // Both INVISIBLE and GONE count as not visible here, so either one leads to the
                // index branch.
                if (((binder.holder as FlexLayoutHelper).flags as TextView).getVisibility() == View.VISIBLE) {
                    callback.onEvent(FaqExpandEvent(null))
                } else {
                    // The cast to ManualTransitionFaqItem happens only on this branch, so another
                    // FaqItemBase type fails only when its answer text is hidden.
                    callback.onEvent(
                        FaqExpandEvent(
                            (item as ManualTransitionFaqItem).index
                        )
                    )
                }
            }

            // The promo click is logged first in every case. A logged-out user is sent to the auth
            // flow from HOME. For a logged-in user, the promo state picks which
            // SubscriptionActionJob runs in the view model's scope. For example, RENEW builds the
            // job with 0, SUBSCRIPTION_PAUSED with 2, and any unlisted state with 3.
            19 -> {
                val handler = primary as PromoSubscriptionModuleHandler
                val action = tertiary as UserAccountInfo.PromoState
                val viewModel = secondary as ViewModel

                handler.analyticsTracker.onPromoClicked()
                if (handler.promoPolicy.isLoggedIn()) {
                    if (action == UserAccountInfo.PromoState.GENERIC_UPSELL ||
                        action == UserAccountInfo.PromoState.RESUBSCRIBE) {

                        val unusedScreen = AccountFlowScreen.ACCOUNT_SETTINGS
                        // GENERIC_UPSELL and RESUBSCRIBE share this branch, which uses the
                        // two-argument job constructor without a trailing number.
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope,
                            null,
                            null, SubscriptionActionJob(viewModel, null), 3
                        )
                    } else if (action == UserAccountInfo.PromoState.SUBSCRIPTION_PAUSED) {
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope,
                            null,
                            null, SubscriptionActionJob(viewModel, null, 2), 3
                        )
                    } else if (action == UserAccountInfo.PromoState.RENEW) {
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope,
                            null,
                            null, SubscriptionActionJob(viewModel, null, 0), 3
                        )
                    } else {
                        CoroutineLauncher.launch(
                            viewModel.viewModelScope,
                            null,
                            null, SubscriptionActionJob(viewModel, null, 3), 3
                        )
                    }
                } else {
                    AuthFlowBuilder(
                        handler.fragment.requireActivity(),
                        AppScreen.HOME
                    ).show()
                }
            }

            // Starts the document search job in the article search model's scope, then logs the
            // search item.
            20 -> {
                val searchSection = primary as SearchSection
                val document = secondary as Document
                val entry = tertiary as ResolvedMatch

                val value = searchSection.presenter.value as ArticleSearchModel

                CoroutineLauncher.launch(
                    value.viewModelScope,
                    null, null, SearchDocumentJob(
                        value, document, null, 1
                    ), 3
                )
                // Search analytics are logged only when the entry passes isSearchItemValid; the
                // job has already been started whether or not the entry passes.
                if (AppHelpers.isSearchItemValid(entry)) {
                    val eventName = AppHelpers.getSearchModuleId(entry)
                    Analytics.SearchAnalytics.logModuleItem(
                        false, eventName, AppHelpers.getSearchItemPosition(entry),
                        AppHelpers.getSearchItemId(entry)
                    )
                }
            }

            // Opens the collection screen inside SingleFragmentActivity with the fixed referrer
            // "collection", then logs like kind 20.
            21 -> {
                val searchSection = primary as SearchSection
                val legacy = secondary as CollectionLegacy
                val entry = tertiary as ResolvedMatch

                val value = searchSection.presenter.value as CollectionSearchModel
                val activity = searchSection.fragment.requireActivity()

                // The inner bundle holds the fragment's arguments. It is merged into the outer
                // bundle, which also names the fragment class, so the intent carries both in one
                // set of extras.
                val bundle = Bundle()
                bundle.putParcelable("collection", legacy)
                bundle.putString("referrer", "collection")

                val bundle1 = Bundle()
                bundle1.putString(
                    "fragmentClass",
                    CollectionViewFragment::class.java.canonicalName
                )
                bundle1.putAll(bundle)

                val intent = Intent(activity, SingleFragmentActivity::class.java)
                // The outer bundle was just built without this key, so here the flag is always
                // added as true.
                if (!bundle1.containsKey("ARG_SHOW_GLOBALNAV")) {
                    bundle1.putBoolean("ARG_SHOW_GLOBALNAV", true)
                }
                intent.putExtras(bundle1)

                // A SolvirelActionBarActivity host launches through ActivityStarter. Any other
                // activity starts the intent directly.
                if (activity is SolvirelActionBarActivity) {
                    ActivityStarter().start(
                        activity as Activity,
                        intent
                    )
                } else {
                    activity.startActivity(intent)
                }

                if (AppHelpers.isSearchItemValid(entry)) {
                    val eventName = AppHelpers.getSearchModuleId(entry)
                    Analytics.SearchAnalytics.logModuleItem(
                        false, eventName, AppHelpers.getSearchItemPosition(entry),
                        AppHelpers.getSearchItemId(entry)
                    )
                }
            }

            // The referrer joins the search book-page source with the name of the first content
            // type in the entry's context, and only the trusted branch uses it. A trusted-source
            // collection opens the same screen as kind 21 with that referrer. Any other collection
            // is opened through a collection-modules request built from its server id. Both
            // branches end with the same search logging.
            22 -> {
                val entry = tertiary as ResolvedMatch
                val legacy = primary as CollectionLegacy
                val searchSection = secondary as SearchSection

                val fragment = searchSection.fragment
                val contentTypes: Array<ContentType2> = entry.context.getContentTypes()
                val name = (ArrayUtils.first(contentTypes) as ContentType2).getName()
                val referrer = Analytics.BookPageAnalytics.joinSourceKey(
                    Analytics.BookPageAnalytics.BookPageSource.search, name
                )
                val trustedSource = legacy.isTrustedSource()
                val viewModelHolder = searchSection.presenter

                if (trustedSource) {
                    val value = viewModelHolder.value as EmptyWrapper
                    val activity = fragment.requireActivity()

                    val bundle = Bundle()
                    bundle.putParcelable("collection", legacy)
                    bundle.putString("referrer", referrer)

                    val bundle1 = Bundle()
                    bundle1.putString(
                        "fragmentClass",
                        CollectionViewFragment::class.java.canonicalName
                    )
                    bundle1.putAll(bundle)

                    val intent = Intent(activity, SingleFragmentActivity::class.java)
                    if (!bundle1.containsKey("ARG_SHOW_GLOBALNAV")) {
                        bundle1.putBoolean("ARG_SHOW_GLOBALNAV", true)
                    }
                    intent.putExtras(bundle1)

                    if (activity is SolvirelActionBarActivity) {
                        ActivityStarter().start(
                            activity as Activity,
                            intent
                        )
                    } else {
                        activity.startActivity(intent)
                    }
                } else {
                    val value = viewModelHolder.value as EmptyWrapper
                    val activity = fragment.requireActivity()

                    // The collection is set on the builder before build() produces the intent that
                    // is started.
                    val builder = ListenerHolder2(
                        activity, ApiRequest2.forCollectionModules(
                            legacy.serverId
                        )
                    )
                    builder.collection = legacy

                    ActivityStarter().start(activity, builder.build())
                }
                if (AppHelpers.isSearchItemValid(entry)) {
                    val eventName = AppHelpers.getSearchModuleId(entry)
                    Analytics.SearchAnalytics.logModuleItem(
                        false, eventName, AppHelpers.getSearchItemPosition(entry),
                        AppHelpers.getSearchItemId(entry)
                    )
                }
            }

            // Delegates to SearchDocumentHelper.startDocumentSearch with the document, the section
            // fragment's activity and the entry. Unlike kinds 20 to 22, no search analytics are
            // logged here.
            23 -> {
                val section = primary as DocumentCarouselItem
                val document = secondary as Document
                val entry = tertiary as ResolvedMatch

                val value = section.searchDocsViewModel.value as SearchDocumentHelper

                val activity = section.fragment.requireActivity()

                SearchDocumentHelper.startDocumentSearch(
                    document,
                    activity, entry
                )
            }

            // The content type is resolved twice. First, the entry's content type gives a name.
            // Then a fresh ContentType2 carrying only that name is resolved again, and the result
            // is passed to openInterest. No search analytics are logged.
            24 -> {
                val searchSection = primary as SearchSection
                val interest = secondary as Interest4

                val entry = tertiary as ResolvedMatch
                val value = searchSection.presenter.value as InterestSearchModel
                val name: String =
                    interest.getContentType(entry.info.contentType as ContentType2).getName()

                val activity = searchSection.fragment.requireActivity()

                val contentType = ContentType2()
                contentType.setName(name)

                InterestNavigator.openInterest(
                    activity,
                    interest,
                    interest.getContentType(contentType)
                )
            }

            // Here the UserLegacy is in primary and the SearchSection in secondary. A user whose
            // primary contribution type is publication opens the publication by server id; any
            // other user opens the user profile. Both then log the same search item.
            25 -> {
                val legacy = primary as UserLegacy
                val searchSection = secondary as SearchSection

                val fragment = searchSection.fragment
                val entry = tertiary as ResolvedMatch
                val isPublication = legacy.isPrimaryContributionTypePublication
                val viewModelHolder = searchSection.presenter

                if (isPublication) {
                    val value = viewModelHolder.value as UserPublicationSearchModel
                    val serverId = legacy.serverId
                    val activity = fragment.requireActivity()

                    PublicationNavigator.openPublication(activity, serverId)

                    if (AppHelpers.isSearchItemValid(entry)) {
                        val eventName = AppHelpers.getSearchModuleId(entry)
                        Analytics.SearchAnalytics.logModuleItem(
                            false, eventName, AppHelpers.getSearchItemPosition(entry),
                            AppHelpers.getSearchItemId(entry)
                        )
                    }
                } else {
                    val value = viewModelHolder.value as UserPublicationSearchModel
                    val activity = fragment.requireActivity()

                    TextFieldUtils.launchUserProfile(
                        activity, legacy
                    )

                    if (AppHelpers.isSearchItemValid(entry)) {
                        val eventName = AppHelpers.getSearchModuleId(entry)
                        Analytics.SearchAnalytics.logModuleItem(
                            false, eventName, AppHelpers.getSearchItemPosition(entry),
                            AppHelpers.getSearchItemId(entry)
                        )
                    }
                }
            }

            // The action receives the holder's itemView instead of the clicked view, together with
            // the host's fragment.
            27 -> {
                val action = primary as SettingsPageClickAction
                val holder = tertiary as ProfileViewHolder
                val host = secondary as SettingsHost

                action.onClick(
                    holder.itemView,
                    host.fragment
                )
            }

            else -> {
                // Used for kind 4 and any other value without a branch of its own. It sends the
                // item at the holder's position to the fragment's view model in a background job,
                // then closes the fragment.
                val fragment = primary as TableOfContentsFragment
                val adapter = tertiary as TableOfContentsAdapter
                val holder: RecyclerView.ViewHolder = secondary as TableOfContentsViewHolder

                val viewModel = fragment.viewModel
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                // is not bound to a position, and that -1 is passed to getItemId as it is. The
                // Long id is narrowed with toInt, which keeps only its low 32 bits.
                val position = adapter.getItemId(holder.getBindingAdapterPosition()).toInt()

                // The job runs in the application's scope: the view model is the fragment's own and
                // is cleared when the fragment ends, which it does without waiting for the job.
                CoroutineLauncher.launch(
                    AppContainer.component.scope(), null, null,
                    MultiCaseSuspendLambda3(
                        viewModel,
                        position,
                        null,
                        2
                    ) as suspend CoroutineScope.() -> Unit, 3
                )
                // The fragment ends right after the job is launched and does not wait for it.
                fragment.endFragment()
            }
        }
    }

    /**
     * Fixes kind 22. The entry, collection and search section go to tertiary, primary and
     * secondary, matching that branch's casts.
     */
    public constructor(
        entry: ResolvedMatch,
        collection: CollectionLegacy,
        searchSection: SearchSection
    ) : this(22, collection, searchSection, entry, false)

    /**
     * The argument order here is primary, tertiary, secondary, then kind, which differs from the
     * main constructor. Callers must pass tertiary second.
     */
    public constructor(
        primary: Any?,
        tertiary: Any?,
        secondary: Any?,
        kind: Int
    ) : this(kind, primary, secondary, tertiary, false)
}
