package unnamed;

import com.solvirel.app.SolvirelApp;

/**
 * Analytics validation rule (dev feature "validate analytics"): an event id must be upper case
 * (letters, digits and '_'), or one of Analytics' known short ids such as "pv".
 */
public final class ValidationRuleEventName implements AppStartupHook {
    @Override
    public boolean initialize(final SolvirelApp app, final LogEntry entry) {
        String id = entry.id;
        if (kotlin.collections.ArraysKt.contains(Analytics.knownEventNames, id)) {
            return true;
        }
        boolean valid = !id.isEmpty();
        for (int i = 0; i < id.length() && valid; i++) {
            char c = id.charAt(i);
            valid = ('A' <= c && c <= 'Z') || ('0' <= c && c <= '9') || c == '_';
        }
        if (!valid) {
            Logger.logDebug(TrackedItemList.TAG, "Invalid analytics event id: " + id);
        }
        return valid;
    }

    @Override
    public void destroy() {
    }
}
