// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: when an activity is first created from a link with a referrer, records the link's
// campaign parameters (utm_*, gclid) with its source ("gs" from search, else "auto") on the core.
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class ReferrerTask extends MeasurementWorkerTask {
    private static final String[] CAMPAIGN_KEYS = {"utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content", "gclid"};

    private final boolean firstCreation;
    private final Uri data;
    private final String source;
    private final String referrer;

    public ReferrerTask(Object owner, boolean firstCreation, Uri data, String source, String referrer) {
        this.firstCreation = firstCreation;
        this.data = data;
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    protected void runIn(AppMeasurementImpl host) {
        if (!firstCreation) {
            return;
        }
        Bundle campaign = new Bundle();
        for (String key : CAMPAIGN_KEYS) {
            String value = data.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                campaign.putString(key, value);
            }
        }
        if (campaign.isEmpty() && TextUtils.isEmpty(referrer)) {
            return;
        }
        campaign.putString("source_type", source);
        if (!TextUtils.isEmpty(referrer)) {
            campaign.putString("referrer", referrer);
        }
        host.lastCampaign = campaign;
        host.logger.verboseLog.logValue(campaign, "Activity created with referrer");
    }
}
