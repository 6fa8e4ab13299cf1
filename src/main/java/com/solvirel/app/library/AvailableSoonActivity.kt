/*
 * Hosts AvailableSoonFragment full screen under an up arrow with no title, passing it the document
 * ids from the launching intent. It also acts as the navigation graph provider, using a graph
 * built in onCreate from the app container's navigation entries.
 */
package com.solvirel.app.library

import android.os.Bundle
import android.view.MenuItem
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.AppContainer
import unnamed.ContentIndex
import unnamed.ContentType2
import unnamed.NavigationConfig
import unnamed.NavigationGraphProvider

class AvailableSoonActivity : SolvirelActionBarActivity(), NavigationGraphProvider {
    /**
     * Reads the lateinit navGraph, so any access before onCreate throws.
     */
    override val navigationGraph: ContentIndex
        get() = navGraph

    private lateinit var navGraph: NavigationConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navGraph = NavigationConfig(AppContainer.component.navigationEntries())

        setContentView(R.layout.framelayout)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start keeps a single copy in the frame.
        if (savedInstanceState == null) {
            // The fragment's onCreate unwraps this list with !!, so the launching intent must
            // carry it.
            val documents = intent.getIntegerArrayListExtra("documents")
            val fragment = AvailableSoonFragment()
            val arguments = Bundle()
            arguments.putIntegerArrayList("documents", documents)
            arguments.putParcelable(
                "content_type",
                ContentType2().apply {
                    setName("content_type")
                    setSubtitle("audiobook")
                }
            )
            fragment.arguments = arguments
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.frame, fragment, null)
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Up acts as back; the item still goes to super, whose result is returned.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
