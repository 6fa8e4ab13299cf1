/*
 * Logs timestamped messages under a name and can flush what it has logged.
 */
package unnamed;

public interface EventLogger {
    void log(long timestampMs, String message);

    String getName();

    void flush();
}
