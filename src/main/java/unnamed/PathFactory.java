/*
 * Helpers to wrap a fresh Path in a PathHolder and to throw IllegalStateException.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathFactory {
    public static final PathHolder newPathWrapper() {
        return new PathHolder(new Path());
    }

    /**
     * Never returns normally.
     */
    public static final void fail(String errorMessage) {
        throw new IllegalStateException(errorMessage);
    }
}
