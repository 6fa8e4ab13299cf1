/*
 * A type adapter factory that throws an AssertionError whenever it is asked for an adapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class ThrowingTypeAdapterFactory implements w5h {
   @Override
   public final v5h a(oi8 gson, TypeToken type) {
      throw new AssertionError("Factory should not be used");
   }

   private ThrowingTypeAdapterFactory() {
   }

   /**
    * The int argument is ignored; both constructors yield the same empty object.
    */
   public ThrowingTypeAdapterFactory(int marker) {
      this();
   }
}
