/*
 * Wraps another Wrappable. A null delegate throws NullPointerException at construction, so
 * delegate is never null.
 */
package unnamed;

public final class DelegatingWrapper extends Wrappable {
   public final Wrappable delegate;

   public DelegatingWrapper(Wrappable delegate) {
      if (delegate != null) {
         this.delegate = delegate;
      } else {
         throw new NullPointerException();
      }
   }
}
