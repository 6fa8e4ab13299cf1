/*
 * Declares one callback that receives an analytics event as its origin, name, parameter bundle and
 * timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsSink {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
