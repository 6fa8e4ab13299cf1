/*
 * Callback applied to an EventLogger that reports a page view for kind 0 or a screen view for any
 * other kind under the payload's name. Both branches build the same TimingInfo from the event's j
 * value and the stored timestamp.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RumEventAction extends Lambda implements Function1 {

    public final int kind;
    public final RumEventPayload scope;
    public final com.datadog.android.rum.internal.domain.scope.c event;
    public final EventTimestamp timestamp;

    public RumEventAction(RumEventPayload rumEventPayload, com.datadog.android.rum.internal.domain.scope.c event, EventTimestamp eventTimestamp, int kind) {
        super(1);
        this.kind = kind;
        this.scope = rumEventPayload;
        this.event = event;
        this.timestamp = eventTimestamp;
    }

    /**
     * Always returns Unit; the logger is the only argument used.
     */
    @Override
    public final Object invoke(Object obj) {
        EventTimestamp eventTimestamp = this.timestamp;
        // A null payload name is reported as an empty string, never as null.
        String str = "";
        RumEventPayload rumEventPayload = this.scope;
        com.datadog.android.rum.internal.domain.scope.c event = this.event;
        switch (this.kind) {
            case 0:
                EventLogger eventLogger = (EventLogger) obj;
                String str2 = rumEventPayload.name;
                if (str2 != null) {
                    str = str2;
                }
                // Example: with a null name, kind 0 calls onPageView with an empty string and the
                // timing.
                eventLogger.onPageView(str, new TimingInfo(event.j, eventTimestamp.value));
                return Unit.INSTANCE;
            default:
                EventLogger eventLogger2 = (EventLogger) obj;
                String str3 = rumEventPayload.name;
                if (str3 != null) {
                    str = str3;
                }
                eventLogger2.onScreenView(str, new TimingInfo(event.j, eventTimestamp.value));
                return Unit.INSTANCE;
        }
    }
}
