package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One Function0 serves many lambdas: id selects the body, and target is the single captured value,
 * cast differently per case. Any id above 28 takes the default branch.
 */
public final class LambdaAdapter extends Lambda implements Function0 {
   public final int id;
   public final Object target;

   public LambdaAdapter(int id, Object target) {
      super(0);
      this.id = id;
      this.target = target;
   }

   public final Object invoke() {
      int id = this.id;
      LayoutCoordinates coordinates = null;
      boolean ready = true;
      Object target = this.target;
      // Cases that cast target to LambdaAdapter call that adapter's invoke and cast its result.
      // The inner adapter's id must therefore yield a ViewModelStoreOwner, or the cast throws.
      switch (id) {
         case 4:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 5:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 25:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 26:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         case 27:
            return (androidx.lifecycle.ViewModelStoreOwner)((Function0)target).invoke();
         // The kinds no file builds are kept in LambdaAdapterUnbuiltCases; any
         // other kind reports unreachable code.
         default:
            ErrorReporter.unreachable();
            return null;
      }
   }
}
