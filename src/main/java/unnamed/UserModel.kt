/*
 * A user's id, names, contribution type and profile image details.
 */
package unnamed

data class UserModel(
    val userId: Int,
    val username: String?,
    val name: String?,
    val hasProfileImage: Boolean,
    val contributionType: String?,
    val profileImageText: String?
)
