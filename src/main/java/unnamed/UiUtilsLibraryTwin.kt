@file:JvmName("UiUtilsLibraryTwin")

package unnamed

import kotlin.coroutines.coroutineContext

// Library twin, kept out of the build: Room's run-in-transaction-if-needed helper on its
// database (obfuscated o6e; f7e.d is its transaction element key), moved word for word out of the
// top-level functions of unnamed/UiUtils.kt. The app uses the real Room library; only the Room
// lambdas of FunctionAdapter (kinds 4 and 5) call it.

/**
 * Runs [block] directly when all three state checks of the database hold, or when the
 * coroutine context has no [f7e.d] element; otherwise runs it through [withTransactionInternal].
 *
 * @param block A suspend function to run, potentially wrapped in a transaction.
 * @return The result of [block].
 */
public suspend fun <T> o6e.runWithTransactionIfNeeded(block: suspend () -> T): T {
    // The block runs directly when all three checks hold. Otherwise it runs through
    // withTransactionInternal only if an f7e.d element is present, and directly when it is not.
    return if (this.k() && this.n() && this.l()) {
        block()
    } else {
        val transactionElement = coroutineContext[f7e.d]
        return if (transactionElement != null) {
            this.withTransactionInternal(block)
        } else {
            block()
        }
    }
}
