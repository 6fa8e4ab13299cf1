/*
 * Hosts the audiobook player fragment in an action-bar activity and sends back presses, the home
 * button and activity results to it. onCreate injects dependencies and reuses or adds the fragment
 * under a fixed tag. It then registers a report-issue launcher whose results go to a view model,
 * and installs a back callback. Both back paths share handleBackNavigation. The fragment field is
 * set only in onCreate, and later callbacks read it, so they depend on onCreate having run.
 */
package com.solvirel.app.audiobooks.armadillo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback

import app.R

import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentationia.report_issue.ReportIssueViewModel

import design.R as DesignR

import di.BaseDependencyInjectionApplication

import graph.AppNavigationGraph

import javax.inject.Inject

import launcher.ActivityLaunchTracker
import launcher.LauncherRegistry
import launcher.ReportIssueLauncher

import lifecycle.ActivityResumeHandler

import unnamed.ContentIndex
import nav.NavigationGraphOwner

import util.BackStackChecker

import viewmodel.ViewModelDelegate

class ArmadilloPlayerActivity : SolvirelActionBarActivity(), NavigationGraphOwner {

    @Inject lateinit var launcherRegistry: LauncherRegistry
    @Inject lateinit var navGraph: AppNavigationGraph

    /**
     * Returns the injected graph, so it can only be read after injection in onCreate.
     */
    override val navigationGraph: ContentIndex get() {
        return navGraph
    }

    private val reportIssueViewModel by ViewModelDelegate(ReportIssueViewModel::class)

    private lateinit var fragment: ArmadilloPlayerFragment

    /**
     * Tells the launch tracker after each finish call, including the one made from
     * onActivityResult.
     */
    override fun finish() {
        super.finish()
        ActivityLaunchTracker.onActivityFinished()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 34 with a cancelled result closes the activity. Every other result,
        // including 34 with any other result code, goes to the fragment.
        if (requestCode == 34 && resultCode == Activity.RESULT_CANCELED) {
            finish()
        } else {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets only an enter animation; an exit animation of 0 means none is played.
        overridePendingTransition(R.anim.player_enter, 0)
        setContentView(R.layout.activity_armadillo_player)

        supportActionBar!!.x(DesignR.drawable.home_indicator)

        BaseDependencyInjectionApplication.component().inject(this)

        // Looking the fragment up by tag first reuses a fragment the manager restored after
        // recreation, so a second copy is not added.
        var fragment = supportFragmentManager
                .findFragmentByTag("FRAGMENT_AUDIOPLAYER") as? ArmadilloPlayerFragment

        if (fragment == null) {
            fragment = ArmadilloPlayerFragment()
            // The launching intent's extras become the fragment's arguments, but only when a new
            // fragment is made.
            fragment.arguments = intent.extras

            supportFragmentManager.beginTransaction()
                .c(R.id.fragment_container, fragment, "FRAGMENT_AUDIOPLAYER")
                .i()
        }

        // The local variable shadows the field. This assignment is what later callbacks read.
        this.fragment = fragment

        // Results from the launcher are passed on to the report-issue view model.
        val launcher = ReportIssueLauncher.create(this) { result -> reportIssueViewModel.onResult(result) }
        launcherRegistry.register(this, launcher)

        // The callback is enabled and tied to this activity's lifecycle, so it handles system back
        // while the activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ActivityResumeHandler.handle(this)

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only on first creation.
        configureActionBar()
    }

    private fun handleBackNavigation() {
        // If the fragment back stack has entries, one is popped. Only when it is empty is the
        // fragment asked to handle back.
        if (BackStackChecker.hasBackStack(this)) {
            supportFragmentManager.popBackStack()
        } else {
            fragment.handleBackPressed()
        }
    }

    private fun configureActionBar() {
        supportActionBar!!.s(true)
        supportActionBar!!.w(false)
        supportActionBar!!.C(null)
    }
}
