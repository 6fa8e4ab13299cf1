/*
 * Supplies a PointF for an int argument.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    public abstract PointF getPoint(int i);
}
