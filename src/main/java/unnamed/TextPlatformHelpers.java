/*
 * Static wrappers that each forward to one Android framework builder call. They cover JobInfo
 * network requirements and important-while-foreground, PrecomputedText params builders, text
 * classification and selection request builders, and StaticLayout fallback line spacing. Each
 * wrapper takes the builder or inputs from the caller and returns either nothing or the new
 * builder.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextSelection;

public abstract class TextPlatformHelpers {
    public static void applyNetworkRequirement(JobInfo.Builder builder, NetworkRequest fromFlags) {
        // Makes the same call as setNetworkRequirement.
        builder.setRequiredNetwork(fromFlags);
    }

    public static android.text.PrecomputedText.Params.Builder createParamsBuilder(android.text.TextPaint paint) {
        return new android.text.PrecomputedText.Params.Builder(paint);
    }

    public static void setImportantForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void setNetworkRequirement(JobInfo.Builder builder, NetworkRequest fromFlags) {
        builder.setRequiredNetwork(fromFlags);
    }

    /**
     * startIndex and endIndex mark the span within charsequence that the request covers.
     */
    public static TextClassification.Request.Builder textClassificationRequest(CharSequence charsequence, int startIndex, int endIndex) {
        return new TextClassification.Request.Builder(charsequence, startIndex, endIndex);
    }

    public static TextSelection.Request.Builder textSelectionRequest(CharSequence charsequence, int startIndex, int endIndex) {
        return new TextSelection.Request.Builder(charsequence, startIndex, endIndex);
    }

    public static void noOp() {
    }

    public static void noOpAlternate() {
    }

    public static void enableLineSpacingFallbacks(android.text.StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }

    public static void buildParams(android.text.PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
