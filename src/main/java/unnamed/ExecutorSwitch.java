/*
 * Routes each submitted task by a kind code fixed at construction. Kind 0 enqueues it on a
 * TaskQueue, kinds 1 and 2 post it to a host's handler, and any other kind wraps it in a frame
 * callback on a Choreographer.
 */
package unnamed;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ExecutorSwitch implements Executor {
   public final int kind;
   public final Object target;

   public ExecutorSwitch(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void execute(Runnable runnable) {
      int kind = this.kind;
      Object target = this.target;
      // The target must be of the type its kind expects; otherwise the cast throws
      // ClassCastException on the first execute.
      switch (kind) {
         case 0:
            ((TaskQueue) target).enqueue(runnable);
            return;
         case 1:
            BundleUtils.postTo(((WorkerHost) target).handler, runnable);
            return;
         case 2:
            BundleUtils.postTo(((ConsumerHost) target).handler, runnable);
            return;
         default:
            ((Choreographer) target).postFrameCallback(new ProfileInstallFrameCallback(runnable, 1));
            return;
      }
   }
}
