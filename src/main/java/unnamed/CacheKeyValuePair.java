/*
 * Immutable pair linking a Compose MutatePriority to a LaunchedJob.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

public final class CacheKeyValuePair {
    public final MutatePriority key;
    public final LaunchedJob value;

    public CacheKeyValuePair(MutatePriority key, LaunchedJob value) {
        this.key = key;
        this.value = value;
    }
}
