package unnamed;

import java.util.LinkedHashMap;

/**
 * When each view last passed a click on through ViewClickListener (the view's identity hash to
 * the uptime in ms), so a quick second tap is dropped.
 */
public final class ViewClickRegistry {
    public static final LinkedHashMap REGISTRY = new LinkedHashMap();

    private ViewClickRegistry() {
    }
}
