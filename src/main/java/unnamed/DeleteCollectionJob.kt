/*
 * Runs one of three collection steps, chosen by kind. Kind 0 dispatches an ApiCallLambda through
 * the service's dispatcher and returns false. Kind 1 runs a LongKeyBlock against the Room database
 * and returns Unit. Any other kind runs a DaoIntKeyBlock and returns whatever lqi.Q yields.
 */
package unnamed

import com.solvirel.app.features.DevSettings

class DeleteCollectionJob(
    private val collectionId: Long?,
    private val owner: SyncGateway,
    private val kind: Int,
) : suspend (vt4) -> Any? {

    /**
     * This constructor fixes kind at 2, so invoke always takes the else branch.
     */
    constructor(owner: SyncGateway, collectionId: Long?) : this(collectionId, owner, 2)

    override suspend fun invoke(scope: vt4): Any? {
        when (this.kind) {
            0 -> {
                val id = this.collectionId
                if (id != null) {
                    val service = this.owner.service
                    val collectionId = id.toInt()
                    val dispatcher = service.dispatcher as jm5
                    hlh.E0(dispatcher, ApiCallLambda(collectionId, service, 1))
                }
                // Returns false even when the id is null and nothing was dispatched.
                return false
            }
            1 -> {
                val id = this.collectionId
                if (id != null) {
                    val store = this.owner.store as RoomDocumentStore
                    if (DevSettings.Features.logRoomQueries.isOn()) {
                        Logger.log("RoomDatabase", "Deleting Collection $id")
                    }
                    val dao = store.dao
                    lqi.Q(dao.database, false, true, LongKeyBlock(id, 9))
                }
                return Unit
            }
            else -> {
                // Unlike kinds 0 and 1, which skip their work on a null id, this branch throws.
                // Like kind 0, it narrows the Long with toInt, so ids outside the Int range wrap
                // around.
                val collectionId = this.collectionId!!
                val id = collectionId.toInt()
                val store = this.owner.store as RoomDocumentStore
                val dao = store.dao
                return lqi.Q(dao.database, true, true, DaoIntKeyBlock(id, dao, 1))
            }
        }
    }
}
