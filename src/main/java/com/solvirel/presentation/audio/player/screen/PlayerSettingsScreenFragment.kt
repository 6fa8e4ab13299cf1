/*
 * Hosts the player settings screen and handles back presses for it. onCreateView composes
 * PlayerSettingsContent inside AppTheme. The content reads settingsState and actionsBus from the
 * view model and reports events through handleViewEvent. After the view exists, onViewCreated
 * launches a coroutine in the view lifecycle scope. That coroutine is cancelled when the view is
 * destroyed and launched again for each new view.
 */
package com.solvirel.presentation.audio.player.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.ActionSuspendLambda
import unnamed.AppTheme
import unnamed.BackPressListener
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.PlayerSettingsContent
import unnamed.PlayerSettingsOption
import unnamed.PlayerSettingsViewModel
import unnamed.ViewModelLazyProvider
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerSettingsScreenFragment : Fragment(), BackPressListener {

    val viewModel: PlayerSettingsViewModel by ViewModelLazyProvider(PlayerSettingsViewModel::class)

    @Composable
    private fun composeSettingsContent() {
        // settingsState has to be a StateFlow for this no-argument collectAsState to compile. Each
        // emission recomposes the content.
        val state by viewModel.settingsState.collectAsState()
        val actionsProcessor = viewModel.actionsBus.flow
        PlayerSettingsContent(
            null,
            state,
            actionsProcessor,
            viewModel::handleViewEvent,
            ::emptyEventHandler,
        )
    }

    @Composable
    private fun composeRoot() {
        // AppTheme is called with its default argument here, where the other screens pass true.
        AppTheme {
            composeSettingsContent()
        }
    }

    // The screen's second callback needs no handling here.
    private fun emptyEventHandler(event: PlayerSettingsOption) {
    }

    override fun onBackPressed(): Boolean {
        // popBackStack is asynchronous. It removes the top transaction of the manager that holds
        // this fragment once that manager runs its pending operations.
        parentFragmentManager.popBackStack()
        // Returns true after every pop, whatever the back stack held.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeRoot() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first. viewLifecycleOwner can be read here because onCreateView returned a
        // view, and it would throw if there were none.
        super.onViewCreated(view, savedInstanceState)

        // Start the screen's coroutine in the view lifecycle's scope.
        viewLifecycleOwner.lifecycleScope.launch(block = ActionSuspendLambda(this, null, 28) as suspend CoroutineScope.() -> Unit)
    }
}
