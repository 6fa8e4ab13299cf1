package unnamed;

import com.solvirel.api.models.Session;

/**
 * One of the app's error and message loggers that CompositeLogger forwards each call to: a
 * message, an error with its tag, an exception, the signed-in session the reports are tagged with,
 * and clearing or closing what the logger holds.
 */
public interface RequestContext {
    void logMessage(String msg);

    void logError(Throwable ex, String tag, String message);

    void logException(Throwable ex);

    void setSession(Session session);

    void clearAll();

    void closeAll();
}
