/*
 * Provides a semantics key for a magnifier's position in the root, and a check that the platform
 * runs API level 28 or later.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class MagnifierSupport {
    public static final SemanticsPropertyKey magnifierPositionInRootKey = new SemanticsPropertyKey<>("MagnifierPositionInRoot");

    public static final boolean supportsMagnifier() {
        boolean z = Build.VERSION.SDK_INT >= 28;
        return z;
    }
}
