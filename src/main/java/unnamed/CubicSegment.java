/*
 * Holds one cubic curve segment as three points, an end vertex and two control points, either new
 * points at the origin or the caller's own point objects.
 */
package unnamed;

import android.graphics.PointF;

@SuppressWarnings("HideUtilityClassConstructor")
public final class CubicSegment {
    public final PointF control1;
    public final PointF control2;
    public final PointF vertex;

    public CubicSegment() {
        control1 = new PointF();
        control2 = new PointF();
        vertex = new PointF();
    }

    public CubicSegment(PointF control1, PointF control2, PointF vertex) {
        this.control1 = control1;
        this.control2 = control2;
        this.vertex = vertex;
    }

    @Override
    public final String toString() {
        Object[] formatArgs = new Object[6];
        PointF vertex = this.vertex;
        formatArgs[0] = Float.valueOf(vertex.x);
        formatArgs[1] = Float.valueOf(vertex.y);
        PointF control1 = this.control1;
        formatArgs[2] = Float.valueOf(control1.x);
        formatArgs[3] = Float.valueOf(control1.y);
        PointF control2 = this.control2;
        formatArgs[4] = Float.valueOf(control2.x);
        formatArgs[5] = Float.valueOf(control2.y);
        // Vertex first, then both control points, two decimals each, for example v=1.00,2.00
        // cp1=0.50,0.50 cp2=0.75,1.50; the default locale may change the decimal separator.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", formatArgs);
    }
}
