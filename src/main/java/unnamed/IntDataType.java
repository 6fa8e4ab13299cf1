/*
 * Named value type "Int" whose shared INT instance converts values through
 * ReflectionMapper.PARSE_INT.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntDataType extends ValueTypeBase {
   public static final IntDataType INT = new IntDataType("Int", ReflectionMapper.PARSE_INT);

   public IntDataType(String name, Function1 converter) {
      super(name, converter);
   }
}
