/*
 * Circle element of a shape tree, reported under the tag name circle, holding three CssLength
 * values.
 */
package unnamed;

public final class CircleShape extends ShapeElement {
    public CssLength centerPoint;
    public CssLength edgePoint;
    public CssLength anchorPoint;

    @Override
    public final String getTagName() {
        return "circle";
    }
}
