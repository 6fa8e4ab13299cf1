package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.solvirel.dataia.room.model.Transaction

/**
 * The offline transaction queue's storage: API transactions that could not be sent are kept as
 * rows of the Room "Transactions" table until they are replayed.
 */
class TransactionStore(private val dbProvider: RoomDocumentStore) {

    private val db: SupportSQLiteDatabase
        get() = dbProvider.solvirelDB.openHelper.writableDatabase

    /** Every stored transaction, oldest first. */
    @Synchronized
    fun getAll(): List<Transaction> {
        val list = ArrayList<Transaction>()
        db.query("SELECT * FROM Transactions ORDER BY _id").use { c ->
            while (c.moveToNext()) {
                fun str(col: String): String? = c.getColumnIndexOrThrow(col).let { if (c.isNull(it)) null else c.getString(it) }
                fun lng(col: String): Long? = c.getColumnIndexOrThrow(col).let { if (c.isNull(it)) null else c.getLong(it) }
                list.add(
                    Transaction(
                        lng("_id"),
                        str("endpoint_name"),
                        str("response_class")?.let(::loadClass),
                        str("method")?.let { HttpMethod.valueOf(it) },
                        str("transaction_object_class")?.let(::loadClass),
                        lng("transaction_object_id"),
                        str("operation")?.let { TransactionOperation.valueOf(it) },
                        lng("num_failures")?.toInt(),
                        lng("num_conn_failures")?.toInt(),
                        str("params")?.let { ViewAlphaHelper.parseJsonMap(it) },
                    )
                )
            }
        }
        return list
    }

    /** Number of stored transactions. */
    @Synchronized
    fun count(): Int = db.query("SELECT COUNT(*) FROM Transactions").use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /**
     * Inserts [transaction], or replaces the row with its id when it has one, and returns it with
     * the id the row has.
     */
    @Synchronized
    fun save(transaction: Transaction): Transaction {
        val values = ContentValues()
        val id = transaction._id
        if (id != null && id > 0L) values.put("_id", id)
        values.put("endpoint_name", transaction.endpointName)
        values.put("response_class", transaction.responseClass?.name)
        values.put("method", transaction.changeMethod?.name)
        values.put("transaction_object_class", transaction.transactionObjectClass?.name)
        values.put("transaction_object_id", transaction.transactionObjectId)
        values.put("operation", transaction.transactionOperation?.name)
        values.put("num_failures", transaction.numFailures)
        values.put("num_conn_failures", transaction.numConnectionFailures)
        values.put("params", transaction.params?.let { params -> Gson().toJson(params) })
        val rowId = db.insert("Transactions", SQLiteDatabase.CONFLICT_REPLACE, values)
        return if (id != null && id > 0L) transaction else transaction.copy(_id = rowId)
    }

    /** Removes the row of [transaction]; one without an id was never stored. */
    @Synchronized
    fun delete(transaction: Transaction) {
        val id = transaction._id ?: return
        db.delete("Transactions", "_id = ?", arrayOf<Any?>(id))
    }

    private fun loadClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }
}
