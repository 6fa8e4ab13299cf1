/*
 * Hosts the EPUB reader. At construction it builds the navigation graph and launcher registry from
 * the app container. On first creation it adds the reader fragment and a loading overlay to one
 * container, and it forwards user interactions and most key releases to the view model.
 * onLoadingStateChanged adds or removes the overlay by its tag, so callers can toggle it without
 * holding a reference. A result launcher registered in onCreate passes its results to the
 * report-issue view model, and screenshot detection runs between onStart and onStop, logging each
 * detection and sending it as an analytics event.
 */
package com.solvirel.app.document

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.LoadingFragment
import com.solvirel.external.epubviewer.EpubViewerNavigator
import com.solvirel.presentation.document.EpubReaderFragment
import unnamed.ActionViewModel
import unnamed.AnalyticsEventHub
import unnamed.AppContainer
import unnamed.ResourceUtils
import unnamed.EpubNavGraph
import unnamed.EpubNavigatorImpl
import unnamed.LauncherRegistry
import unnamed.Logger
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import unnamed.DispatchingCallback
import unnamed.ReportIssueAction
import unnamed.EpubReaderActivityViewModel
import unnamed.ViewModelLazyProvider
import unnamed.ScreenshotDetector

class EpubReaderActivity : AppCompatActivity(R.layout.activity_epub_reader), NavigationGraphProvider {

    private val viewModel: EpubReaderActivityViewModel by viewModels()
    private val reportIssueViewModel: ActionViewModel by ViewModelLazyProvider(ActionViewModel::class)

    private lateinit var loadingFragment: LoadingFragment

    lateinit var navGraph: EpubNavGraph
    lateinit var launcherRegistry: LauncherRegistry

    private var screenshotDetector: ScreenshotDetector? = null

    /**
     * Runs during construction, before onCreate, so both lateinit fields are already set when
     * onCreate registers the launcher.
     */
    init {
        val component = AppContainer.component
        navGraph = EpubNavGraph(
            EpubNavigatorImpl(
                component.epubViewerNavigatorProvider.get() as EpubViewerNavigator,
                component.launcherRegistryProvider.get() as LauncherRegistry,
                ResourceUtils.mainContext(component.appModule),
            )
        )
        launcherRegistry = component.launcherRegistryProvider.get() as LauncherRegistry
    }

    override val navigationGraph: ContentIndex get() {
        return navGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new instance is made on every creation, but onLoadingStateChanged only adds it when no
        // fragment already carries the loading tag.
        loadingFragment = LoadingFragment().apply { arguments = intent.extras }

        // Only on first creation; after a recreation the fragment manager restores the reader
        // fragment and any loading fragment by itself.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            // allowStateLoss lets the commit go through even after state was saved, at the cost
            // that this change may be missing after a restore.
            fragmentManager.commit(allowStateLoss = true) {
                add(
                    R.id.fragmentContainer,
                    EpubReaderFragment().apply { arguments = intent.extras },
                    "EpubReaderFragment",
                )
            }
            // The overlay is added after the reader, into the same container.
            onLoadingStateChanged(true)
        }
        val reportIssueCallback = ActivityResultCallback<ReportIssueAction> { action ->
            reportIssueViewModel.handleAction(action)
        }
        // Registration for an activity result has to happen before the activity is started, which
        // is why it is done here in onCreate.
        // The activity result is turned into a ReportIssueAction by DispatchingCallback(20), as in MainMenuActivity.
        launcherRegistry.register(this, registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            DispatchingCallback(20, this, { action: ReportIssueAction ->
                reportIssueCallback.onActivityResult(action)
            })))
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch, key or trackball interaction posts one Unit event.
        viewModel.userInteractions.post(Unit)
    }

    fun onLoadingStateChanged(showLoading: Boolean) {
        val fragmentManager = supportFragmentManager
        fragmentManager.commit(allowStateLoss = true) {
            if (showLoading) {
                // The tag checks keep the loading fragment from being added twice; removal takes the
                // fragment under the tag, which after a recreation is the restored instance.
                if (fragmentManager.findFragmentByTag("LoadingFragment") == null) {
                    add(R.id.fragmentContainer, loadingFragment, "LoadingFragment")
                }
            } else {
                fragmentManager.findFragmentByTag("LoadingFragment")?.let { remove(it) }
            }
        }
    }

    // Key releases other than space and enter are handed to the reader instead of the view hierarchy.
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        // Key-down events always take the normal path, and only releases are intercepted: a
        // released KEYCODE_DPAD_RIGHT goes to keyEvents and returns true, while a released
        // KEYCODE_ENTER goes to the default dispatch.
        return if (keyEvent.action == KeyEvent.ACTION_UP) {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                    super.dispatchKeyEvent(keyEvent)
                }

                else -> {
                    viewModel.keyEvents.onKeyEvent(keyEvent)
                    true
                }
            }
        } else {
            super.dispatchKeyEvent(keyEvent)
        }
    }

    private fun startScreenshotDetection() {
        // The detector is created once and reused across every start and stop cycle.
        if (screenshotDetector == null) {
            screenshotDetector = ScreenshotDetector(this) { activityName, _ ->
                onScreenshotDetected(activityName as String)
            }
        }
        screenshotDetector?.start()
    }

    private fun stopScreenshotDetection() {
        screenshotDetector?.stop()
    }

    override fun onStart() {
        super.onStart()
        startScreenshotDetection()
    }

    override fun onStop() {
        super.onStop()
        stopScreenshotDetection()
    }

    private fun onScreenshotDetected(activityName: String) {
        Logger.logInfoWithTag("ActionBarActivity", "Screenshot detected on activity: $activityName")
        val analyticsPayload = mapOf("APP_SCREENSHOT" to activityName)
        AnalyticsEventHub.logEventWithParams("APP_SCREENSHOT", analyticsPayload)
    }
}
