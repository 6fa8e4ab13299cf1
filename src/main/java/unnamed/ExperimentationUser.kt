/*
 * Plain data holder pairing an optional user id with an optional email.
 */
package unnamed

public data class ExperimentationUser(
    val userId: String?,
    val email: String?
)
