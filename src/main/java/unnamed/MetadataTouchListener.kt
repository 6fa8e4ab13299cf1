package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The touch listener of the settings build row's two images (SettingsAdapter): [kind] 0 is the
 * bear (badge), 1 the logo (cover). A press counts towards opening the secret settings
 * (SettingsTopLevelCoroutine case 0 for the bear, 5 for the logo, in the settings view model's
 * scope), as the first commit's BearTouchListener and SolvirelLogoTouchListener marked those two
 * origins. The touch is never consumed.
 */
class MetadataTouchListener(
    val item: BuildMetadataItem,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val viewModel = item.fragment.viewModel
            val caseId = if (kind == 0) 0 else 5
            viewModel.viewModelScope.launch { SettingsTopLevelCoroutine(viewModel, caseId).run() }
        }
        return false
    }
}
