/*
 * Produces WindowMetrics2 values that pair window bounds with density. For an activity, the bounds
 * come from a bounds calculator; for any context, both come from the platform WindowManager's
 * current window metrics. The two shared instances, PRIMARY and SECONDARY, behave identically.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowBoundsProvider
  implements ServiceLevelProvider, ViewFactory {
  public static final WindowBoundsProvider PRIMARY = new WindowBoundsProvider();

  public static final WindowBoundsProvider SECONDARY = new WindowBoundsProvider();

  @Override
  public WindowMetrics2 createActivityView(Activity activity, ServiceLevelProvider provider) {
    BoundsRegistry.companion.getClass();
    Rect bounds = BoundsCalculators.get().computeBounds(activity);
    BoundsRect boundsRect = new BoundsRect(bounds);
    // Density comes from the provider passed in, so a different implementation can change it while
    // the bounds still come from the calculator.
    float density = provider.getDensity2(activity);
    return new WindowMetrics2(boundsRect, density);
  }

  @Override
  public WindowMetrics2 createContextView(Context context, ServiceLevelProvider provider) {
    WindowManager windowManager;
    // A UI context uses its own WindowManager; any other context falls back to the application
    // context's WindowManager.
    if (context.isUiContext()) {
      windowManager = context.getSystemService(WindowManager.class);
    } else {
      windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
    }
    // The current window metrics are fetched twice, once for the bounds and once for the density.
    return new WindowMetrics2(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()),
      windowManager.getCurrentWindowMetrics().getDensity());
  }

  @Override
  public float getDensity2(Context context) {
    return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
  }
}
