/*
 * Contract for sizes with fixed min and max widths and a width and height that depend on layout
 * direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface SizeMetrics {
    float getMaxWidth();

    float getHeight(LayoutDirection layoutDirection);

    float getWidth(LayoutDirection layoutDirection);

    float getMinWidth();
}
