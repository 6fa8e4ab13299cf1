/*
 * Shows a document's table of contents in a RecyclerView under a themed toolbar. onCreateView
 * inflates the layout, builds the binding by hand from the required views and fetches the
 * ThemeManager. onViewCreated starts the load and observes three streams: entries fill the
 * adapter, theme info resolves the theme and restyles the list and toolbar, and the refresh signal
 * redraws rows. The theme is lateinit and only assigned in the theme observer, which must run
 * before setupRecyclerView reads it. The fragment is also the DividerProvider for the list
 * divider, and both the toolbar's navigation icon and the back press end it through endFragment.
 */
package com.solvirel.presentation.document

import androidx.compose.ui.graphics.toArgb
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.tintDrawable
import unnamed.ContentKindInfo
import unnamed.ThemeContentType
import unnamed.DividerItemDecoration3
import unnamed.DividerProvider
import unnamed.ErrorReporter
import unnamed.ResourceUtils
import unnamed.ReaderLayoutBinding
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.TableOfContentsAdapter
import unnamed.TableOfContentsViewModel
import unnamed.ThemeKey
import unnamed.ThemeManager
import unnamed.ThemeManagerImpl
import unnamed.ThemeResolver
import unnamed.TocBackCallback
import unnamed.ViewFinder
import unnamed.ViewThemeHelper

class TableOfContentsFragment :
    Fragment(R.layout.fragment_reader_table_of_contents_new),
    DividerProvider {

    val viewModel: TableOfContentsViewModel by viewModels()
    lateinit var theme: ReaderStyle
    lateinit var themeManager: ThemeManager
    /**
     * Created with the fragment, so it outlives view recreation; the entries observer mutates its
     * items list in place.
     */
    private val adapter = TableOfContentsAdapter(this, arrayListOf())
    private var backPressedCallback: TocBackCallback = TocBackCallback(this)

    /**
     * Non-null only from a successful onCreateView until onDestroyView, so every use is null-safe
     * and becomes a no-op outside that window.
     */
    private var binding: ReaderLayoutBinding? = null

    fun endFragment() {
        // Unregistered before the pop so this callback stops intercepting back presses once the
        // fragment is leaving.
        backPressedCallback.remove()
        parentFragmentManager.popBackStack()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
        }

        val divider = ResourceUtils.getResourceDrawable(requireActivity(), R.drawable.divider)
        // Runs on every theme emission, so old dividers are removed first or each theme change
        // would stack another one. The loop counts down so removals don't shift the indices still
        // to visit: with two decorations it removes index 1, then index 0.
        binding?.recyclerView?.let { recyclerView ->
            for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                if (recyclerView.getItemDecorationAt(i) is DividerItemDecoration3) recyclerView.removeItemDecorationAt(i)
            }
            recyclerView.addItemDecoration(
                DividerItemDecoration3(
                    tintDrawable(divider, (theme as ReaderTheme).dividerColor.toArgb())!!,
                    this
                )
            )
        }
    }

    /**
     * DividerProvider answers: no extra left or right margin, and a divider under every row.
     */
    override fun getExtraMarginLeft(rv: RecyclerView?, row: Int) = 0

    override fun getExtraMarginRight(rv: RecyclerView?, row: Int) = 0

    override fun shouldShowDividerForRow(rv: RecyclerView, row: Int) = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_reader_table_of_contents_new, container, false)
        val bindingResult: ReaderLayoutBinding? = rootView.let { view ->
            val rootView = view as ConstraintLayout
            val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView == null) {
                // A missing required view is reported and yields no binding, and the fragment then
                // has no view.
                ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView)}")
                null
            } else {
                val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as ReaderToolbarView?
                if (toolbar == null) {
                    ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
                    null
                } else {
                    ReaderLayoutBinding(rootView, rootView, recyclerView, toolbar)
                }
            }
        }
        // When the binding is null this returns null, so onViewCreated is not called and
        // themeManager stays uninitialized.
        return bindingResult?.run {
            binding = bindingResult
            // Must be set before any theme emission, because the theme observer casts it to
            // ThemeManagerImpl.
            themeManager = AppContainer.component.themeManagerProvider.get() as ThemeManager
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none after its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view model's scope, so the load outlives the fragment's view, and each
        // onViewCreated starts another load.
        viewModel.viewModelScope.launch {
            viewModel.loadTableOfContents()
        }

        viewModel.entries.observe(viewLifecycleOwner) {
            // Replaces the whole list and rebinds every row.
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.themeInfo.observe(viewLifecycleOwner) { themeInfo ->
            val type: ThemeContentType = when (themeInfo.type) {
                ContentKindInfo.ContentTypeCode.EPUB -> ThemeContentType.EPUB
                ContentKindInfo.ContentTypeCode.PDF -> ThemeContentType.PDF
                ContentKindInfo.ContentTypeCode.ARTICLE -> ThemeContentType.ARTICLE
                ContentKindInfo.ContentTypeCode.AUDIO -> ThemeContentType.AUDIO
                ContentKindInfo.ContentTypeCode.OTHER -> ThemeContentType.OTHER
            }
            val themeKey = ThemeKey(type, themeInfo.audio, themeInfo.sheetMusic)
            // Assigned before setupRecyclerView and the toolbar use it.
            theme = ThemeResolver(themeKey, (themeManager as ThemeManagerImpl).settings).resolve()
            setupRecyclerView()
            binding?.toolbar?.theme = theme
            binding?.toolbarContainer.let {
                it?.let { container ->
                    ViewThemeHelper.applyBackgroundTheme(container, (theme as ReaderTheme).backgroundColor)
                }
            }
        }

        // Redraws the current rows without changing the list.
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        binding?.toolbar?.apply {
            title = getString(R.string.book_page_table_of_contents)
            onNavigationIconClickListener = View.OnClickListener {
                endFragment()
            }
        }

        // Bound to the view lifecycle, so it is also removed when the view is destroyed, not only
        // in endFragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
