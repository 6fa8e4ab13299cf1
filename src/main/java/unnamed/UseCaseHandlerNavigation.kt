package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Navigates to [destination] through this navigation case on [dispatcher] (AlertDialogPresenter's
 * dismiss, SuspendTaskLambda2 kind 4, runs it on the main thread).
 */
suspend fun UseCaseHandler.runOn(destination: NavigationDestinations, dispatcher: CoroutineDispatcher): Any =
    withContext(dispatcher) { navigateSimpleDestination(destination) }
