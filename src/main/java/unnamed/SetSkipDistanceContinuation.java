/*
 * Holds the suspended state of AudioSettingCase.setSkipDistance. Each resume stores the result and
 * re-enters that method with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetSkipDistanceContinuation extends ContinuationImpl {
   public int label;
   public final AudioSettingCase owner;
   public Object result;
   public SkipDistance continuation;

   public SetSkipDistanceContinuation(AudioSettingCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags the call as a resumption of a suspended run rather than a fresh
      // entry.
      this.label |= Integer.MIN_VALUE;
      return this.owner.setSkipDistance(null, this);
   }
}
