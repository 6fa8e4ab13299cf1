/*
 * Hosts the audio player as a Compose screen: UI state and one-off events from
 * AudioPlayerViewModel feed ChapterLoadingContent, and its user actions go back through
 * dispatchEvent. While the view exists the activity's app bar and global navigation are hidden,
 * and onDetach shows them again. Lock-screen flags are on between onResume and onPause. The system
 * bar appearance is set when view state is restored and again when state is saved.
 */
package com.solvirel.presentation.audio.player

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.solvirel.app.ui.SolvirelActionBarActivity
import unnamed.AudioPlayerViewModel
import unnamed.BackPressListener
import unnamed.BackPressed
import unnamed.ChapterLoadingContent
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.AppTheme
import unnamed.DocumentActionListener
import unnamed.NavigateBack
import unnamed.ViewModelLazyProvider
import unnamed.collectViewState
import unnamed.disableLockScreenFlags
import unnamed.enableLockScreenFlags

class AudioPlayerFragment : Fragment(), BackPressListener {

    private val playerViewModel: AudioPlayerViewModel by ViewModelLazyProvider(AudioPlayerViewModel::class)

    /**
     * Consumes every back press: the view model receives BackPressed and decides what happens, so
     * returning true keeps the default back handling from popping this screen.
     */
    override fun onBackPressed(): Boolean {
        playerViewModel.dispatchEvent(BackPressed)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(true) {
                    val stateData by collectViewState(playerViewModel.uiState)
                    val viewEvent = playerViewModel.eventChannel.flow
                    val viewModel = playerViewModel
                    // Remembered so the same function reference is passed on each recomposition
                    // instead of a new one every time.
                    val actionDispatcher = remember(viewModel) {
                        viewModel::dispatchEvent
                    }
                    val navigationHandler = remember(this@AudioPlayerFragment) {
                        { event: DocumentActionListener ->
                            when (event) {
                                // NavigateBack leaves the player: its entry comes off the back
                                // stack it was opened on. (The activity's back dispatcher would hand
                                // the back to the screen's own back handler, which sends BackPressed
                                // again.)
                                NavigateBack -> parentFragmentManager.popBackStack()
                            }
                        }
                    }

                    ChapterLoadingContent(
                        null, stateData, viewEvent, actionDispatcher,
                        navigationHandler
                    )
                }
            }
        }
    }

    /**
     * The as? cast leaves other activity types untouched; this undoes the hide done in
     * onViewCreated.
     */
    override fun onDetach() {
        (requireActivity() as? SolvirelActionBarActivity)?.showGlobalNav()
        (requireActivity() as? SolvirelActionBarActivity)?.showAppBar()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? SolvirelActionBarActivity)?.hideAppBarAndGlobalNav()
    }

    override fun onResume() {
        super.onResume()
        // Applied only while the player is resumed and removed again in onPause, so the flags do
        // not outlive the visible screen.
        enableLockScreenFlags()
    }

    override fun onPause() {
        super.onPause()
        disableLockScreenFlags()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.let {
            val root = it
            val activity = requireActivity()
            val window = activity.window
            // The library picks the window controller implementation for the running API level
            val controller = WindowInsetsControllerCompat(window, root)
            // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES. Both bars are light
            // outside night mode, while onViewStateRestored always passes false.
            val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
            controller.setAppearanceLightStatusBars(!isDarkMode)
            controller.setAppearanceLightNavigationBars(!isDarkMode)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored also runs on first creation with a null bundle, so this dark bar
        // appearance is applied each time the view is set up; the view check skips a fragment that
        // has no view.
        view?.let {
            val root = it
            val activity = requireActivity()
            val window = activity.window
            // The library picks the window controller implementation for the running API level
            val controller = WindowInsetsControllerCompat(window, root)
            // Passing false turns off the light-bar appearance, so the system bar icons are drawn
            // for a dark background.
            controller.setAppearanceLightStatusBars(false)
            controller.setAppearanceLightNavigationBars(false)
        }
    }
}
