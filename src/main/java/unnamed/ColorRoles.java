/*
 * Static aliases for color roles, where each Alt field refers to the same ColorRole constant as
 * its base field.
 */
package unnamed;

public abstract class ColorRoles {
   public static final ColorRole onSurface = ColorRole.OnSurface;
   public static final ColorRole onSurfaceAlt = onSurface;
   public static final ColorRole onSurfaceVariant = ColorRole.OnSurfaceVariant;
   public static final ColorRole onSurfaceVariantAlt;
   public static final ColorRole surface;
   public static final ColorRole surfaceContainer = ColorRole.SurfaceContainer;

   static {
      CornerSize corner = CornerSize.CornerExtraLarge;
      surface = ColorRole.Surface;
      // Static initializers run in textual order, so onSurfaceVariant is already set here and both
      // fields hold OnSurfaceVariant.
      onSurfaceVariantAlt = onSurfaceVariant;
   }
}
