/*
 * An SVG rect node whose position, size and corner radii are CSS lengths, reporting rect as its
 * node name.
 */
package unnamed;

public final class SvgRect extends SvgShape {
   public CssLength x;
   public CssLength y;
   public CssLength width;
   public CssLength height;
   public CssLength rx;
   public CssLength ry;

   public final String getNodeName() {
      return "rect";
   }
}
