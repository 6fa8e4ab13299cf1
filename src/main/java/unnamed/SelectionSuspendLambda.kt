/*
 * A suspend block that loops over pointer snapshots, reading a Main snapshot and then a Final one
 * in each pass and tracking which pointer the selection follows. Its results go into the shared
 * holders: endedByMode is set when the main snapshot's mode is 2, currentPointer follows the
 * pressed change of a matching event, and candidatePointer keeps the latest pressed or looked-up
 * change.
 */
package unnamed

class SelectionSuspendLambda(
  val endedByMode: FlagHolder,
  val currentPointer: ValueHolder<PointerChange>,
  val candidatePointer: ValueHolder<PointerChange?>,
) : suspend (SelectionScope) -> Unit {
  override suspend fun invoke(scope: SelectionScope) {
    // Each pass runs to the end; the flag only stops the next pass
    var finished = false
    while (!finished) {
      val initialEvent = scope.awaitSnapshot(Phase.Main)
      if (initialEvent.changes.all { ComposeFunctions.isUnconsumed(it) }) {
        finished = true
      }
      if (initialEvent.changes.any { it.isConsumed || ComposeFunctions.isHitWithin(it, scope.pointerConfig.bounds, scope.viewport()) }) {
        finished = true
      }

      if (initialEvent.mode == 2) {
        endedByMode.value = true
        finished = true
      }

      // The final snapshot is still awaited even after an earlier check set finished.
      val finalEvent = scope.awaitSnapshot(Phase.Final)
      if (finalEvent.changes.any { it.isConsumed }) {
        finished = true
      }

      val current = currentPointer.value
      if (SelectionUtils.matches(initialEvent, current.id)) {
        val pressed = initialEvent.changes.firstOrNull { it.pressed }
        if (pressed == null) {
          finished = true
        } else {
          currentPointer.value = pressed
          candidatePointer.value = pressed
        }
      } else {
        val candidate = initialEvent.changes
            .firstOrNull { ImageResource.dialogKeyLookupDone(it.id, current.id) }
        // A null result here clears any earlier candidate.
        candidatePointer.value = candidate
      }
    }
  }
}
