/*
 * Supplies its name lazily by running a ValueCallable on each getName call. Any failure, including
 * the ClassCastException from a non-String result, is logged and returns null.
 */
package unnamed;

public final class CallableStringValue extends TypedHolder3 {
   public final ValueCallable callable;

   public CallableStringValue(ValueCallable callable) {
      super(0, null, null, false);
      this.callable = callable;
   }

   @Override
   public final String getName() {
      try {
         Object value = this.callable.call();
         return (String)value;
      } catch (Exception e) {
         Log2.log(e);
         return null;
      }
   }
}
