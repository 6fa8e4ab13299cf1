package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public interface LogSink {

    // bits of defaultMask mark the arguments left at their defaults
    static void logEvent2(LogSink logSink, String eventName, Map map, boolean deviceInfoOnly, Long interval, int defaultMask) {
        // Bit 2 defaults the map to a new empty one, bit 4 sets deviceInfoOnly to false and bit 8 sets interval to
        // null. No bit covers eventName, so it is always required.
        if ((defaultMask & 2) != 0) {
            map = new LinkedHashMap();
        }
        if ((defaultMask & 4) != 0) {
            deviceInfoOnly = false;
        }
        if ((defaultMask & 8) != 0) {
            interval = null;
        }
        AnalyticsTracker5 analyticsTracker5 = (AnalyticsTracker5) logSink;
        analyticsTracker5.getClass();
        eventName.getClass();
        map.getClass();
        // The copy keeps the caller's map unchanged when "region" is added.
        LinkedHashMap params = new LinkedHashMap(map);
        String country = Locale.getDefault().getCountry();
        // The region entry always replaces any caller value under the same key.
        params.put("region", StringsKt.isBlank(country) ? "unknown" : country);
        analyticsTracker5.deviceInfo.track(eventName, kotlin.collections.MapsKt.toMap(params), deviceInfoOnly, interval);
        // When deviceInfoOnly is true, only deviceInfo receives the event and the tracker state records
        // nothing.
        if (deviceInfoOnly) {
            return;
        }
        ScopeHolder2 scopeHolder2 = analyticsTracker5.tracker;
        scopeHolder2.getClass();
        scopeHolder2.getState().addAction(com.datadog.android.rum.RumActionType.CUSTOM, eventName, params);
    }

    static void logSimpleEvent(LogSink logSink, String eventName) {
        LinkedHashMap params = new LinkedHashMap();
        ((AnalyticsTracker5) logSink).trackEvent(eventName, params);
    }
}
