/*
 * Callback that paints a list into a PaintScope, given two floats and an int.
 */
package unnamed;

import java.util.List;

public interface LayoutPainter {
    void paint(List list, PaintScope paintScope, float f, int i, float f2);
}
