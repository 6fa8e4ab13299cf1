/*
 * Acts as a one-argument Kotlin function that ignores its argument, pushes the owner's current
 * connection state into the owner's tertiary field as a FileInfo, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ActionCallback2 extends Lambda implements Function1 {
   public final int kind;
   public final SurveyRuntime owner;

   public ActionCallback2(SurveyRuntime owner, int kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      // Both branches do the same work, so kind does not change the result, and any value other
      // than 0 falls to the default.
      switch(this.kind) {
      case 0:
         ((FileInfo)this.owner.tertiary).update(this.owner.getConnectionState());
         return Unit.INSTANCE;
      default:
         ((FileInfo)this.owner.tertiary).update(this.owner.getConnectionState());
         return Unit.INSTANCE;
      }
   }
}
