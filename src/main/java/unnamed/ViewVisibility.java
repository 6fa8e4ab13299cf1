package unnamed;

import java.util.LinkedHashMap;

/**
 * Shared state of the row binders' visibility changes: the finished-state binder (ViewBinder3)
 * reads the registry before it hides the finished overlay and banner with INVISIBLE.
 */
public final class ViewVisibility {
    public static final LinkedHashMap registry = new LinkedHashMap();

    private ViewVisibility() {
    }
}
