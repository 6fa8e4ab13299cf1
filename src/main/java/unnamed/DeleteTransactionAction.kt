/*
 * Applies a transaction change to the Room store according to kind. Kind 0 runs a DaoEntityBlock
 * through lqi.P on the DAO's database, and logs first when the Room query flag is on. Any other
 * kind passes the transaction to saveTransaction.
 */
package unnamed

import com.solvirel.app.features.DevSettings
import com.solvirel.dataia.room.model.Transaction

class DeleteTransactionAction(
    private val owner: TransactionRepository,
    private val transaction: Transaction,
    private val kind: Int,
) : suspend (vt4) -> Unit {

    override suspend fun invoke(scope: vt4) {
        val store = this.owner.store as RoomDocumentStore
        if (this.kind == 0) {
            if (DevSettings.Features.logRoomQueries.isOn()) {
                Logger.log("RoomDatabase", "Delete transaction $transaction")
            }
            val dao = store.dao
            lqi.P(dao.database, false, true, DaoEntityBlock(dao, transaction, 1))
        } else {
            store.saveTransaction(transaction)
        }
    }
}
