/*
 * Completion callback that receives a Throwable, ignores it, and posts a CompletionTask onto the
 * handler's looper thread. The task gets the shared flag, the pending continuation, both value
 * holders and the media source, so the completion work runs on that thread rather than in the
 * caller.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostToHandlerFunction implements Function1 {
   public final Handler handler;
   public final AtomicBoolean flag;
   public final PendingContinuation continuation;
   public final ValueHolder4 firstHolder;
   public final ValueHolder4 secondHolder;
   public final MediaSource2 source;

   @Override
   public final Object invoke(Object arg) {
      Throwable error = (Throwable) arg;
      // post only queues the task; its boolean result is not checked, so a task refused by an
      // exiting looper is not run.
      this.handler.post((Runnable)(new CompletionTask(this.flag, this.continuation, this.firstHolder, this.secondHolder, this.source)));
      return Unit.INSTANCE;
   }

   public PostToHandlerFunction(Handler handler, AtomicBoolean flag, PendingContinuation continuation, ValueHolder4 firstHolder, ValueHolder4 secondHolder, MediaSource2 source) {
      this.handler = handler;
      this.flag = flag;
      this.continuation = continuation;
      this.firstHolder = firstHolder;
      this.secondHolder = secondHolder;
      this.source = source;
   }
}
