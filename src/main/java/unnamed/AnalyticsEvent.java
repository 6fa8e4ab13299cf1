package unnamed;

import java.util.Map;

/**
 * One scranalytics log request as a log intent carries it (the com.solvirel.scranalytics.extra.*
 * extras): AnalyticsEventHub.logEventFromIntent builds it and hands it, with the current session id,
 * to the persist task (ActionRunnable2 kind 15). userId is null when the intent had none.
 */
public final class AnalyticsEvent {
    public final String eventName;
    public final boolean timed;
    public final long startTime;
    public final Integer userId;
    public final Map params;

    public AnalyticsEvent(String eventName, boolean timed, long startTime, Integer userId, Map params) {
        this.eventName = eventName;
        this.timed = timed;
        this.startTime = startTime;
        this.userId = userId;
        this.params = params;
    }
}
