/*
 * Continuation frame for resetState: each resume saves the result, sets the sign bit of state and
 * re-enters owner.resetState with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation9 extends ContinuationImpl {
   public final PlaybackSource owner;
   public Object result;
   public int state;

   public ResumeContinuation9(PlaybackSource owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.resetState(this);
   }
}
