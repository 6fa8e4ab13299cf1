/*
 * Static helpers for the android.adservices API: they create builders for ad data, custom
 * audiences, join requests and trusted bidding data, tag ad data as not real, build a fixed
 * ad-tech identifier, and scope a JobScheduler to the WorkManager job namespace.
 */
package unnamed;

import android.adservices.common.AdData;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.job.JobScheduler;

public abstract class AdsApiFactory {

    /**
     * Empty body; calling it has no effect.
     */
    public static void prepare() {
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdData.Builder withNonRealAdMetadata(AdData.Builder builder) {
        // Returns the builder it was given, so calls can be chained.
        return builder.setMetadata("{'isRealAd': false}");
    }

    public static AdTechIdentifier facebookAdTechId() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static JobScheduler forWorkManagerNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }

}
