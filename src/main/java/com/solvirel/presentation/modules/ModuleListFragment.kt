package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.BaseScreen
import unnamed.ListSwap
import unnamed.ModuleEntity
import unnamed.ModuleOverlayItemDecoration
import unnamed.ModuleRecyclerAdapter
import unnamed.ModuleViewFactory
import unnamed.ModuleViewProvider
import unnamed.ScrollingTitleManager
import unnamed.SearchModuleFactory

/**
 * Base of the screens that show a page of modules in one RecyclerView (R.id.moduleList). The
 * subclass names its view model; the list follows the view model's modules, and its title and
 * subtitle go to the activity's toolbar.
 */
abstract class ModuleListFragment : Fragment() {

    abstract val viewModel: BaseScreen

    /** Layout holding R.id.moduleList; subclasses with their own container override it. */
    open val layoutId: Int
        get() = R.layout.modules_container

    /** Whether a divider is drawn between modules. */
    open val showDividers: Boolean
        get() = true

    /** A scrolling title follows the list; otherwise the title is set on the activity. */
    open val isScrollingTitle: Boolean
        get() = true

    lateinit var moduleListView: RecyclerView

    /** The module adapter, also when a subclass wraps it in another adapter. */
    private var moduleAdapter: ModuleRecyclerAdapter? = null

    /** The module-type overlay currently on the list, if any. */
    private var moduleOverlay: ModuleOverlayItemDecoration? = null

    /** The adapter of the module list; subclasses may wrap it. */
    open fun createRecyclerViewAdapter(): RecyclerView.Adapter<*> {
        val host = viewModel.header
        // The module rows, then the search results' own rows (SearchModuleFactory: count header, document,
        // publication, user profile, section header), then the hero issue (ModuleViewProvider type 1).
        return ModuleRecyclerAdapter((0 until MODULE_VIEW_TYPES).map { ModuleViewFactory(this, host, it) } +
            (0 until SEARCH_MODULE_VIEW_TYPES).map { SearchModuleFactory(this, host, it) } +
            ModuleViewProvider(this, host, 1))
            .also { moduleAdapter = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moduleListView = view.findViewById(R.id.moduleList)
        // A grid of the screen's columns (one for a plain list): the screens' grid decorations read grid cells.
        moduleListView.layoutManager = GridLayoutManager(requireContext(), viewModel.getGridMaxSpan())
        moduleListView.adapter = createRecyclerViewAdapter()
        if (showDividers) {
            moduleListView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        viewModel.modules.observe(viewLifecycleOwner) { onModulesChanged(this, it) }
        viewModel.title.observe(viewLifecycleOwner) { showTitle(it) }
        viewModel.subtitle.observe(viewLifecycleOwner) { showSubtitle(it) }
        viewModel.showModuleTypes.observe(viewLifecycleOwner) { show ->
            // At most one overlay is shown; false removes it.
            moduleOverlay?.let { moduleListView.removeItemDecoration(it) }
            moduleOverlay = null
            if (show) {
                moduleOverlay = ModuleOverlayItemDecoration(requireContext(), viewModel)
                    .also { moduleListView.addItemDecoration(it) }
            }
        }
        viewModel.onScreenCreated()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    private fun showTitle(text: String) {
        if (isScrollingTitle) {
            ScrollingTitleManager(text, requireActivity() as SolvirelActionBarActivity).bindRecyclerView(moduleListView)
        } else {
            activity?.title = text
        }
    }

    private fun showSubtitle(text: String) {
        // A scrolling title has no subtitle.
        if (!isScrollingTitle) {
            (activity as? SolvirelActionBarActivity)?.toolbar?.subtitle = text
        }
    }

    companion object {
        /** View types of ModuleViewFactory, 0 to 29. */
        private const val MODULE_VIEW_TYPES = 30

        /** View types of SearchModuleFactory, 0 to 4. */
        private const val SEARCH_MODULE_VIEW_TYPES = 5

        @JvmStatic
        fun onModulesChanged(fragment: ModuleListFragment, modules: List<ModuleEntity>): Any {
            fragment.moduleAdapter?.submitModules(modules)
            return Unit
        }

        @JvmStatic
        fun onListSwap(fragment: ModuleListFragment, swap: ListSwap<ModuleEntity>): Any {
            fragment.moduleAdapter?.submitModules(swap.newList)
            return Unit
        }
    }
}
