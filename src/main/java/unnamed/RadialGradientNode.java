/*
 * Element node whose tag name is radialGradient. It holds transform, center, radius and stops as
 * CssLength fields.
 */
package unnamed;

/**
 * Radial gradient element.
 */
public final class RadialGradientNode extends ShapeElement {

    public CssLength transform;
    public CssLength centerX;
    public CssLength centerY;
    public CssLength radius;
    public CssLength stops;

    @Override
    public final String tagName() { return "radialGradient"; }
}
