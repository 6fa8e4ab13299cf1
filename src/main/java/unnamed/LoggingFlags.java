/*
 * Holds one shared Boolean flag definition, keyed do_not_log_to_logcat.
 */
package unnamed;

public abstract class LoggingFlags {
    public static final FlagDefinition DO_NOT_LOG_TO_LOGCAT = new FlagDefinition("do_not_log_to_logcat", Boolean.class, false, false);
}
