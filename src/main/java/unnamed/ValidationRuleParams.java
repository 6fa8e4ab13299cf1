package unnamed;

import com.solvirel.app.SolvirelApp;

import java.util.Map;

/**
 * Analytics validation rule (dev feature "validate analytics"): every param has a non-empty name
 * and a non-null value.
 */
public final class ValidationRuleParams implements AppStartupHook {
    @Override
    public boolean initialize(final SolvirelApp app, final LogEntry entry) {
        for (Object item : entry.parameters.entrySet()) {
            Map.Entry param = (Map.Entry) item;
            Object key = param.getKey();
            if (key == null || key.toString().isEmpty() || param.getValue() == null) {
                Logger.logDebug(TrackedItemList.TAG, "Invalid analytics param in " + entry.id + ": " + key + "=" + param.getValue());
                return false;
            }
        }
        return true;
    }

    @Override
    public void destroy() {
    }
}
