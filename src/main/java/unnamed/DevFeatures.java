/*
 * Maps each FeatureFlag2 to the matching developer setting in DevSettings.Features. The lookup
 * goes by the constant's ordinal, so the declaration order of FeatureFlag2 must stay in step with
 * the cases here.
 */
package unnamed;

import com.solvirel.app.features.DevFeature;
import com.solvirel.app.features.DevSettings;

public abstract class DevFeatures
    {
    public static final DevFeature featureFor(FeatureFlag2 flag)
        {
        DevFeature feature;
        // The cases run from 0 to 12. Reordering or inserting FeatureFlag2 constants silently
        // returns a different setting for a flag.
        switch (flag.ordinal())
            {
            case 0:
                return DevSettings.Features.INSTANCE.getUgcOnly();

            case 1:
                return DevSettings.Features.INSTANCE.getAlwaysShowDocumentFeedbackDrawer();

            case 2:
                return DevSettings.Features.INSTANCE.getAlwaysShowDocumentFeedbackTooltip();

            case 3:
                return DevSettings.Features.INSTANCE.getAlwaysShowPromoDrawer();

            case 4:
                return DevSettings.Features.INSTANCE.getDisplayModuleTypes();

            case 5:
                return DevSettings.Features.INSTANCE.getShowFakePromoDrawer();

            case 6:
                return DevSettings.Features.INSTANCE.getIgnoreBillingMetadata();

            case 7:
                return DevSettings.Features.INSTANCE.getBookReadingTimeThreshold();

            case 8:
                return DevSettings.Features.INSTANCE.getReducePromptDisplayTime();

            case 9:
                return DevSettings.Features.INSTANCE.getVisibleUnlimitedContent();

            case 10:
                return DevSettings.Features.INSTANCE.getConversationalRecs();

            case 11:
                return DevSettings.Features.INSTANCE.getFakeGooglePlayCountryCode();

            case 12:
                return DevSettings.Features.INSTANCE.getOnboardV2();

            default:
                // An ordinal outside 0..12 calls ErrorReporter.fail(). If that call returns, the
                // caller gets null.
                ErrorReporter.fail();
                feature = null;
                return feature;
            }
        }
    }
