package unnamed;

import android.os.SystemClock;

/**
 * Times the reading of a document: it runs while the reader is started and visible, and adds up the
 * time read.
 */
public final class ReadingTimer {
    public boolean started;
    public boolean visible;
    public boolean running;
    public long startedAtMillis;
    public long totalMillis;

    public void begin() {
        running = true;
        startedAtMillis = SystemClock.elapsedRealtime();
    }

    public void end() {
        if (running) {
            totalMillis += SystemClock.elapsedRealtime() - startedAtMillis;
            running = false;
        }
    }
}
