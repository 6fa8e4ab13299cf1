package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

/**
 * Library twin, kept out of the build: the kind of the merged switch
 * class SuspendTaskLambda2 (unnamed/SuspendTaskLambda2.kt) that copies library code, moved here word
 * for word: 22 (WorkManager: ConstraintTrackingWorker's constraint-tracking work). No app file
 * constructs it. The app's kinds stay in SuspendTaskLambda2.
 */
class SuspendTaskLambda2LibraryCases(
  val receiver: Any?,
  val taskIndex: Int,
) {
  suspend operator fun invoke(): Any? {
    return when (taskIndex) {
      22 -> {
        val worker = receiver as ConstraintTrackingWorker
        ConstraintTrackingWorker.m(worker)
      }
      else -> Unit
    }
  }
}
