/*
 * Runs one of three suspend jobs chosen by `$callbackIndex`, each casting value to what it needs
 * and passing docId: 9 queries a document's contributions through Room and maps them to legacy
 * form, 22 applies a reader display option, 25 blocks a user, and any other index returns null.
 */
package unnamed

import androidx.room.util.performBlocking
import kotlinx.coroutines.CoroutineScope

// Unbuilt cases: cases 9, 22 and 25 of FlowActionContinuation, moved word for word; only kept-out files build them (MultiCallbackDispatcherUnbuiltCases builds 22, ActionClickListener2UnbuiltCases 25, DocumentSyncProcessor, which no file constructs, builds 9).
class FlowActionContinuationUnbuiltCases(
    var label: Int,
    val docId: Int,
    val value: Any?,
    val `$callbackIndex`: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (`$callbackIndex`) {
            9 -> {
                val dataSource = (value as ContributionDataBridge).dataSource as RoomDataSource
                val contributions = performBlocking(dataSource.dao.database, true, false, ContributionQuery(docId, 1))
                contributions.map { it.toContributionLegacy() }
            }
            22 -> {
                // docId is used here as an index into DisplayOption.values(); a value outside that
                // range throws ArrayIndexOutOfBoundsException.
                val option = DisplayOption.values()[docId]
                (value as ReaderSettingsViewModel).selectOption(option)
                Unit
            }
            25 -> blockUser()
            else -> null
        }
    }

    private suspend fun blockUser() {
        (value as SettingsViewModel).caseToBlockUser.run(BlockUserRequest(docId))
    }
}
