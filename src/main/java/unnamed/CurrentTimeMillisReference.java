/*
 * Singleton zero-argument function whose invoke returns System.currentTimeMillis() as a boxed
 * Long; the superclass receives the method's owner class, name and JVM signature.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeMillisReference extends y88 implements Function0 {
   public static final CurrentTimeMillisReference INSTANCE = new CurrentTimeMillisReference(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   @Override
   public final Object invoke() {
      return System.currentTimeMillis();
   }

   public CurrentTimeMillisReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
