package unnamed

/**
 * The signed-in session as the app keeps it (AccountMapper.mapSession builds it from the API's
 * Session): the user's id, email, user name and display name, and whether the account was just
 * created.
 */
data class SessionInfo(
    val solvirelUserId: Int,
    val email: String?,
    val username: String,
    val name: String,
    val isNewUser: Boolean?,
)
