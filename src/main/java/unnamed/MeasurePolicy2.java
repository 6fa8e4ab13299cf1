/*
 * A single-method contract that measures a list of child measurables under constraints passed as a
 * long and returns the placement result.
 */
package unnamed;

import java.util.ArrayList;

public interface MeasurePolicy2 {
    PlaceableResult measure(LayoutScope scope, ArrayList measurables, long constraints);
}
