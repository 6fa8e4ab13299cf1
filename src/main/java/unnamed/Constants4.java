package unnamed;

/**
 * DEFAULT_VALUE is assigned in the static block, so it is not a compile-time constant. Reading it
 * runs that block.
 */
public abstract class Constants4 {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      // read only to initialize tqi
      int unused = tqi.a;
   }
}
