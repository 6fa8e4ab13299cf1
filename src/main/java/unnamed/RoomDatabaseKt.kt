package unnamed

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Library twin, kept out of the build: Room's transaction runner behind RoomDatabase.withTransaction (androidx.room.RoomDatabaseKt),
 * moved word for word out of unnamed/UiUtils.kt, where no app code called it.
 */

/**
 * Executes [block] inside a database transaction. Uses the dispatcher of the transaction
 * element in the current coroutine context when there is one, otherwise runs the block on
 * the database's transaction executor.
 *
 * @param block A suspend function to run within the transaction.
 * @return The result of [block].
 */
public suspend fun <R> o6e.withTransactionInternal(block: suspend () -> R): R {
    val transactionBlock: suspend CoroutineScope.() -> R = { block() }

    // When the context already carries a transaction element, its dispatcher is reused, so a
    // nested call runs inside the outer transaction's thread.
    val transactionContext = coroutineContext[n1h]?.d
    return if (transactionContext != null) {
        withContext(transactionContext, transactionBlock)
    } else {
        // Suspend the coroutine, and run the transaction runnable in the database's
        // transaction executor.
        suspendCancellableCoroutine { continuation ->
            try {
                // The block runs on the database's transaction executor and runBlocking holds that
                // thread until the block finishes, so the whole transaction stays on one thread.
                this@withTransactionInternal.d.execute {
                    try {
                        runBlocking {
                            // A result resumes the caller. Any Throwable from the block cancels
                            // the continuation with that cause, so the caller sees the block's
                            // exception.
                            continuation.resume(transactionBlock())
                        }
                    } catch (e: Throwable) {
                        continuation.cancel(e)
                    }
                }
            } catch (e: RejectedExecutionException) {
                // An executor that refuses the task surfaces as an IllegalStateException that
                // keeps the rejection as its cause.
                continuation.cancel(
                    IllegalStateException(
                        "Unable to acquire a thread to perform the database transaction.", e
                    )
                )
            }
        }
    }
}
