/*
 * Handles attribution callbacks. Conversion data is turned into strings and logged as an analytics
 * event, and its deep_link_value goes to the shared DeepLinkRouter only when the payload marks a
 * first launch. App-open attribution routes its deep_link_value at once, without that check. A
 * conversion failure is logged with the error text as the reason.
 */
package unnamed;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.HashMap;
import java.util.Map;

/** Logs AppsFlyer conversion callbacks and routes their deep link values. */
public final class DeepLinkAttributionListener implements AppsFlyerConversionListener {
    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // String.valueOf turns a null value into the text "null", so the key is still logged
        // rather than dropped.
        HashMap<String, String> parameters = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            parameters.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        AnalyticsEventHub.logEventWithParams("APPSFLYER_CONVERSION", parameters);

        // The router is looked up through AppContainer on each callback rather than kept in a
        // field.
        DeepLinkRouter router = (DeepLinkRouter) AppContainer.routers.deepLinkRouter.get();
        DeepLinkRouter.log("routeFromConversion payload=" + data);
        // The flag may arrive as a Boolean, a Number or a String. A Number counts only when
        // intValue is 1, and a String only as "true" in any case or as "1". For example, "TRUE"
        // gives true, while 2, "yes" or a missing key give false.
        Object firstLaunch = data.get("is_first_launch");
        boolean isFirstLaunch;
        if (firstLaunch instanceof Boolean) {
            isFirstLaunch = ((Boolean) firstLaunch).booleanValue();
        } else if (firstLaunch instanceof Number) {
            isFirstLaunch = ((Number) firstLaunch).intValue() == 1;
        } else if (firstLaunch instanceof String) {
            isFirstLaunch = ((String) firstLaunch).equalsIgnoreCase("true") || firstLaunch.equals("1");
        } else {
            isFirstLaunch = false;
        }
        // Conversion data is only routed on the first launch after install
        if (!isFirstLaunch) {
            DeepLinkRouter.log("skip: is_first_launch=" + data.get("is_first_launch"));
            return;
        }
        Object deepLinkValue = data.get("deep_link_value");
        // A missing deep_link_value reaches route as null, not as an empty string.
        router.route(deepLinkValue != null ? deepLinkValue.toString() : null);
    }

    @Override
    public void onConversionDataFail(String error) {
        HashMap<String, String> params = AppHelpers2.createParamsMap("reason", error);
        AnalyticsEventHub.logEventWithParams("APPSFLYER_CONVERSION_FAILURE", params);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        DeepLinkRouter router = (DeepLinkRouter) AppContainer.routers.deepLinkRouter.get();
        DeepLinkRouter.log("routeFromAppOpen payload=" + data);
        router.route(data.get("deep_link_value"));
    }

    @Override
    public void onAttributionFailure(String error) {
    }
}
