/*
 * Sends an analytics tag and message to the shared composite logger from the app container, as an
 * error entry with no throwable.
 */
package unnamed;

import com.solvirel.app.SolvirelApp;

public final class AnalyticsLogger {
    public final SolvirelApp app;

    public AnalyticsLogger(SolvirelApp solvirelApp) {
        this.app = solvirelApp;
    }

    public final void logAnalytics(String tag, String message) {
        CompositeLogger compositeLogger = (CompositeLogger) AppContainer.component.requestContextProvider.get();
        // These getClass calls throw on a null logger, tag or message, so nothing is logged.
        compositeLogger.getClass();
        tag.getClass();
        message.getClass();
        compositeLogger.logError(null, tag, message);
    }
}
