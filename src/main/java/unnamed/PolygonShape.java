/*
 * Shape variant whose only distinct behavior is reporting the name polygon.
 */
package unnamed;

public final class PolygonShape extends ShapeBase {
    public PolygonShape() {
    }

    @Override
    public final String getShapeName() {
        return "polygon";
    }
}
