/*
 * Contract for a startup step that is initialized with the app and a LogEntry and later torn down
 * through destroy.
 */
package unnamed;

import com.solvirel.app.SolvirelApp;

public interface AppStartupHook
{
    boolean initialize(final SolvirelApp app, final LogEntry entry);
    
    void destroy();
}
