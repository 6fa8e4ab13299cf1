/*
 * Contract for tracking named events with property maps, per user and per session.
 */
package unnamed;

import java.util.Map;

public interface AnalyticsTracker {
    AnalyticsSession getAnalyticsSession();

    void setUserId(String userId);

    void trackEvent(String trackEventName, Map properties);
}
