/*
 * Logs analytics events through AnalyticsEventHub with the current device status attached. track
 * copies the caller's params into a new map and adds a "device_status" entry. It then picks one of
 * three hub calls from the timing arguments.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsTracker2 {

    public final DeviceMonitor deviceStatusProvider;

    public AnalyticsTracker2(DeviceMonitor deviceStatusProvider) {
        if (deviceStatusProvider != null) {
            this.deviceStatusProvider = deviceStatusProvider;
            return;
        }
        throw null;
    }

    public final void track(String eventName, Map params, boolean withTimeInterval, Long timeInterval) {
        // getClass forces a NullPointerException for a null name or map before anything is logged.
        eventName.getClass();
        params.getClass();

        LinkedHashMap eventParams = new LinkedHashMap(params);
        String deviceStatus = deviceStatusProvider.getJson();
        // A null status from the monitor is sent as an empty string.
        eventParams.put("device_status", deviceStatus == null ? "" : deviceStatus);

        if (!withTimeInterval) {
            AnalyticsEventHub.logEventWithParams(eventName, eventParams);
        } else if (timeInterval != null) {
            long interval = timeInterval.longValue();
            AnalyticsEventHub.getTracker().logEvent(eventName, eventParams, withTimeInterval, interval);
        } else {
            AnalyticsEventHub.logTimedEvent(eventName, eventParams, withTimeInterval);
        }
    }
}
