package unnamed;

/**
 * Kind 14: one event a Scranalytics log intent carried (ScranalyticsEngine.handleIntent), logged on
 * the engine's worker through the engine's logEvent; queueEvent says whether logEvent queues it
 * again (false: this task already runs on the worker). An event without a name is dropped.
 */
public final class LogTask implements Runnable {
    public final int kind;
    public final ScranalyticsEngine engine;
    public final AnalyticsEvent event;
    public final boolean queueEvent;

    public LogTask(int kind, ScranalyticsEngine engine, AnalyticsEvent event, boolean queueEvent) {
        this.kind = kind;
        this.engine = engine;
        this.event = event;
        this.queueEvent = queueEvent;
    }

    @Override
    public void run() {
        if (event.eventName == null) {
            Logger.logWarningWithTag("Example-Scranalytics-2", "Dropping log with null eventName");
            return;
        }
        engine.logEvent(event.eventName, event.userId, event.params, event.timed, event.startTime, queueEvent);
    }
}
