/*
 * Continuation for AudioPlayerController.getPromoDrawer. It keeps the label, the last result and
 * four fields for values held across suspension, and each resume sets the sign bit of label and
 * re-enters getPromoDrawer with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutResumeContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AudioPlayerController owner;
   public AudioPlayerController savedController;
   public ClassReference savedReference;
   public int firstSavedInt;
   public int secondSavedInt;

   public LayoutResumeContinuation(AudioPlayerController owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags a resumed call for the suspending method's state machine
      this.label |= Integer.MIN_VALUE;
      return this.owner.getPromoDrawer(this);
   }
}
