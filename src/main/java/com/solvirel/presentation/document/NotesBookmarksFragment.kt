/*
 * Shows a document's list of bookmarks, highlights and notes, with a toolbar and an empty-state
 * panel, all painted in the reader's current theme. onCreateView binds the views by hand into a
 * NotesBookmarksBinding. onViewCreated builds the adapter and observes four view-model streams:
 * the title goes to the toolbar, page items are diffed into the adapter, theme state resolves a
 * style and repaints, and document items are pushed into the adapter's first row. The binding is
 * shared state that onDestroyView or endFragment clears, so later code reaches it through safe
 * calls.
 */
package com.solvirel.presentation.document

import androidx.compose.ui.graphics.toArgb
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import component.TextView
import unnamed.AppContainer
import unnamed.BackPressedCallback
import unnamed.ThemeContentType
import unnamed.ContentKindInfo
import androidx.recyclerview.widget.DiffUtil
import unnamed.KeyedItem
import unnamed.DividerItemDecoration3
import unnamed.DividerProvider
import unnamed.ResourceUtils
import unnamed.tintDrawable
import unnamed.EmptyStateBinding
import unnamed.ErrorReporter
import unnamed.FragmentUtils
import unnamed.ListDiffCallback
import unnamed.NotesBookmarksAdapter
import unnamed.NotesBookmarksBinding
import unnamed.NotesBookmarksViewModel
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.ThemeKey
import unnamed.ThemeManager
import unnamed.ThemeManagerImpl
import unnamed.ThemeResolver
import unnamed.ViewFinder
import unnamed.ViewThemeHelper
import unnamed.ViewUtils2

class NotesBookmarksFragment : Fragment(R.layout.fragment_notes_bookmarks), DividerProvider {

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps the streams observed
     * below.
     */
    val viewModel: NotesBookmarksViewModel by viewModels()

    /**
     * Registered in onViewCreated and disabled in endFragment.
     */
    private val backPressedCallback = BackPressedCallback(this)

    /**
     * Non-null only from a successful onCreateView until onDestroyView or endFragment clears it.
     */
    private var binding: NotesBookmarksBinding? = null
    /**
     * Assigned in onViewCreated before any observer that uses it is registered, so the observers
     * never see it unset.
     */
    lateinit var adapter: NotesBookmarksAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Unset until the first theme state arrives, then replaced on every later theme state.
     */
    lateinit var theme: ReaderStyle

    /** False until the first theme state arrived; rows bound before then are left unthemed. */
    val isThemeReady: Boolean get() = this::theme.isInitialized
    /**
     * Nothing in this class sets it back to false, so once a document is seen as audio the empty
     * state stays bookmarks-only.
     */
    var isEmptyStateOnlyBookmarks: Boolean = false
        set(value) {
            field = value

            // Only the true case rewrites the texts; assigning false leaves whatever texts are
            // showing.
            if (value) {
                binding?.emptyState?.emptyBookmarkText?.text =
                    resources.getString(R.string.empty_audiobook_bookmark_description)
                binding?.emptyState?.emptyTitle?.text =
                    resources.getString(R.string.empty_audiobook_bookmark_headline)
            }
        }

    lateinit var themeManager: ThemeManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fetched on every view creation; applyThemeState later casts it to ThemeManagerImpl to
        // read its settings.
        themeManager = AppContainer.component.themeManagerProvider.get() as ThemeManager
        val view = inflater.inflate(R.layout.fragment_notes_bookmarks, container, false)
        val layout = view as ConstraintLayout
        // binds the views by hand; the id of the first missing view goes into the error message
        var missingId = R.id.emptyStateContainer
        val emptyStateView = ViewFinder.findChildViewById(R.id.emptyStateContainer, view)
        if (emptyStateView != null) {
            var missingChildId = R.id.emptyBookmarkIcon
            val emptyBookmarkIcon =
                ViewFinder.findChildViewById(R.id.emptyBookmarkIcon, emptyStateView) as SolvirelImageView?
            if (emptyBookmarkIcon != null) {
                missingChildId = R.id.emptyBookmarkText
                val emptyBookmarkText =
                    ViewFinder.findChildViewById(R.id.emptyBookmarkText, emptyStateView) as TextView?
                if (emptyBookmarkText != null) {
                    missingChildId = R.id.emptyHighlightContainer
                    val emptyHighlightContainer =
                        ViewFinder.findChildViewById(R.id.emptyHighlightContainer, emptyStateView) as LinearLayout?
                    if (emptyHighlightContainer != null) {
                        missingChildId = R.id.emptyHighlightIcon
                        val emptyHighlightIcon =
                            ViewFinder.findChildViewById(R.id.emptyHighlightIcon, emptyStateView) as SolvirelImageView?
                        if (emptyHighlightIcon != null) {
                            missingChildId = R.id.emptyHighlightText
                            val emptyHighlightText =
                                ViewFinder.findChildViewById(R.id.emptyHighlightText, emptyStateView) as TextView?
                            if (emptyHighlightText != null) {
                                missingChildId = R.id.emptyNoteContainer
                                val emptyNoteContainer =
                                    ViewFinder.findChildViewById(R.id.emptyNoteContainer, emptyStateView) as LinearLayout?
                                if (emptyNoteContainer != null) {
                                    missingChildId = R.id.emptyNoteIcon
                                    val emptyNoteIcon =
                                        ViewFinder.findChildViewById(R.id.emptyNoteIcon, emptyStateView) as SolvirelImageView?
                                    if (emptyNoteIcon != null) {
                                        missingChildId = R.id.emptyNoteText
                                        val emptyNoteText =
                                            ViewFinder.findChildViewById(R.id.emptyNoteText, emptyStateView) as TextView?
                                        if (emptyNoteText != null) {
                                            missingChildId = R.id.emptyTitle
                                            val emptyTitle =
                                                ViewFinder.findChildViewById(R.id.emptyTitle, emptyStateView) as TextView?
                                            if (emptyTitle != null) {
                                                // Built only once all nine child views exist; after
                                                // that the search moves back to the top-level
                                                // layout.
                                                val emptyState = EmptyStateBinding(
                                                    emptyStateView as LinearLayout, emptyBookmarkIcon,
                                                    emptyBookmarkText, emptyHighlightContainer, emptyHighlightIcon,
                                                    emptyHighlightText, emptyNoteContainer, emptyNoteIcon,
                                                    emptyNoteText, emptyTitle, 2
                                                )
                                                // From here on, a failure reports a top-level id
                                                // through missingId.
                                                missingId = R.id.recyclerView
                                                val recycler =
                                                    ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                                                if (recycler != null) {
                                                    missingId = R.id.toolbar
                                                    val toolbar =
                                                        ViewFinder.findChildViewById(R.id.toolbar, view) as ReaderToolbarView?
                                                    if (toolbar != null) {
                                                        // The same ConstraintLayout is passed as both of the
                                                        // first two arguments.
                                                        binding = NotesBookmarksBinding(
                                                            layout, layout, emptyState, recycler, toolbar
                                                        )
                                                        return layout
                                                    }
                                                }
                                                // Reached when the recycler view or the toolbar is
                                                // missing; returning null leaves binding unset.
                                                ErrorReporter.fail(
                                                    "Missing required view with ID: " +
                                                        view.resources.getResourceName(missingId)
                                                )
                                                return null
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any child of the empty-state container is missing; the message names
            // that child's id.
            ErrorReporter.fail(
                "Missing required view with ID: " + emptyStateView.resources.getResourceName(missingChildId)
            )
            return null
        }
        // Reached when the empty-state container itself is missing.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with two empty lists; the observers fill them.
        adapter = NotesBookmarksAdapter(this, emptyList(), emptyList())
        recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // The navigation icon ends the fragment rather than popping the back stack.
        binding?.toolbar?.onNavigationIconClickListener = View.OnClickListener {
            handleNavigationClick(this, it)
        }

        FragmentUtils.addBackPressedCallback(backPressedCallback, this)

        // The observers are bound to the view lifecycle, so they stop when onDestroyView nulls the
        // binding.
        viewModel.title.observe(viewLifecycleOwner) { handleTitleChanged(it) }
        viewModel.pageItems.observe(viewLifecycleOwner) { updateAdapterItems(it) }
        viewModel.themeState.observe(viewLifecycleOwner) { applyThemeState(it) }
        viewModel.documentItems.observe(viewLifecycleOwner) { updateAdapterList(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        binding = null
    }

    // complete the fragment in destructive manner
    fun endFragment() {
        // Disabled first so the callback stops intercepting back presses once the fragment is
        // being removed.
        backPressedCallback.disable()
        FragmentUtils.removeFragment(this)
        // Cleared at once instead of waiting for onDestroyView, so late updates find no views to
        // touch.
        binding = null
    }

    /**
     * Every row gets a divider, with no extra left or right inset.
     */
    override fun shouldShowDividerForRow(recyclerView: RecyclerView, row: Int) = true

    override fun getExtraMarginLeft(recyclerView: RecyclerView, row: Int) = 0

    override fun getExtraMarginRight(recyclerView: RecyclerView, row: Int) = 0

    private fun applyThemeState(themeInfo: ContentKindInfo) {
        // Maps by ordinal, so the order of the type's constants must match these branches; for
        // example ordinal 3 gives AUDIO, and any ordinal above 4 throws.
        val documentKind = when (themeInfo.type.ordinal) {
            0 -> {
                ThemeContentType.EPUB
            }
            1 -> {
                ThemeContentType.PDF
            }
            2 -> {
                ThemeContentType.ARTICLE
            }
            3 -> {
                ThemeContentType.AUDIO
            }
            4 -> {
                ThemeContentType.OTHER
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Only AUDIO switches the empty state to bookmarks-only; other kinds never switch it back.
        if (documentKind == ThemeContentType.AUDIO) {
            isEmptyStateOnlyBookmarks = true
        }

        // The style depends on the content kind plus the audio and sheet-music flags, resolved
        // against the current theme settings.
        theme = ThemeResolver(
            ThemeKey(documentKind, themeInfo.audio, themeInfo.sheetMusic),
            (themeManager as ThemeManagerImpl).settings
        ).resolve()

        val dividerDrawable = ResourceUtils.getResourceDrawable(requireActivity(), R.drawable.divider)
        // Walks backwards so removing one decoration does not shift the indexes still to be
        // checked; with decorations [D, X, D] it removes index 2, keeps 1 and removes 0. Without
        // this, each theme change would stack another divider.
        binding?.recyclerView?.let { rv ->
            for (i in rv.itemDecorationCount - 1 downTo 0) {
                if (rv.getItemDecorationAt(i) is DividerItemDecoration3) rv.removeItemDecorationAt(i)
            }
        }
        // The divider is tinted with the theme's divider colour, converted to an ARGB int; the !!
        // throws if tintDrawable returns null.
        binding?.recyclerView?.addItemDecoration(
            DividerItemDecoration3(
                tintDrawable(dividerDrawable, (theme as ReaderTheme).dividerColor.toArgb())!!,
                this
            )
        )
        binding?.toolbar?.theme = theme
        binding?.root?.let { view -> ViewThemeHelper.applyBackgroundTheme(view, (theme as ReaderTheme).backgroundColor) }

        // All four empty-state texts share the primary text colour, with no secondary colour
        // passed.
        val textColors = (theme as ReaderTheme).primaryTextColor
        binding?.apply {
            ViewThemeHelper.applyTextTheme(emptyState.emptyTitle, textColors, null)
            ViewThemeHelper.applyTextTheme(emptyState.emptyHighlightText, textColors, null)
            ViewThemeHelper.applyTextTheme(emptyState.emptyBookmarkText, textColors, null)
            ViewThemeHelper.applyTextTheme(emptyState.emptyNoteText, textColors, null)
        }

        // The three empty-state icons share one icon colour.
        val iconColors = (theme as ReaderTheme).iconColor
        binding?.apply {
            ViewThemeHelper.applyImageTheme(emptyState.emptyBookmarkIcon, iconColors)
            ViewThemeHelper.applyImageTheme(emptyState.emptyHighlightIcon, iconColors)
            ViewThemeHelper.applyImageTheme(emptyState.emptyNoteIcon, iconColors)
        }
        // Rows bound before the first theme arrived are rebound with it.
        adapter.notifyDataSetChanged()
    }

    private fun updateAdapterItems(pageItems: List<KeyedItem>) {
        // A list with one item or none counts as empty; for example one item shows the empty panel
        // and leaves the adapter's old items in place, while two items hide the panel and diff
        // them in.
        if (pageItems.size <= 1) {
            showEmptyView(isEmptyStateOnlyBookmarks)
        } else {
            hideEmptyView()

            with(adapter) {
                // The old list is kept before it is replaced so DiffUtil can compare the two; true
                // asks it to detect moved rows too.
                val oldItems = items
                items = pageItems
                DiffUtil.calculateDiff(ListDiffCallback(2, oldItems, pageItems), true).dispatchUpdatesTo(this)
                recyclerView.adapter = this
            }
        }
    }

    private fun hideEmptyView() {
        // Hiding uses GONE directly, while showing goes through ViewUtils2.setVisible.
        binding?.emptyState?.root?.visibility = View.GONE
    }

    private fun showEmptyView(isOnlyBookmarks: Boolean) {
        binding?.emptyState?.root?.let { ViewUtils2.setVisible(it, true) }

        // In bookmarks-only mode the highlight and note hints are hidden, leaving just the
        // bookmark hint.
        if (isOnlyBookmarks) {
            binding?.emptyState?.emptyHighlightContainer?.visibility = View.GONE
            binding?.emptyState?.emptyNoteContainer?.visibility = View.GONE
        } else {
            binding?.emptyState?.emptyHighlightContainer?.let { ViewUtils2.setVisible(it, true) }
            binding?.emptyState?.emptyNoteContainer?.let { ViewUtils2.setVisible(it, true) }
        }
    }

    private fun handleTitleChanged(title: String) {
        binding?.toolbar?.title = title
    }

    /**
     * Only position 0 is refreshed, so these items are shown through the adapter's first row and
     * the other rows are not rebound.
     */
    private fun updateAdapterList(sidePanelItems: List<KeyedItem>) {
        adapter.updatedItems = sidePanelItems
        adapter.notifyItemChanged(0)
    }

    /**
     * The clicked view is ignored; any navigation click ends the fragment.
     */
    private fun handleNavigationClick(fragment: NotesBookmarksFragment, v: View) {
        fragment.endFragment()
    }
}
