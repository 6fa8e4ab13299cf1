package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public interface LogSink {

    // bits of i mark the arguments left at their defaults
    static void logEvent2(LogSink logSink, String str, Map map, boolean z, Long l, int i) {
        // Bit 2 defaults the map to a new empty one, bit 4 sets z to false and bit 8 sets l to
        // null. No bit covers str, so it is always required.
        if ((i & 2) != 0) {
            map = new LinkedHashMap();
        }
        if ((i & 4) != 0) {
            z = false;
        }
        if ((i & 8) != 0) {
            l = null;
        }
        AnalyticsTracker5 analyticsTracker5 = (AnalyticsTracker5) logSink;
        analyticsTracker5.getClass();
        str.getClass();
        map.getClass();
        // The copy keeps the caller's map unchanged when "region" is added.
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        String country = Locale.getDefault().getCountry();
        // The region entry always replaces any caller value under the same key.
        linkedHashMap.put("region", StringsKt.isBlank(country) ? "unknown" : country);
        analyticsTracker5.deviceInfo.track(str, kotlin.collections.MapsKt.toMap(linkedHashMap), z, l);
        // When z is true, only deviceInfo receives the event and the tracker state records
        // nothing.
        if (z) {
            return;
        }
        ScopeHolder2 scopeHolder2 = analyticsTracker5.tracker;
        scopeHolder2.getClass();
        scopeHolder2.getState().addAction(com.datadog.android.rum.RumActionType.CUSTOM, str, linkedHashMap);
    }

    static void logSimpleEvent(LogSink logSink, String str) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ((AnalyticsTracker5) logSink).trackEvent(str, linkedHashMap);
    }
}
