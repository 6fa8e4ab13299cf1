/*
 * Holds one immutable report value, with identifiers, build and display versions, a platform code,
 * and optional session, native payload and app-exit parts. `toBuilder` copies every field into a
 * `CrashlyticsReportBuilder` so a changed copy can be made. `equals` and `hashCode` compare and
 * mix the same twelve fields, and both treat the same six fields as nullable.
 */
package unnamed;

public final class AutoCrashlyticsReport extends Utf8Constants {

    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final ResultSource session;
    public final NdkPayload ndkPayload;
    public final AppExitInfo appExitInfo;

    /**
     * The constructor does no null checks. Four strings must still be non-null, because `equals`
     * and `hashCode` call methods on them directly: sdkVersion, gmpAppId, installationUuid,
     * buildVersion and displayVersion (five in all). A null in any of these makes either method
     * throw `NullPointerException`.
     */
    public AutoCrashlyticsReport(String sdkVersion, String gmpAppId, int platform, String installationUuid,
                              String firebaseInstallationId, String firebaseAuthenticationToken,
                              String appQualitySessionId, String buildVersion, String displayVersion,
                              ResultSource session, NdkPayload ndkPayload, AppExitInfo appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    /**
     * Returns a builder that starts as an exact copy, so a caller can change a few fields and
     * build a new report while this one stays unchanged.
     */
    public final CrashlyticsReportBuilder toBuilder() {
        CrashlyticsReportBuilder builder = new CrashlyticsReportBuilder();
        builder.sdkVersion = this.sdkVersion;
        builder.gmpAppId = this.gmpAppId;
        builder.platform = this.platform;
        builder.installationUuid = this.installationUuid;
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.buildVersion = this.buildVersion;
        builder.displayVersion = this.displayVersion;
        builder.session = this.session;
        builder.ndkPayload = this.ndkPayload;
        builder.appExitInfo = this.appExitInfo;
        // The builder's `setFlags` is set to 1 after all twelve fields are copied.
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Utf8Constants) {
            AutoCrashlyticsReport report = (AutoCrashlyticsReport) obj;
            // Required strings and `platform` are compared directly. Each nullable field matches
            // only if both sides are null or the values are equal.
            if (this.sdkVersion.equals(report.sdkVersion) &&
                    this.gmpAppId.equals(report.gmpAppId) && this.platform == report.platform
                    && this.installationUuid.equals(report.installationUuid) &&
                    (this.firebaseInstallationId == null ? report.firebaseInstallationId == null : this.firebaseInstallationId.equals(report.firebaseInstallationId)) &&
                    (this.firebaseAuthenticationToken == null ? report.firebaseAuthenticationToken == null : this.firebaseAuthenticationToken.equals(report.firebaseAuthenticationToken)) &&
                    (this.appQualitySessionId == null ? report.appQualitySessionId == null : this.appQualitySessionId.equals(report.appQualitySessionId)) &&
                    this.buildVersion.equals(report.buildVersion) && this.displayVersion.equals(report.displayVersion) &&
                    (this.session == null ? report.session == null : this.session.equals(report.session)) &&
                    (this.ndkPayload == null ? report.ndkPayload == null : this.ndkPayload.equals(report.ndkPayload))) {
                AppExitInfo appExitInfo = this.appExitInfo;
                AppExitInfo otherAppExitInfo = report.appExitInfo;
                // `appExitInfo` is checked last and decides the result. Two nulls match, and
                // otherwise its own `equals` decides.
                if (appExitInfo == null) {
                    if (otherAppExitInfo == null) {
                        return true;
                    }
                } else if (appExitInfo.equals(otherAppExitInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XOR-ed into the running value, which is then multiplied by 1000003. A null
        // optional field adds 0, so two reports that differ only in which optional fields are null
        // can still hash apart, because the multiplication steps differ per position. Fields are
        // mixed in the same order `equals` checks them.
        int hashCode = (((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.gmpAppId.hashCode()) * 1000003
                ^ this.platform) * 1000003) ^ this.installationUuid.hashCode()) * 1000003;
        String str = this.firebaseInstallationId;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.firebaseAuthenticationToken;
        int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.appQualitySessionId;
        hashCode = (((((hashCode3 ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ this.displayVersion.hashCode()) * 1000003;
        ResultSource session = this.session;
        hashCode = (hashCode ^ (session == null ? 0 : session.hashCode())) * 1000003;
        NdkPayload ndkPayload = this.ndkPayload;
        // `appExitInfo` is XOR-ed in last without a final multiply. If it is null the result is
        // just the previous value.
        return ((hashCode ^ (ndkPayload == null ? 0 : ndkPayload.hashCode())) * 1000003) ^
                (this.appExitInfo != null ? this.appExitInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field by name for logging, and prints nulls as "null".
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + "" + this.gmpAppId + ", platform=" +
                this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" +
                this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken +
                ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" +
                this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
}
