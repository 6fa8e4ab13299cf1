/*
 * A change-list operation that takes the single object argument of its container, a
 * ScopeUpdateScope, and passes it to the RememberManager's f method.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationArgContainer;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.runtime.ScopeUpdateScope;

public final class ForgetObjectOperation extends ChangeOperation {
   /**
    * Shared singleton whose arguments declare zero int arguments, one object argument and kind 1,
    * which matches execute reading only object 0.
    */
   public static final ForgetObjectOperation INSTANCE = new ForgetObjectOperation(0, 1, 1);

   @Override
   public final void execute(OperationArgContainer container, Applier applier, SlotWriter writer, RememberManager manager, OperationErrorContext context) {
      ScopeUpdateScope scope = (ScopeUpdateScope) ((ParseReader) container).getObject_PtL_UHM(0);
      manager.f(scope);
   }

   public ForgetObjectOperation(int ints, int objects, int kind) {
      super(ints, objects, kind);
   }
}
