/*
 * An ova built from a ubf model that always reports itself stateful.
 */
package unnamed;

public final class StatefulDrawable extends ova {

   @Override
   public final boolean isStateful() {
      return true;
   }

   public StatefulDrawable(ubf model) {
      super(model);
   }

}
