package unnamed

/** What the user did on the experimentation (feature override) screen (FeatureOverrideViewModel.onAction). */
sealed class ExperimentationUiAction {
    object Dismiss : ExperimentationUiAction()

    object Refresh : ExperimentationUiAction()

    /** Opens the editor of the flag or parameter with this key. */
    data class SelectItem(val key: String) : ExperimentationUiAction()

    object ClearAll : ExperimentationUiAction()

    /** The text in the open editor changed. */
    data class EditValue(val value: String) : ExperimentationUiAction()

    object Save : ExperimentationUiAction()

    object Remove : ExperimentationUiAction()

    object Cancel : ExperimentationUiAction()
}
