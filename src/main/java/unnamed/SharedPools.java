/*
 * Exposes one static CompositionLocal for the app's Shapes, obtained once when the class loads.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedPools {
   public static final ProvidableCompositionLocal<Shapes> pool = AppThemeKt.getLocalAppShapes();
}
