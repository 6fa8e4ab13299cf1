package unnamed;

import java.util.Map;

/**
 * One event written by ScranalyticsEngine.logEvent: a row in the engine's log session, tagged with
 * the current session id (TimerRegistry.currentSession, read when the task runs). A timed event
 * (isStartEvent, APP_SESSION among them) is also started in the timer store, with its user id, so
 * that its _END row carries the duration (MultiTypeHandler.endTimedEvent).
 */
public final class SessionEventTask implements Runnable {
    public final ScranalyticsEngine engine;
    public final boolean isStartEvent;
    public final String name;
    public final Integer userId;
    public final long startTimeMillis;
    public final Map params;

    public SessionEventTask(ScranalyticsEngine engine, boolean isStartEvent, String name, Integer userId, long startTimeMillis, Map params) {
        this.engine = engine;
        this.isStartEvent = isStartEvent;
        this.name = name;
        this.userId = userId;
        this.startTimeMillis = startTimeMillis;
        this.params = params;
    }

    @Override
    public void run() {
        SurveyRuntime session = (SurveyRuntime) engine.auxiliary;
        session.logEvent(name, userId, params, startTimeMillis, TimerRegistry.currentSession().toString());
        if (isStartEvent) {
            // -1 is the timer store's "no user id" (MultiTypeHandler.endTimedEvent).
            TimerRegistry.editor().putInt("SCRANALYTICS_TIMED_EVENT_USER_ID", userId != null ? userId.intValue() : -1).apply();
            TimerRegistry.startTimedEvent(name, params, startTimeMillis);
        }
    }
}
