/*
 * Provides a singleton BaseProvider whose only behaviour of its own is a fixed string form.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends BaseProvider {
   public static final NoOpProvider INSTANCE = new NoOpProvider();

   static {
      new AtomicBoolean();
   }

   @Override
   public final String toString() {
      return "No-op Provider";
   }
}
