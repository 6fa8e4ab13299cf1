/*
 * Runs the presenter's selectNewServer on the background dispatcher, waits for its result, and
 * logs a warning when the result is an OperationFailure. An OperationSuccess does nothing.
 */
package unnamed

import com.solvirel.presentationia.dialogs.settings.QAServerDialogPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class QAServerResetLambda(private val presenter: QAServerDialogPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val canReset = withContext(AppDispatchers.background) {
            presenter.selectNewServer.execute(null, false).await()
        }

        when (canReset) {
            is OperationFailure -> {
                presenter.dLogger.warn(null, "QSelectDialog", "User cannot reset QA Server")
            }
            OperationSuccess -> Unit
        }

    }

}
