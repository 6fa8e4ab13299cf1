/*
 * On each run, kind 27 settles a TimeoutTask held in target. If the task's delegate is already
 * done, its result is copied into the task, or a cancellation stored in the task is passed on to
 * the delegate. Otherwise the task fails with a FutureTimeoutException and the delegate is
 * cancelled with interruption. Each write to the task is a compare-and-set from null, so a value
 * already there is kept and TimeoutTask.complete runs only for the write that succeeds. Other
 * kinds do nothing.
 */
package unnamed;


/**
 * Library twin, left out of the build: Guava TimeoutFuture (its fire runnable), with the no-argument constructor that builds kind 27.
 * Moved word for word out of the merged switch class TaskRunner2 (kind 27); no app file constructs this kind.
 */
public final class TimeoutFuture implements Runnable {
   public final int kind;
   /**
    * Holds the task. run clears it before acting, so the task is settled once, and a later run
    * finds null and returns.
    */
   public Object target;

   public TimeoutFuture(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Because target stays null, run returns without acting until target is assigned.
    */
   public TimeoutFuture() {
      this(27, (Object)null);
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 27: {
         // Forwards the delegate's result if it is done, otherwise fails it with a timeout
         TimeoutTask task = (TimeoutTask)this.target;
         if (task != null) {
            npi delegate = task.delegate;
            if (delegate != null) {
               this.target = null;
               if (delegate.isDone()) {
                  Object value = task.value;
                  // A null value means the task has no outcome yet. A non-null value is kept as it
                  // is.
                  if (value == null) {
                     if (delegate.isDone()) {
                        Object result = TimeoutTask.getDoneValue(delegate);
                        // The compare-and-set only succeeds if nothing completed the task in the
                        // meantime.
                        if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, result)) {
                           TimeoutTask.complete(task);
                        }
                        break;
                     }

                     ForwardingListener listener = new ForwardingListener(task, delegate);
                     if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, listener)) {
                        try {
                           delegate.b(listener, SameThreadExecutor.INSTANCE);
                           break;
                        } catch (Throwable failure) {
                           Failure wrapped;
                           try {
                              wrapped = new Failure(failure);
                           } catch (Exception | Error wrapError) {
                              wrapped = Failure.FALLBACK;
                           }

                           FutureBase.UPDATER.compareAndSetValue(task, listener, wrapped);
                           break;
                        }
                     }

                     value = task.value;
                  }

                  // The task was cancelled, so the delegate is cancelled too, with the same
                  // mayInterrupt flag.
                  if (value instanceof Cancellation) {
                     delegate.cancel(((Cancellation)value).mayInterrupt);
                  }
               } else {
                  try {
                     Delayed timer = task.timer;
                     task.timer = null;
                     String message = "Timed out";
                     String fullMessage;
                     try {
                        if (timer != null) {
                           // The remaining delay is near zero or negative once the timer has
                           // fired. For example, -25 prints "delayed by 25 ms", while a value of
                           // 10 or less keeps the plain "Timed out".
                           long delay = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                           if (delay > 10L) {
                              message = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                           }
                        }

                        // If delegate.toString() throws, the task still fails with the short
                        // message, and then the throwable is rethrown.
                        fullMessage = message + ": " + delegate.toString();
                     } catch (Throwable failure) {
                        FutureTimeoutException exception = new FutureTimeoutException(message);
                        Failure wrapped = new Failure(exception);
                        if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, wrapped)) {
                           TimeoutTask.complete(task);
                        }
                        throw failure;
                     }

                     FutureTimeoutException exception = new FutureTimeoutException(fullMessage);
                     Failure wrapped = new Failure(exception);
                     if (FutureBase.UPDATER.compareAndSetValue(task, (Object)null, wrapped)) {
                        TimeoutTask.complete(task);
                     }
                  } finally {
                     // The finally cancels the delegate with interruption on every timeout path,
                     // including when building the message throws.
                     delegate.cancel(true);
                  }
               }
            }
         }
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
