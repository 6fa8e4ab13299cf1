/*
 * Receives path drawing commands: moving the pen, lines, quadratic and cubic curves, elliptic
 * arcs, and closing the current subpath.
 */
package unnamed;

public interface PathBuilder2 {
    void moveTo2(float x, float y);

    void lineTo2(float x, float y);

    void quadTo2(float controlX, float controlY, float endX, float endY);

    void cubicTo2(float controlStartX, float controlStartY, float controlEndX, float controlEndY, float endX, float endY);

    /**
     * Draws an arc from the current point to the end point on an ellipse with the given radii and
     * rotation; the two flags pick which of the possible arcs is drawn.
     */
    void arcTo(float radiusX, float radiusY, float rotation, boolean isMoreThanHalf, boolean isPositiveArc, float endX, float endY);

    void close();
}
