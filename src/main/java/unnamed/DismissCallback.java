/*
 * Callback that closes a dropdown-like state and reports the chosen value. It sets the shared
 * expanded state to false, then calls the Function1 stored in onSelected with selection.current().
 * Every id, 0 or otherwise, runs these same steps.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function0 {
   public final int id;
   public final ParcelableSnapshotMutableState expanded;
   public final ParcelableSnapshotMutableState onSelected;
   public final SelectionState selection;

   public DismissCallback(ParcelableSnapshotMutableState expanded, ParcelableSnapshotMutableState onSelected, SelectionState selection, int id) {
      this.id = id;
      this.expanded = expanded;
      this.onSelected = onSelected;
      this.selection = selection;
   }

   public final Object invoke() {
      int id = this.id;
      SelectionState selection = this.selection;
      // The listener is read from the state when invoke runs, not when the callback is built, so
      // the most recently stored Function1 is the one called.
      State onSelected = this.onSelected;
      ParcelableSnapshotMutableState expanded = this.expanded;
      switch (id) {
         case 0: {
            // Collapsing comes before the listener call, so a listener that reads expanded already
            // sees false.
            expanded.setValue(Boolean.FALSE);
            ((Function1)onSelected.getValue()).invoke(selection.current());
            return Unit.INSTANCE;
         }
         default: {
            expanded.setValue(Boolean.FALSE);
            ((Function1)onSelected.getValue()).invoke(selection.current());
            return Unit.INSTANCE;
         }
      }
   }
}
