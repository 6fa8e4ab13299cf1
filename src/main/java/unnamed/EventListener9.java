package unnamed;

/**
 * A stopwatch on the monotonic clock (System.nanoTime, in milliseconds): the article reader's read
 * timer (ScrollHost kind 22). The reader starts it in onStart (resetting elapsedMillis and taking
 * startTimeMillis); stop adds the time since then to elapsedMillis.
 */
public final class EventListener9 {
    public boolean running;
    public boolean paused;
    public long elapsedMillis;
    public long startTimeMillis;

    /** Stopping a timer that is not running only logs and keeps the elapsed time. */
    public void stop() {
        if (running) {
            elapsedMillis += System.nanoTime() / 1000000L - startTimeMillis;
            running = false;
            paused = false;
            Logger.logVerbose("Timer", "stop() with time lapse millis: " + elapsedMillis);
            return;
        }
        Logger.logFatalTagged("Timer", "Invoked stop() when the timer is not running");
    }
}
