/*
 * A UnitConverter that also reports its layout direction and whether it is right-to-left.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutDirectional extends UnitConverter {
   boolean isRtl();

   LayoutDirection getLayoutDirection();
}
