/*
 * Exposes a ReadableProperty by forwarding get, invoke and getter to the object returned by
 * getCallable. Each call casts that object, so it must implement ReadableProperty or a
 * ClassCastException follows.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class LazyFunctionWrapper extends LazyCallable implements ReadableProperty {
   public LazyFunctionWrapper(Function0 function) {
      super(function);
   }

   @Override
   public final Object get(Object receiver) {
      return ((ReadableProperty) this.getCallable()).get(receiver);
   }

   @Override
   public final Object invoke(Object receiver) {
      return ((ReadableProperty) this.getCallable()).invoke(receiver);
   }

   @Override
   public final PropertyGetter getter() {
      return ((ReadableProperty) this.getCallable()).getter();
   }
}
