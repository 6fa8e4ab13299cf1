/*
 * Turns an attribution string into analytics events. The string is parsed as query parameters, and
 * its referrer value is parsed again as a nested query. The whole outer map is logged as
 * APPSFLYER_REFERRER, then APP_DOWNLOAD is logged with the is_tablet resource flag.
 */
package unnamed;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.util.HashMap;

public final class AppsFlyerReferrerTracker {
    public static final void trackReferrer(SolvirelApp app, String attributionData) {

        HashMap map = UrlUtils.parseQuery(attributionData);

        HashMap referrerMap = UrlUtils.parseQuery((String) map.get("referrer"));
        String docId = (String) referrerMap.get("doc_id");
        // For example, a referrer of doc_id=7&doc_title=Guide adds referring_doc_id 7 and
        // referring_doc_title Guide to the outer map.
        if(docId != null)
        {
            map.put("referring_doc_id", docId);
            map.put("referring_doc_title", referrerMap.get("doc_title"));
        }

        AnalyticsEvent3 analyticsEvent3 = Analytics.eventSink;
        AnalyticsEventHub.logEventWithParams("APPSFLYER_REFERRER", map);
        AnalyticsEventHub.logEventWithParams("APP_DOWNLOAD",
                AppHelpers3.createParamsMap("is_tablet", app.getResources().getBoolean(R.bool.is_tablet)));
    }
}
