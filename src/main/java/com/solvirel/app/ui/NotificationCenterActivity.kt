/*
 * Hosts NotificationCenterFragment under an action bar with an up button and provides the injected
 * navigation graph; the fragment is added to the container only on first creation, and the up
 * button acts like back.
 */
package com.solvirel.app.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.solvirel.presentation.notification_center.NotificationCenterFragment
import unnamed.AppContainer
import javax.inject.Inject
import navgraphs.NotificationCenterNavGraph
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import resources.R

class NotificationCenterActivity : SolvirelActionBarActivity(), NavigationGraphProvider {

    @Inject
    lateinit var navGraph: NotificationCenterNavGraph

    private val fragmentContainerId = R.id.fragment_container

    override val navigationGraph: ContentIndex
        get() = navGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navGraph is lateinit, so navigationGraph must not be read before this injection.
        AppContainer.component.injectNotificationCenterActivity(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (findViewById<View>(fragmentContainerId) != null) {
            // After recreation the fragment manager restores the fragment it already holds, so
            // adding another would stack a duplicate.
            if (savedInstanceState != null) {
                return
            }
            addNotificationFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routing up through the back dispatcher makes it behave like the back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun addNotificationFragment() {
        val notificationCenterFragment = NotificationCenterFragment()

        supportFragmentManager
                .beginTransaction()
                .add(fragmentContainerId, notificationCenterFragment)
                .commit()
    }
}
