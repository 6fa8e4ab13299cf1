/*
 * Cancels the task currently held by an active span context's holder when that task is a
 * CancellableTask; any other context type or task type is left untouched.
 */
package unnamed;

public abstract class CancellationHelper {
  public static final CancelLock lock = new CancelLock();

  public static void cancel(SpanContext spanContext) {
    if (spanContext instanceof ActiveSpanContext) {
      final ActiveSpanContext activeSpanContext = (ActiveSpanContext) spanContext;
      Task task = activeSpanContext.holder.currentTask();

      final CancellableTask cancellableTask =
              task instanceof CancellableTask ? (CancellableTask) task : null;
      if (cancellableTask != null) {
          cancellableTask.cancel();
      }
    }
  }
}
