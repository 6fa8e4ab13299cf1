/*
 * Holds one crash-report session event as an immutable value: timestamp, type, app, device, and
 * the optional log and rollouts parts. toBuilder copies every field into an EventBuilder and sets
 * its setMask, so a changed copy can be built. equals and hashCode both treat type, app and device
 * as required non-null parts and log and rollouts as nullable, so equal events always have equal
 * hashes. toString lists all six fields.
 */
package unnamed;

/**
 * Library twin, left out of the build: com.google.firebase.crashlytics.internal.model
 * AutoValue_CrashlyticsReport_Session_Event, moved word for word out of AnalyticsEvent.java (the name
 * AnalyticsEvent is the app's scranalytics log request). No app code uses this shape.
 */
public final class CrashlyticsReportSessionEvent extends EventBase {

    public final long timestamp;

    /**
     * equals and hashCode call methods on type, app and device without null checks, so these three
     * must be non-null.
     */
    public final String type;

    public final AppInfo app;

    public final DeviceInfo device;

    /**
     * log and rollouts may be null; equals and hashCode handle null for these two.
     */
    public final LogInfo log;

    public final RolloutsInfo rollouts;

    public CrashlyticsReportSessionEvent(long j, String str, AppInfo appInfo, DeviceInfo deviceInfo, LogInfo logInfo, RolloutsInfo rolloutsInfo) {
        this.timestamp = j;
        this.type = str;
        this.app = appInfo;
        this.device = deviceInfo;
        this.log = logInfo;
        this.rollouts = rolloutsInfo;
    }

    /**
     * The builder receives the same object references, not copies, so changes to shared parts are
     * visible from both.
     */
    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        // setMask is set to 1 as well as the copied fields, for EventBuilder to read.
        builder.setMask = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashlyticsReportSessionEvent) {
            CrashlyticsReportSessionEvent other = (CrashlyticsReportSessionEvent) obj;
            // The cheap primitive timestamp is compared first; the rest are compared with equals.
            if (this.timestamp == other.timestamp && this.type.equals(other.type) && this.app.equals(other.app) && this.device.equals(other.device)) {
                LogInfo otherLog = other.log;
                LogInfo log = this.log;
                // Two null logs count as equal, and a null log never equals a non-null one.
                if (log == null ? otherLog == null : log.equals(otherLog)) {
                    RolloutsInfo otherRollouts = other.rollouts;
                    RolloutsInfo rollouts = this.rollouts;
                    if (rollouts == null ? otherRollouts == null : rollouts.equals(otherRollouts)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.timestamp;
        // Each part is XORed in and then multiplied by 1000003, and int overflow wraps. The long
        // timestamp is folded to int as its high 32 bits XOR its low 32 bits, so a timestamp of 0
        // contributes 0.
        int hashCode = (((((int) ((j >>> 32) ^ j) ^ 1000003) * 1000003 ^ this.type.hashCode()) * 1000003 ^ this.app.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003;
        LogInfo log = this.log;
        // A null log contributes 0 before the final multiply, and a null rollouts contributes 0 at
        // the end.
        int hashCode2 = (hashCode ^ (log == null ? 0 : log.hashCode())) * 1000003;
        RolloutsInfo rollouts = this.rollouts;
        return hashCode2 ^ (rollouts != null ? rollouts.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
