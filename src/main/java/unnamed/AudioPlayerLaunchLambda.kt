/*
 * Handles one audio player menu choice. Every branch first calls sendAction with the caller's
 * scope. It then returns back in navigation history on the main dispatcher, and either emits an
 * event to one of the view model's streams or starts a save action. The integer kind picks the
 * branch: values 0 to 7 each map to a fixed stream, and any other value, negatives included, falls
 * through to the download request.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Navigates back in history and triggers the audio player menu action selected by [kind].
 */
internal class AudioPlayerLaunchLambda(
    private val kind: Int,
    private val viewModel: ReaderMenuViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                emitEvent(viewModel.bookmarksAction, SourceEvent(EventSource.AUDIO_PLAYER))
            }

            1 -> {
                viewModel.sendAction(scope)
                // Only this branch emits its event before navigating back; every other branch
                // navigates first, so moving this line changes the order in which observers see
                // the two steps.
                emitEvent(viewModel.networkMonitor, Unit)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
            }

            2 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                emitEvent(viewModel.preferences, Unit)
            }

            3 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                emitEvent(viewModel.optionEvents, NoArgsEvent)
            }

            4 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                emitEvent(
                    viewModel.openTocAction,
                    SourceSelection(SelectionSource.AUDIO_PLAYER, kotlin.collections.a.c(SelectionItem)),
                )
            }

            5 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                // The screen view is reported under the fixed name audio_options_menu.
                emitEvent(viewModel.screenViewEvents, ScreenViewEvent("audio_options_menu"))
            }

            6 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                emitEvent(viewModel.openAboutAction, Unit)
            }

            7 -> {
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                emitEvent(viewModel.downloadAction, Unit)
            }

            else -> {
                // Reached for any kind outside 0 to 7, so unexpected values end up starting a
                // download screen request rather than being ignored.
                viewModel.sendAction(scope)
                viewModel.menuFactory.launchAsync(ReturnBackInHistory, Dispatchers.Main).m0()
                val saveAction = viewModel.saveAction
                // Instead of emitting on a stream, this runs the view model's save action on that
                // action's own dispatcher, with a DownloadScreenRequest flagged false and tagged
                // with the audio player as its source.
                saveAction.executeIn(
                    DownloadScreenRequest(false, DownloadScreenSource.AudioPlayer),
                    saveAction.dispatcher,
                ).m0()
            }
        }
    }
}
