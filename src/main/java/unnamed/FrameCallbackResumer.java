/*
 * Resumes a waiting continuation on a Choreographer frame with what block returns for that frame
 * time, or with a p3e wrapping the exception if block throws.
 */
package unnamed;

import android.view.Choreographer;

import kotlin.jvm.functions.Function1;

public final class FrameCallbackResumer implements Choreographer.FrameCallback {
   public final my1 continuation;
   public final Function1 block;

   public FrameCallbackResumer(my1 continuation, vu frameClock, Function1 block) {
      this.continuation = continuation;
      this.block = block;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      Object result;

      try {
         o3e companion = q3e.d;
         // frameTimeNanos is boxed to a Long before block receives it.
         result = this.block.invoke(frameTimeNanos);
      } catch (Throwable throwable) {
         o3e companion = q3e.d;
         result = new p3e(throwable);
      }

      this.continuation.resumeWith(result);
   }
}
