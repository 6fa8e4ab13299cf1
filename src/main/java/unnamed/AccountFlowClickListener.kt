package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The signed-out row's buttons: [kind] 0 logs in, 1 signs up, through the settings screen's
 * account flow actions (SettingsTopLevelCoroutine cases 2 and 6).
 */
class AccountFlowClickListener(private val item: AccountFlowItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = item.fragment.viewModel
        when (kind) {
            0 -> viewModel.viewModelScope.launch { SettingsTopLevelCoroutine(viewModel, 2).run() }
            1 -> viewModel.viewModelScope.launch { SettingsTopLevelCoroutine(viewModel, 6).run() }
            else -> ErrorReporter.unreachable()
        }
    }
}
