package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

/**
 * Kept out of the build: EpubReaderFragmentViewModel.applySettings, moved word for word out of
 * unnamed/EpubReaderFragmentViewModel.kt (as an extension on the view model). No file calls it, and
 * its ReaderSettings (enabled, locked, secondaryEnabled, syncId) and SyncLambda are in no file. It
 * goes back into the view model once a caller and its types exist.
 */
object EpubReaderFragmentViewModelUnplaced {

    /**
     * enabled drives justify and night mode, and fontBold follows secondaryEnabled. Each of them
     * carries locked. When disabled, text size and line spacing are switched off and the pending
     * selection is reset to all false.
     */
    fun EpubReaderFragmentViewModel.applySettings(settings: ReaderSettings) {
        val enabled = settings.enabled
        val locked = settings.locked
        justifyLive.setValue(VisibilityState2(enabled, locked))
        nightModeLive.setValue(VisibilityState2(enabled, locked))
        fontBoldLive.setValue(VisibilityState2(settings.secondaryEnabled, locked))
        if (!enabled) {
            textSizeLive.setValue(VisibilityState2(false, locked))
            lineSpacingLive.setValue(VisibilityState2(false, locked))
            pendingLive.setValue(ReaderSelectionState(false, false, false, false))
        }
        var job: Job? = null
        // A sync is launched only when enabled and syncId is not -1.
        if (enabled && settings.syncId != -1L) {
            job = CoroutineLauncher.launch(viewModelScope, null, null, SyncLambda(settings, this, null, 16), 3)
        } else {
            syncJob?.cancel(null)
        }
        // syncJob ends up null whenever no sync was launched.
        syncJob = job
    }
}
