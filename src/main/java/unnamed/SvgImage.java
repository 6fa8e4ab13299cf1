/*
 * SVG layout node: format() returns "svg", and four CssLength fields hold its points.
 */
package unnamed;

public final class SvgImage extends SizedLayoutNode {
    public CssLength firstPoint;
    public CssLength secondPoint;
    public CssLength thirdPoint;
    public CssLength fourthPoint;

    @Override
    public final String format() {
        return "svg";
    }
}
