/*
 * A mutable shape made of a list of curves, an optional start point and a closed flag.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public final ArrayList curves;
    public boolean closed;
    public PointF startPoint;

    public ShapeData() {
        this.curves = new ArrayList();
    }

    public ShapeData(PointF startPoint, boolean closed, List list) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the given list so that later changes to the caller's list do not alter this
        // shape.
        this.curves = new ArrayList(list);
    }

    public final void setPoint(float x, float y) {
        // startPoint is null after the no-argument constructor, so it is created here on first use
        // and then updated in place.
        if (this.startPoint == null) {
            this.startPoint = new PointF();
        }
        this.startPoint.set(x, y);
    }

    public final String toString() {
        // Reports only the curve count and the closed flag.
        return ReadingFilter.appendBoolean(new StringBuilder("ShapeData{numCurves=").append(this.curves.size()).append("closed="), this.closed, '}');
    }
}
