/*
 * Single-argument function, bound reflectively as the localToScreen callback of
 * LegacyTextInputAdapter. On each call it reads the node's current coordinates state and hands the
 * matrix array to the q method of those coordinates. When the coordinates are absent, the array is
 * left untouched.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocalToScreenFunction extends ReflectiveBinding2
  implements Function1 {
  public final TextInputNodeHolder node;

  public LocalToScreenFunction(TextInputNodeHolder node) {
    super(1, LegacyTextInputAdapter.class, "localToScreen",
      "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
    this.node = node;
  }

  @Override
  public final Object invoke(Object obj) {
    float[] matrix = ((MatrixValues) obj).values;
    LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.node.coordinates.getValue();
    if (layoutCoordinates != null) {
      // Coordinates for which p() is false are treated the same as absent ones.
      if (!layoutCoordinates.p()) {
        layoutCoordinates = null;
      }
      if (layoutCoordinates != null) {
        layoutCoordinates.q(matrix);
      }
    }
    return Unit.INSTANCE;
  }
}
