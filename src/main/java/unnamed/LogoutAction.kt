package unnamed

/**
 * The request of the logout case (CaseHandler case 2, CaseToLogout): REQUESTED shows the logout
 * confirmation dialog, CONFIRMED signs the user out.
 */
enum class LogoutAction {
    REQUESTED,
    CONFIRMED,
}
