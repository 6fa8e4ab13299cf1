package unnamed;

import java.util.Collections;
import java.util.List;

/** The signed-in user's recent items kept in memory; login and logout replace it with an empty list. */
public final class RecentItemsCache {
    public static volatile List items = Collections.emptyList();

    private RecentItemsCache() {
    }
}
