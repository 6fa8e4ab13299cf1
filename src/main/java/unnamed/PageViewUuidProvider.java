/*
 * Supplies the UUID of the current page view to callers.
 */
package unnamed;

import java.util.UUID;

public interface PageViewUuidProvider {
    UUID getPageViewUUID();
}
