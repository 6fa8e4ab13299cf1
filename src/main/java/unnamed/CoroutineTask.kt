package unnamed

import androidx.room.util.performSuspending
import com.solvirel.api.models.legacy.UserLegacy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies run for a local store; [kind] picks the body. Kind 10 (UserSyncController.syncUser)
 * stores a legacy user in the Users table of the Room database behind the controller's store (a
 * RoomDocumentStore, as MultiCaseSuspendLambda case 4 reads it): any row with the same server id is
 * deleted first, as RoomDocumentStore saves users, and the new row's id is returned.
 */
class CoroutineTask(
    private val owner: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        10 -> {
            val store = (owner as UserSyncController).repository as RoomDocumentStore
            val user = (argument as UserLegacy).toRoomModel()
            performSuspending(store.solvirelDB, false, true) { connection ->
                val serverId = user.serverId
                if (serverId != null) {
                    connection.prepare("DELETE FROM Users WHERE server_id=(?)").use { statement ->
                        statement.bindLong(1, serverId.toLong())
                        statement.step()
                    }
                }
                store.dao.userAdapter.insertAndReturnId(connection, user)
            }
        }
        else -> null
    }
}
