/*
 * Runs the work for a view click chosen by the integer action. onClick switches on action, casts
 * first and second to the pair of objects that case expects, and then navigates, logs analytics,
 * launches a suspend lambda or updates an adapter. The action fixes both the behaviour and the
 * types the two slots must hold, so a listener built with a mismatched pair fails at the cast with
 * ClassCastException. Several cases use the two objects only to reach a view model, fragment or
 * activity. Any action value without its own branch falls through to the adapter-selection case.
 */
package unnamed

import com.solvirel.app.ui.dialogs.DefaultFormDialog
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.bookpage.SummaryFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SavedItemArticle
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.account.onboarding.IntroFragment
import com.solvirel.presentation.account.onboarding.OfflineAnimatedFragment
import com.solvirel.presentation.account.onboarding.PreviewAnimatedFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.solvirel.presentation.modules.FollowMagazinesFragment
import com.solvirel.presentation.quickview.QuickViewFragment
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatContentView
import component.PillScrollView
import java.util.Locale

/**
 * Unbuilt cases, kept out of every build like a twin: the actions of the
 * merged click listener ActionClickListener (unnamed/ActionClickListener.kt) that no file builds,
 * moved here word for word: actions 1, 3, 4, 6, 7 (with its constructor, which no file calls),
 * 9 (8 went back: DocumentRowBinder builds it), 11, 12, 13, 17, 18, 19, 21, 23, 24, 26 and the last (else) branch. The files that construct
 * ActionClickListener build actions 0, 2, 5, 10, 14, 15, 16, 20, 22, 25, 27 and 28. A case comes
 * back when the job it holds is worked on and its constructor found. Action 14 moved here
 * too: its only builder, NotesBookmarksSwipeCallback, is constructed by no file.
 */
class ActionClickListenerUnbuiltCases(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : View.OnClickListener {

    /**
     * Puts the item in first and the handler in second, the slot order that the action 7 branch
     * reads back: a listener built here has action 7, first = item and second = handler.
     */
    constructor(handler: HomeModuleHandler, item: ContextBoundHandler) : this(7, item, handler)

    /**
     * Every branch reads its inputs from the two slots at click time and keeps no state of its own
     * between clicks.
     */
    override fun onClick(view: View) {
        // Action values with no branch, including those not listed here, reach the else branch and
        // must therefore carry a SingleSelectionAdapter and a SelectionViewHolder.
        when (action) {
            14 -> {
                val notesItem = first as NotesItem
                val notesBookmarksFragment = second as NotesBookmarksFragment
                val pageNumber = notesItem.pageNumber
                // A note without a page number is ignored, so nothing is launched for it.
                if (pageNumber != null) {
                    // The page number is converted with toInt before it reaches the lambda,
                    // together with the note type and the view model.
                    val intValue = pageNumber.toInt()
                    val viewModel = notesBookmarksFragment.viewModel
                    val noteType = notesItem.noteType
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        NotesSuspendLambda(noteType, viewModel, intValue, null, 1),
                        3
                    )
                }
            }
            7 -> {
                val homeModuleHandler = second as HomeModuleHandler
                val item = first as ContextBoundHandler
                // The listener receives a single DocumentIdsAction carrying the server id of every
                // document in the item's context, in list order; an empty document list still
                // sends the action, with an empty id list.
                val moduleListener = homeModuleHandler.moduleListener
                val documents = item.context.documents
                val documentIds = documents.map { it.serverId }
                moduleListener.notifyItemAction(DocumentIdsAction(documentIds))
            }
            1 -> {
                val baseBookPageHolder = first as BaseBookPageHolder
                val interestItem = second as InterestItem
                // Forwards the interest to the holder's listener without touching the view, so any
                // response to the tap is decided there.
                baseBookPageHolder.listener.onItemClick(interestItem)
            }
            3 -> {
                val homeModuleHandler = first as HomeModuleHandler
                val document = second as Document
                val fragment = homeModuleHandler.fragment
                // requireActivity throws IllegalStateException on a fragment that is not attached,
                // so a click that arrives after detachment does nothing, not even the analytics
                // event.
                if (fragment.isAdded) {
                    Analytics.logEvent("JUMP_BACK_IN_CONTINUED_READING")
                    val launcher = DocumentLauncher.forActivity(fragment.requireActivity())
                    launcher.document(document)
                    // continueReading and referrer are set on the launcher before start, which
                    // marks this launch as a resume from reading history.
                    launcher.continueReading = true
                    launcher.referrer = "reading_history"
                    launcher.start()
                }
            }
            4 -> {
                val annotationContext = first as AnnotationContext
                val annotation = second as AnnotationData
                val fragment = annotationContext.fragment
                // getString, requireActivity-style lookups and parentFragmentManager need an
                // attached fragment, so the dialog is shown only while the fragment is added.
                if (fragment.isAdded) {
                    val dialogBuilder = DefaultFormDialog.Builder()
                    dialogBuilder.setTitle(
                        fragment.getString(
                            R.string.annotation_delete_confirm_title,
                            AnnotationMapper.getDisplayName(annotation)
                        )
                    )
                    // The same display name fills the title unchanged and the message in lower
                    // case for the default locale; for a display name "Highlight" the message gets
                    // "highlight".
                    val displayName = AnnotationMapper.getDisplayName(annotation)
                    dialogBuilder.setMessage(
                        fragment.getString(
                            R.string.annotation_delete_confirm_message,
                            displayName.lowercase(Locale.getDefault())
                        )
                    )
                    dialogBuilder.setPositiveButton(R.string.remove)
                    dialogBuilder.setNegativeButton(R.string.Cancel)
                    // The delete itself does not happen here: the dialog's callback receives the
                    // annotation and its context, and the confirm path runs from there.
                    dialogBuilder.setCallback(DispatchCallback(16, annotation, annotationContext))
                    dialogBuilder.show(fragment.parentFragmentManager, "DefaultFormDialog")
                }
            }
            6 -> {
                val searchSection = first as SearchSection
                val libraryContentType = second as LibraryContentType
                val holder = searchSection.listenerHolder
                // With no listener holder nothing is launched; otherwise the holder's target must
                // be a SearchSectionPresenter whose lazy view model resolves to a SearchTextState.
                if (holder != null) {
                    // Reading value on the lazy creates the view model on first access, so the
                    // first click may build it.
                    val searchTextState =
                        (holder.target as SearchSectionPresenter).viewModelLazy.value as SearchTextState
                    CoroutineLauncher.launch(
                        searchTextState.viewModelScope,
                        null,
                        null,
                        SuspendTaskLambda(searchTextState, libraryContentType, null, 18),
                        3
                    )
                }
            }
            9 -> {
                val userLegacy = first as UserLegacy
                val viewHolder = second as DocumentListItemViewHolder
                if (userLegacy.isPrimaryContributionTypePublication) {
                    PublicationNavigator.openPublication(viewHolder.itemContext as Activity, userLegacy.serverId)
                } else {
                    TextFieldUtils.launchUserProfile(viewHolder.itemContext as Activity, userLegacy)
                }
            }
            11 -> {
                val item = first as ContextBoundHandler
                val homeModuleHandler = second as HomeModuleHandler
                // Both casts need values of those exact types, pageView a PageViewTracker and
                // referrer a non-null String, or the click throws before the coroutine below is
                // launched.
                AnalyticsLogger.logPageViewClick(
                    (item.metadata.pageView as PageViewTracker).pageViewUUID,
                    item.metadata.referrer as String
                )
                val viewModel = homeModuleHandler.viewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ScopedSuspendLambda(viewModel, null, 8),
                    3
                )
            }
            12 -> {
                val bindingListener = first as BindingListener
                val questionPointAnswer = second as QuestionPointAnswer
                // The answer is recorded on the binding listener first, even when no holder is
                // attached, so the selection survives a missing content view.
                bindingListener.selectAnswer(questionPointAnswer)
                val holder = bindingListener.listenerHolder
                if (holder != null) {
                    val contentView = holder.target as MicroSurveyPointCsatContentView
                    val bindingData = contentView.v
                    // The coroutine starts only when the binding data is enabled and a lifecycle
                    // owner is found from the view; it is scoped to that owner's lifecycle rather
                    // than a view model.
                    if (bindingData.isEnabled()) {
                        val lifecycleOwner = ViewUtils.findLifecycleOwner(contentView)
                        if (lifecycleOwner != null) {
                            CoroutineLauncher.launch(
                                LayoutResult.coroutineScope(lifecycleOwner),
                                null,
                                null,
                                ScopedSuspendLambda(contentView, null, 10),
                                3
                            )
                        }
                    }
                    // These calls run whether or not the coroutine above was launched; a null
                    // callback is simply skipped.
                    contentView.e?.invoke()
                    val surveyAnswer: SurveyAnswer = contentView.c(questionPointAnswer)
                    contentView.i?.invoke(surveyAnswer)
                }
            }
            13 -> {
                (first as CallbackHolder).invoke((second as FeedbackResult).result)
            }
            17 -> {
                val previewAnimatedFragment = first as PreviewAnimatedFragment
                val page = second as PreviewAnimatedPage
                previewAnimatedFragment.viewModel.onNavigate(page)
            }
            18 -> {
                val item = first as ContextBoundHandler
                val profileNavigator = second as ProfileNavigator
                // Module analytics are sent only for trackable items; navigation to the magazines
                // page happens either way.
                if (item.isTrackable()) {
                    val type = item.context.type
                    val metadata = item.metadata
                    ModuleAnalytics.trackModuleClick(type, metadata.interest as Interest, metadata.moduleName)
                    AnalyticsLogger.logModuleClick(item)
                }
                val bundle = Bundle()
                // SingleFragmentActivity is given the fragment class by canonical name plus a
                // title and subtitle taken from the activity's resources.
                bundle.putString("fragmentClass", FollowMagazinesFragment::class.java.canonicalName)
                val fragment = profileNavigator.fragment
                bundle.putString(
                    "page_title",
                    fragment.requireActivity().resources.getString(R.string.follow_magazines)
                )
                bundle.putString(
                    "page_subtitle",
                    fragment.requireActivity().resources.getString(R.string.follow_magazines_subtitle)
                )
                val activity: Activity = fragment.requireActivity()
                val intent = Intent(activity, SingleFragmentActivity::class.java)
                // The bundle is new, so the key is always absent here and the global navigation
                // flag is always set to true.
                if (!bundle.containsKey("ARG_SHOW_GLOBALNAV")) {
                    bundle.putBoolean("ARG_SHOW_GLOBALNAV", true)
                }
                intent.putExtras(bundle)
                // SolvirelActionBarActivity hosts go through ActivityNavigator, and every other
                // activity starts the intent directly.
                if (activity is SolvirelActionBarActivity) {
                    ActivityNavigator.startActivity(activity, intent)
                } else {
                    activity.startActivity(intent)
                }
            }
            19 -> {
                val synopsisHolder = first as SynopsisViewHolder
                val descriptionView = synopsisHolder.descriptionView
                val bookPageFragment = synopsisHolder.fragment
                val document = second as Document
                val toggleView = synopsisHolder.toggleView
                // Expandable synopses toggle in place; non-expandable ones open the full summary
                // on a separate screen instead.
                if (synopsisHolder.isExpandable) {
                    // Collapsing restores the short description, capped at 7 lines, and logs
                    // nothing.
                    if (synopsisHolder.isExpanded) {
                        synopsisHolder.isExpanded = false
                        toggleView.setText(R.string.read_more)
                        descriptionView.text = Html.fromHtml(document.description)
                        descriptionView.maxLines = 7
                    } else {
                        synopsisHolder.isExpanded = true
                        toggleView.setText(R.string.show_less)
                        descriptionView.text = Html.fromHtml(document.fullDescription)
                        // Expanding swaps in the full description with no line limit;
                        // Int.MAX_VALUE is used as that limit.
                        descriptionView.maxLines = Int.MAX_VALUE
                        val referrer = bookPageFragment.referrer
                        val serverId = bookPageFragment.currentDocument().serverId
                        val pageViewUUID = bookPageFragment.pageViewUUID
                        val params = ParamMaps.of(
                            "doc_id", serverId,
                            "context_session", pageViewUUID,
                            "referrer", referrer,
                            "method", "tap"
                        )
                        // The collapsed parameter is sent as the string "true" on both paths that
                        // log this event.
                        params.put("collapsed", true.toString())
                        Analytics.logEventWithParams("BOOKPAGE_WIDGET_SYNOPSIS_MORE", params)
                    }
                } else {
                    // The summary screen gets the document as a parcelable and the page view id as
                    // a string under ANALYTICS_ID, merged into the bundle that also names
                    // SummaryFragment.
                    val activity: Activity = bookPageFragment.requireActivity()
                    val pageViewUUID = bookPageFragment.pageViewUUID
                    val arguments = Bundle()
                    arguments.putParcelable("document", document)
                    arguments.putString("ANALYTICS_ID", pageViewUUID.toString())
                    val bundle = Bundle()
                    bundle.putString("fragmentClass", SummaryFragment::class.java.canonicalName)
                    bundle.putAll(arguments)
                    val intent = Intent(activity, SingleFragmentActivity::class.java)
                    if (!bundle.containsKey("ARG_SHOW_GLOBALNAV")) {
                        bundle.putBoolean("ARG_SHOW_GLOBALNAV", true)
                    }
                    intent.putExtras(bundle)
                    if (activity is SolvirelActionBarActivity) {
                        ActivityNavigator.startActivity(activity, intent)
                    } else {
                        activity.startActivity(intent)
                    }
                    // The event is logged after the activity start is requested, with the same
                    // parameters as the expand path.
                    val referrer = bookPageFragment.referrer
                    val serverId = bookPageFragment.currentDocument().serverId
                    val contextSession = bookPageFragment.pageViewUUID
                    val params = ParamMaps.of(
                        "doc_id", serverId,
                        "context_session", contextSession,
                        "referrer", referrer,
                        "method", "tap"
                    )
                    params.put("collapsed", true.toString())
                    Analytics.logEventWithParams("BOOKPAGE_WIDGET_SYNOPSIS_MORE", params)
                }
            }
            21 -> {
                val pageItem = first as QuickViewPageItem
                val quickViewFragment = second as QuickViewFragment
                // Pages that are not clickable ignore the tap; otherwise the page index is passed
                // to the view model's lambda.
                if (pageItem.isClickable) {
                    val viewModel = quickViewFragment.viewModel
                    val pageIndex = pageItem.pageIndex
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        QuickViewPageSuspendLambda(viewModel, pageIndex, null, 1),
                        3
                    )
                }
            }
            23 -> {
                val suggestionsAdapter = first as SearchSuggestionsAdapter
                val suggestion = second as QuerySuggestion
                // The click event combines the suggestion's text, the query currently typed, the
                // whole suggestion list and the suggestion's tracking id.
                val onSuggestionClicked = suggestionsAdapter.onSuggestionClicked
                val source = SearchSuggestionType2.QUERY_SUGGESTER
                val text = suggestion.text
                // currentQuery is a function read at click time, so the event reflects the text as
                // it is now, not when the row was bound.
                val query = suggestionsAdapter.currentQuery.invoke() as String
                val suggestions = suggestionsAdapter.suggestions
                val trackingId = suggestion.trackingId
                onSuggestionClicked.invoke(SuggestionClickEvent(source, text, query, suggestions, trackingId))
                // After the event is reported, the suggestion text is handed on as the chosen
                // query.
                suggestionsAdapter.onQuerySelected.invoke(suggestion.text)
            }
            24 -> {
                val suggestionsAdapter = first as SearchSuggestionsAdapter
                val recentSearch = second as RecentSearch
                val onSuggestionClicked = suggestionsAdapter.onSuggestionClicked
                val source = SearchSuggestionType2.RECENT_SEARCH
                val text = recentSearch.query
                val query = suggestionsAdapter.currentQuery.invoke() as String
                val suggestions = suggestionsAdapter.suggestions
                // Recent searches have no tracking id, so the event carries null there; otherwise
                // this matches the query-suggestion case.
                onSuggestionClicked.invoke(SuggestionClickEvent(source, text, query, suggestions, null))
                suggestionsAdapter.onQuerySelected.invoke(recentSearch.query)
            }
            26 -> {
                val searchFragment = first as SearchFragment
                val searchState = second as RetryableSearchState
                val viewModel = searchFragment.viewModel
                val query = searchState.query
                val trigger = SearchTrigger.RETRY
                // A retry repeats the failed state's query unchanged, tagged with the RETRY
                // trigger so it can be told apart from a typed search.
                viewModel.onIntent(PerformSearch(query, trigger))
            }
            else -> {
                val selectionAdapter = first as SingleSelectionAdapter
                val viewHolder = second as SelectionViewHolder
                // The old position is saved before the update so both the previously selected row
                // and the new one get redrawn.
                val previousPosition = selectionAdapter.selectedPosition
                selectionAdapter.selectedPosition = viewHolder.bindingAdapterPosition
                selectionAdapter.notifyItemChanged(previousPosition)
                // When the tapped row was already selected, both notifications name the same
                // position; for rows 2 then 5, rows 2 and 5 are each notified once.
                selectionAdapter.notifyItemChanged(selectionAdapter.selectedPosition)
            }
        }
    }
}
