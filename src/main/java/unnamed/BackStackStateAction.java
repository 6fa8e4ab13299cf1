/*
 * Binds a FragmentManager, a back stack tag and a mode so that applyState later runs one back
 * stack operation on the record lists it is given.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BackStackStateAction implements ListPairPredicate {
   public final FragmentManager manager;
   public final int mode;
   public final String tag;

   public BackStackStateAction(FragmentManager manager, String tag, int mode) {
      this.mode = mode;
      this.manager = manager;
      this.tag = tag;
   }

   @Override
   public final boolean applyState(ArrayList records, ArrayList isPop) {
      // Mode 0 clears and mode 1 restores the tagged state, and any other value, such as 2, saves
      // it; the manager's boolean is returned unchanged.
      switch(this.mode) {
      case 0:
         return this.manager.clearBackStackState(records, isPop, this.tag);
      case 1:
         return this.manager.restoreBackStackState(records, isPop, this.tag);
      default:
         return this.manager.saveBackStackState(records, isPop, this.tag);
      }
   }
}
