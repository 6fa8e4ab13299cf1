/*
 * Extends the module list screen with a search box taken from the host activity's toolbar, shown
 * only while the fragment is started. Tapping the box opens a search activity, passing the view
 * model's search state and the current tab name. Loaded modules are copied into the view model,
 * which is where that search state is read. While started, the fragment listens on the event bus,
 * and a reload event replaces the pending modules request and loads again.
 */
package com.solvirel.app.discover_modules

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.solvirel.api.ApiClient
import com.solvirel.api.Endpoints
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchActivity
import com.solvirel.app.ui.SolvirelActionBarActivity
import eventbus.AppEventBus
import org.greenrobot.eventbus.Subscribe
import events.ReloadEvent
import modules.DiscoverModule
import modules.ModulesFragment
import modules.SearchModulesViewModel
import org.greenrobot.eventbus.ThreadMode
import unnamed.hide
import unnamed.show

class SearchModulesFragment : ModulesFragment() {

    private var searchBox: View? = null
    private var searchBoxPrompt: TextView? = null

    private val eventBus by lazy { AppEventBus.getDefault() }

    private val viewModel: SearchModulesViewModel by viewModels()

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change, the adapter and layout manager are reattached and then
        // fully refreshed.
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(layoutManager)
        adapter.notifyDataSetChanged()
    }

    override fun onModulesLoaded(modules: List<DiscoverModule<*>>) {
        super.onModulesLoaded(modules)
        // Gives the view model the loaded list, which `openSearch` later reads through
        // `getSearchState`.
        viewModel.updateModules(modules)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment is hosted by any other activity type.
        val baseActivity = activity as SolvirelActionBarActivity
        // The box belongs to the activity's toolbar, not to this fragment, so `onStart` and
        // `onStop` must show and hide it.
        searchBox = baseActivity.toolbar.findViewById<View>(R.id.searchBoxInNav)
        searchBoxPrompt = searchBox?.findViewById(R.id.searchBoxInNavPrompt)

        searchBox?.setOnClickListener { openSearch() }
        searchBoxPrompt?.setText(R.string.prompt_start_search_digital_library)
    }

    override fun onStart() {
        super.onStart()

        searchBox?.show()
        // Paired with `unregister` in `onStop`, so events arrive only while the fragment is
        // started.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()

        searchBox?.hide()
        eventBus.unregister(this)
    }

    /**
     * MAIN mode delivers the event on the main thread, where the views and the request are
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReloadEvent) {
        // The in-flight request is cancelled first, so its response does not compete with the new
        // one.
        ApiClient.cancel(this.modulesRequest)
        this.modulesRequest = Endpoints.ModulesEndpoint.create(true)
        this.loadModules()
    }

    private fun openSearch() {
        val searchState: String = viewModel.getSearchState()
        val baseActivity = activity as SolvirelActionBarActivity
        Analytics.Search.trackOpened(Analytics.Search.Source.browse, searchState)
        val intent = Intent(activity, SearchActivity::class.java)
        // Sends the current tab's name, so the search screen knows which tab was selected.
        intent.putExtra("ARG_SELECTED_TAB", baseActivity.currentTab.name)

        baseActivity.getGlobalNavForResult().launch(intent)
    }
}
