/*
 * Extends the modules list with the host toolbar's search box, which is visible while the fragment
 * is started and opens SearchActivity when tapped. Loaded modules are passed on to
 * SearchModulesViewModel. Between onStart and onStop the fragment is registered on the default
 * EventBus so reload events refetch the content. The host must be a SolvirelActionBarActivity,
 * because onViewCreated and launchSearch cast to it.
 */
package com.solvirel.app.discover_modules

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchActivity
import com.solvirel.app.ui.SolvirelActionBarActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventHub
import unnamed.ContentReloadEvent
import unnamed.StringBuilderUtil
import unnamed.Logger
import unnamed.ApiException
import unnamed.getSearchSessionId
import unnamed.ResolvedMatch
import unnamed.SearchModulesViewModel
import unnamed.ViewUtils

class SearchModulesFragmentOld : ModulesFragment() {

    private var searchInNav: View? = null
    private var searchBoxInNavPrompt: TextView? = null

    private val eventBus: EventBus by lazy { EventBus.getDefault() }

    private val viewModel: SearchModulesViewModel by viewModels()

    /**
     * Reattaches the inner module adapter and layout manager to the current list and forces a full
     * rebind after the configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        adapter.notifyDataSetChanged()
    }

    override fun onModulesLoaded(modules: List<ResolvedMatch>) {
        super.onModulesLoaded(modules)
        val viewModel = viewModel
        // Runs in the view model's scope, so the update belongs to the view model's lifetime
        // rather than to this fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.updateModules(modules)
        }
    }

    override fun onStart() {
        super.onStart()
        // Showing the search box and registering on EventBus are undone together in onStop, so
        // reload events arrive only while the fragment is started.
        searchInNav?.let { ViewUtils.setVisible(it, true) }
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        searchInNav?.visibility = View.GONE
        eventBus.unregister(this)
    }

    /**
     * Reloads the modules when the content is to be reloaded (the twin SearchModulesFragment's
     * subscriber): the pending request is cancelled before a new one starts. EventBus.register in
     * onStart needs a subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ContentReloadEvent) {
        request?.cancel()
        fetchContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Find the search box within the SolvirelActionBarActivity
        searchInNav =
            (activity as SolvirelActionBarActivity).toolbar.findViewById(R.id.searchBoxInNav)
        searchBoxInNavPrompt = searchInNav?.findViewById(R.id.searchBoxInNavPrompt)
        searchInNav?.setOnClickListener {
            launchSearch()
        }

        searchBoxInNavPrompt?.setText(R.string.prompt_start_search_digital_library)
    }

    private fun launchSearch() {
        // Ignores taps once the fragment is detached from its activity.
        if (isDetached) {
            return
        }

        val viewModel = viewModel
        // Start a fresh search session and read its id
        val searchSessionId = try {
            viewModel.dataGateway.searchSession = null
            viewModel.dataGateway.getSearchSessionId()
        } catch (e: ApiException) {
            viewModel.logger
            Logger.logError(e, "SearchModulesViewModel", "Search Session Failed to load - " + e.message)
            ""
        }

        val activity = activity as SolvirelActionBarActivity

        val ssidParam = HashMap<String, String>()
        ssidParam["search_session_id"] = searchSessionId
        ssidParam["source"] = StringBuilderUtil.sourceName(2)
        AnalyticsEventHub.logEventWithParams("SEARCH_TAPPED", ssidParam)

        // The search screen receives the name of the host's current tab and is started through the
        // host's globalNavForResult launcher.
        val searchActivityIntent = Intent(getActivity(), SearchActivity::class.java)
        searchActivityIntent.putExtra(
            "ARG_SELECTED_TAB",
            activity.currentTab.name
        )
        activity.globalNavForResult.launch(searchActivityIntent, null)
    }
}
