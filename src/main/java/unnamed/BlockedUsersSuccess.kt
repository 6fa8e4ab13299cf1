/*
 * Wraps the list of blocked users as a successful result, printed as Success(blockedUsers=...).
 */
package unnamed

data class BlockedUsersSuccess(val blockedUsers: List<BlockedUser>) : BlockedUsersResult() {
    override fun toString(): String = "Success(blockedUsers=$blockedUsers)"
}
