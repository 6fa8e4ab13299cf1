// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): the in-app messages
// grouped by a numeric key, kept in memory; none arrive without Iterable traffic.
package com.iterable.iterableapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IterableInAppNotifications {
    private final Map<Long, List<IterableInAppMessage>> notificationsByKey = new HashMap<>();

    public synchronized Map<Long, List<IterableInAppMessage>> getNotificationsByKey() {
        return new HashMap<>(notificationsByKey);
    }

    synchronized void clear() {
        notificationsByKey.clear();
    }
}
