package unnamed;

public abstract class Colors {
   public static final CubicBezierCurve primaryColor;
   public static final CubicBezierCurve accentColor;

   static {
      new CubicBezierCurve(0.2F, 0.0F, 0.0F, 1.0F);
      new CubicBezierCurve(0.3F, 0.0F, 0.8F, 0.15F);
      // Both fields hold CubicBezierCurve instances built once at class load. accentColor has the
      // same four values as the first curve built here.
      primaryColor = new CubicBezierCurve(0.05F, 0.7F, 0.1F, 1.0F);
      new CubicBezierCurve(0.4F, 0.0F, 0.2F, 1.0F);
      new CubicBezierCurve(0.4F, 0.0F, 1.0F, 1.0F);
      new CubicBezierCurve(0.0F, 0.0F, 0.2F, 1.0F);
      new CubicBezierCurve(0.0F, 0.0F, 1.0F, 1.0F);
      accentColor = new CubicBezierCurve(0.2F, 0.0F, 0.0F, 1.0F);
      new CubicBezierCurve(0.3F, 0.0F, 1.0F, 1.0F);
      new CubicBezierCurve(0.0F, 0.0F, 0.0F, 1.0F);
   }
}
