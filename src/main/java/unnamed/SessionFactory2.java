/*
 * Converts to the built-ins' default type made nullable, treating a null result as a hard error.
 */
package unnamed;

public final class SessionFactory2 extends ValueHolder8 {
   public SessionFactory2(Object value) {
      super(value);
   }

   @Override
   public final KotlinType2 convert(StorageManager storageManager) {
      AnnotationValue type = storageManager.getBuiltIns().getDefaultType().withNullability(true);
      if (type == null) {
         NullChecks.reportNull(50);
         // Throwing null raises a NullPointerException after the null has been reported.
         throw null;
      }

      return type;
   }
}
