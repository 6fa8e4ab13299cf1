/*
 * Supplies a float dimension resolved against the given context.
 */
package unnamed;

import android.content.Context;

public interface DimensionProvider {

    float getDimension(Context displayContext);
}
