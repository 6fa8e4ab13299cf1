/*
 * Runs a personalization flow inside one activity whose screens follow the step LiveData of
 * PersonalizationViewModel. onCreate reads the welcome flag and source from the intent, builds the
 * view model with them and observes its step, error and notification streams. Each step swaps a
 * fragment into the container, and a null step finishes the activity. Callers launch it through
 * the companion helpers, which write the same extras onCreate reads and expect a result.
 */
package com.solvirel.app.personalization

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.solvirel.app.personalization.PersonalizationViewModel.Step
import com.solvirel.app.ui.ToastHelper
import com.solvirel.app.ui.dialogs.MessageDialog

import unnamed.AppContainer

import javax.inject.Inject

import navgraphs.MainNavigationGraph
import unnamed.ContentIndex
import navigation.NavigationGraphOwner

import providers.ResourceProvider

import res.Dimens
import res.Ids
import res.Layouts
import res.Strings

import util.DeviceUtils
import util.WindowUtils

/**
 * Drives the personalization flow: shows the welcome screen and the feature selection steps
 * reported by [PersonalizationViewModel].
 *
 * The intent must carry a non-null personalization source.
 */
class PersonalizationFlowActivity : AppCompatActivity(), NavigationGraphOwner {

    private lateinit var viewModel: PersonalizationViewModel

    private var topOffset: Int = 0

    @Inject
    lateinit var navGraph: MainNavigationGraph

    override val navigationGraph: ContentIndex get() = navGraph

    /**
     * super is not called, so back does not close the activity directly; the view model decides,
     * and the activity only finishes once the step observer receives null.
     */
    override fun onBackPressed() {
        viewModel.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppContainer.component.inject(this)

        requestedOrientation = if (DeviceUtils.isTablet()) ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(Layouts.activityPersonalizationFlow)

        WindowUtils.setup(this)

        val showWelcome = intent.getBooleanExtra("show_welcome_screen", true)
        // The non-null assertion makes a missing source throw here, before the view model is
        // built.
        val source = intent.getStringExtra("personalization_source")!!
        // Read once and reused as the last argument of every notification toast below.
        topOffset = resources.getDimensionPixelOffset(Dimens.notificationOffset)

        val resourceProvider = ResourceProvider(this)
        // The initializer captures the intent values; ViewModelProvider only calls it when no
        // instance exists for this activity yet, so after a configuration change the stored view
        // model is returned instead.
        val movedViewModelFactory = viewModelFactory {
            initializer {
                PersonalizationViewModel(
                    resourceProvider,
                    showWelcome,
                    source
                )
            }
        }

        viewModel = ViewModelProvider(this, movedViewModelFactory)
            .get(PersonalizationViewModel::class.java)

        // Observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.getStep().observe(this) { state ->
            when (state) {
                null -> finish()
                Step.WELCOME ->
                    addWelcomeFragment()
                Step.CONTENT_TYPES -> {
                    showFeatureFragment(FeatureSelectionFragment.FeatureSelector.CONTENT_TYPES)
                }
                Step.NON_FICTION -> {
                    showFeatureFragment(FeatureSelectionFragment.FeatureSelector.NON_FICTION)
                }
                Step.FICTION -> {
                    showFeatureFragment(FeatureSelectionFragment.FeatureSelector.FICTION)
                }
            }
        }
        // Comparing with true also skips a null value.
        viewModel.getError().observe(this) { isError ->
            if (isError == true) {
                notifyError()
            }
        }
        // An empty string means no notification, so no toast is shown.
        viewModel.getNotification().observe(this) { notification ->
            if (notification.isNotEmpty()) {
                ToastHelper.show(
                    notification,
                    0,
                    android.view.Gravity.BOTTOM,
                    0,
                    topOffset
                )
            }
        }
    }

    /**
     * The dialog receives the class rather than an instance, so this listener keeps no state and
     * gets the activity through onResult.
     */
    class ErrorDialogListener : MessageDialog.ResultListener {
        override fun onResult(responseCode: Int, data: Bundle, activity: FragmentActivity) {
            activity.finish()
        }
    }

    /**
     * Not cancelable, so the flow can only leave the error through the dialog's result, which
     * finishes the activity.
     */
    private fun notifyError() {
        MessageDialog.Builder()
            .title(Strings.personalizationErrorTitle)
            .message(Strings.personalizationErrorMessage)
            .cancelable(false)
            .listener(ErrorDialogListener::class.java)
            .show(supportFragmentManager, "PersonalizationFlowActivity")
    }

    /**
     * Each call creates a fresh fragment for the selector instead of reusing an earlier one.
     */
    private fun showFeatureFragment(featureSelection: FeatureSelectionFragment.FeatureSelector) {
        val feature = FeatureSelectionFragment.newInstance(featureSelection)
        supportFragmentManager.beginTransaction()
            .s(Ids.fragmentContainer, feature)
            .setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )
            .i()
    }

    private fun addWelcomeFragment(): WelcomeFragment {
        val fragment = WelcomeFragment()
        // The fragment receives every intent extra, including the welcome flag and source.
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .s(Ids.fragmentContainer, fragment)
            .i()
        return fragment
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, source: String, shouldShowWelcomeScreen: Boolean) {
            // request code under which the caller receives the result
            activity.startActivityForResult(
                createIntent(activity, source, shouldShowWelcomeScreen),
                2
            )
        }

        /**
         * The result is delivered to the fragment rather than its activity.
         */
        @JvmStatic
        fun startFromFragment(fragment: Fragment, source: String, shouldShowWelcomeScreen: Boolean) {
            fragment.startActivityForResult(
                createIntent(fragment.activity, source, shouldShowWelcomeScreen),
                2
            )
        }

        /**
         * The extra keys must match the ones read in onCreate.
         */
        private fun createIntent(activity: Activity?, source: String, shouldShowWelcomeScreen: Boolean) = Intent(activity, PersonalizationFlowActivity::class.java).apply {
            putExtra("show_welcome_screen", shouldShowWelcomeScreen)
            putExtra("personalization_source", source)
        }
    }
}
