package com.solvirel.app.search

import android.os.Bundle
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.SearchEvent

/**
 * The search screen: the search field in the toolbar and the [SearchFragment] below it. Callers
 * pass the tab they came from in ARG_SELECTED_TAB; a tab chosen here goes back the same way.
 */
class SearchActivity : SolvirelActionBarActivity() {

    val searchFragment: SearchFragment?
        get() = supportFragmentManager.findFragmentById(R.id.solvirel_content) as SearchFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.solvirel_content, SearchFragment())
                .commit()
        }
    }

    companion object {
        /** Hands an event of the search screen to its view model. */
        @JvmStatic
        fun onSearchEvent(activity: SearchActivity, event: SearchEvent) {
            activity.searchFragment?.viewModel?.onEvent(event)
        }
    }
}
