package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The Compose dialog host's controller: [state] says whether its dialog shows. Dialog presenters
 * (SolvirelDialogPresenter.dialogController) hold it; the dialog's dismiss actions set it to false.
 */
class DialogController {
    @JvmField
    val state: MutableState<Boolean> = mutableStateOf(false)
}
