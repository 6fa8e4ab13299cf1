package unnamed

/**
 * Outcome of deleting the user's account (CaseHandler case 0, CaseToDeleteAccountImpl): deleted
 * and signed out, refused while a membership is still running, or failed.
 */
enum class DeleteAccountResult {
    DELETED,
    ACTIVE_MEMBERSHIP,
    DELETE_FAILED,
}
