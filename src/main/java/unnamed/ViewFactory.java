/*
 * Declares two ways to get a WindowMetrics2, one from an Activity and one from a plain Context,
 * each given a DimensionProvider.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ViewFactory {

    WindowMetrics2 createActivityView(Activity activity, DimensionProvider dimensionProvider);

    WindowMetrics2 createContextView(Context context, DimensionProvider dimensionProvider);
}
