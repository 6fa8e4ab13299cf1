package unnamed;

/**
 * Holds nothing but VALUE, which is always 0.
 */
public abstract class TypographyDefaults {
   public static final int VALUE;

   static {
      VALUE = 0;
      // Reads the BodyMedium token while this class initializes.
      TypographyToken bodyStyle = TypographyToken.BodyMedium;
   }
}
