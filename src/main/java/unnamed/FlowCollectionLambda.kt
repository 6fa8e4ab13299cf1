/*
 * Reads events from the repository one at a time and runs a session for each StartEvent.
 * collectScope receives into a ValueHolder4 and reports the start. runSession then drives
 * collectSource, which passes each TimedValue to the session's block and keeps receiving into that
 * same holder until a CompleteEvent or CancelEvent arrives.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FlowCollectionLambda(
  private val repository: LayoutOwner,
  private val source: ValueHolder4? = null,
  ) {

  suspend fun collectSource(block: (TimedValue) -> Unit) {
    // Writes go through this holder rather than a local, so collectScope sees the event that ended
    // the loop.
    val value = source!!
    while (true) {
      when (value.value) {
        is CompleteEvent -> return
        is TimedValue -> {
          block((value.value as TimedValue))
        }
        is CancelEvent -> {
          return
        }
      }
      // Any value other than the three handled types is skipped and the next event is read.
      value.value = (repository.events?.receive() as AbstractTask?)
    }
  }

  suspend fun collectScope(scope: CoroutineScope) {
    while (scope.isActive) {
      val local = ValueHolder4(0)
      local.value = (repository.events?.receive() as AbstractTask?)
      val started = local.value
      if (started is StartEvent) {
        LayoutOwner.handleStart(repository, started)
        try {
          repository.runSession { block -> FlowCollectionLambda(repository, local).collectSource(block) }
          // The holder's last value picks the handler; any other value calls neither.
          when (val result = local.value) {
            is CompleteEvent -> LayoutOwner.handleComplete(repository, result)
            is CancelEvent -> LayoutOwner.handleCancel(repository)
          }
        } catch (e: CancellationException) {
          LayoutOwner.handleCancel(repository)
        }
      }
    }
  }
}
