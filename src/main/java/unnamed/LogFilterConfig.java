/*
 * Immutable bundle of a logging level, a set of filters and a handler registry, each stored
 * exactly as given.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogFilterConfig {
    public final Level level;
    public final Set filters;
    public final HandlerRegistry handler;

    public LogFilterConfig(Level level, Set filters, HandlerRegistry handler) {
        this.level = level;
        this.filters = filters;
        this.handler = handler;
    }
}
