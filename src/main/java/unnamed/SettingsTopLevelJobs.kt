package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the settings screen's action [caseId] (SettingsTopLevelCoroutine) in the settings view
 * model's scope, for Java callers (GestureListenerAdapter kind 5: a long press on the build row's
 * logo is case 5, the logo's secret-settings tap, as MetadataTouchListener runs it).
 */
object SettingsTopLevelJobs {
    @JvmStatic
    fun launch(viewModel: ReaderMenuViewModel2, caseId: Int): Job =
        viewModel.viewModelScope.launch { SettingsTopLevelCoroutine(viewModel, caseId).run() }
}
