package unnamed

/**
 * What the delete-account sheet (DeleteAccountFragment) shows: the confirm button while [Idle],
 * the progress bar while [Loading], and the outcome of the deletion once the case answers.
 */
sealed interface DeleteAccountUiState {
    object Idle : DeleteAccountUiState

    object Loading : DeleteAccountUiState

    /** The account is deleted and the user signed out. */
    object Deleted : DeleteAccountUiState

    /** Refused: a membership is still running. */
    object ActiveMembership : DeleteAccountUiState

    object Failed : DeleteAccountUiState
}
