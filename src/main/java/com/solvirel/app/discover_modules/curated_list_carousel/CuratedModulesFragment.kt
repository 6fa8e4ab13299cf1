/*
 * Shows the discover modules for one curated collection, which the fragment receives as a
 * parcelable argument. onCreate reads that collection, and later steps depend on it: onViewCreated
 * turns its title into a scrolling title bound to the recycler view, and the share menu item uses
 * its server and creator ids. Tapping share starts the request in the view model's coroutine scope
 * and returns at once. After each module load, the documents of every module are gathered, and one
 * analytics event is logged when any of them is locked.
 */
package com.solvirel.app.discover_modules.curated_list_carousel

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity

import java.util.ArrayList

import kotlinx.coroutines.launch

import unnamed.AppContainer
import unnamed.ChipLoaderViewModel
import unnamed.Experimental
import unnamed.ModuleRow
import unnamed.creditTypeMaps
import unnamed.shareCollection
import unnamed.ResolvedMatch
import unnamed.ScrollingTitleManager
import unnamed.UserManager2

class CuratedModulesFragment : ModulesFragment() {
    companion object

    /**
     * Scoped to this fragment through viewModels(), so its viewModelScope outlives configuration
     * changes and keeps a running share request alive until the view model is cleared.
     */
    private val viewModel: ChipLoaderViewModel by viewModels()

    /**
     * lateinit: it is assigned in onCreate, and reading it in any earlier callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collection: CollectionLegacy
    /**
     * Null until onViewCreated creates the manager.
     */
    private var scrollingTitleManager: ScrollingTitleManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
        val args = requireArguments()
        // The !! throws a NullPointerException when the arguments have no "collection" parcelable,
        // so the fragment must be created with one.
        val collection: CollectionLegacy = args.getParcelable("collection")!!
        this.collection = collection
    }

    @Experimental
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The ?. skips the call when the menu built by super has no search item.
        menu.findItem(R.id.menu_item_search)?.setVisible(false)
        inflater.inflate(R.menu.collection_menu, menu)
    }

    @Experimental
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.share) {
            // The view model and both ids are read on the main thread before launch, so the
            // coroutine uses the collection's values from the moment of the tap.
            val shareViewModel = viewModel
            val serverId = collection.serverId
            val creatorId = collection.creatorId
            shareViewModel.viewModelScope.launch {
                shareViewModel.shareCollection(serverId, creatorId)
            }
            // Returns true without waiting for the share call to finish.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onModulesLoaded(modules: List<ResolvedMatch>) {
        super.onModulesLoaded(modules)
        logThrottledDocumentsAnalytics(modules)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = collection.title
        val scrollingTitleManager = ScrollingTitleManager(
            title,
            activity as? SolvirelActionBarActivity
        )
        this.scrollingTitleManager = scrollingTitleManager
        scrollingTitleManager.bindRecyclerView(recyclerView)
    }

    /**
     * Flattens every module's documents into one list, so modules with 3 and 2 documents give 5.
     * The event is logged only when hasLockedDocument reports a locked one, and nothing is logged
     * for an empty list.
     */
    private fun logThrottledDocumentsAnalytics(modules: List<ResolvedMatch>) {
        val docs = ArrayList<Document>()
        for (module in modules) {
            docs.addAll(module.context.documents)
        }

        if (ModuleRow.hasLockedDocument(docs)) {
            val uuid = UserManager2.getCurrentUserId()
            val restrictedCreditMaps = creditTypeMaps(docs)
            AppContainer.logDocumentsEvent(
                2,
                uuid,
                restrictedCreditMaps
            )
        }
    }
}
