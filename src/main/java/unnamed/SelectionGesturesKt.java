package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, left out of the build: androidx.compose.foundation text SelectionGestures (the text-field selection drag).
 * Moved word for word out of the merged switch class DispatchLambda3 (kind 25); no app file constructs this kind.
 */
public final class SelectionGesturesKt implements Function1 {
   public final int caseId;
   public final Object context;

   public SelectionGesturesKt(final int caseId, final Object context) {
      this.caseId = caseId;
      this.context = context;
   }

   public Object invoke(final Object state) {
      switch (this.caseId) {
         case 25:
            final TypedHolder3 selectionHolder = (TypedHolder3) this.context;
            final PointerChange change = (PointerChange) state;
            final long changePosition = change.position;
            final SelectionController controller = (SelectionController) selectionHolder.secondary;
            boolean consumed = false;
            // The drag is consumed only when the controller is enabled, the field is non-empty and
            // the selection has an anchor. Otherwise the change passes on to other handlers.
            if (controller.isEnabled()) {
               if (controller.currentField().input.getText().length() != 0) {
                  final SelectionState2 selectable = controller.selectable;
                  if (selectable != null) {
                     if (selectable.getAnchor() != null) {
                        selectionHolder.selectRange(controller.currentField(), changePosition, false, ComposeEmpty.DEFAULT);
                        consumed = true;
                     }
                  }
               }
            }
            if (consumed) {
               change.consume();
            }
            return Unit.INSTANCE;
      }
      // The other kinds stay in DispatchLambda3.
      return null;
   }
}
