/*
 * Immutable record of one load step: the triggering event, a completion flag, a list of items and
 * an optional error. The list is stored as given, not copied.
 */
package unnamed;

import java.util.ArrayList;

public final class LoadResult2 {
    public final DownloadEvent event;
    public final boolean complete;
    public final ArrayList items;
    public final Exception error;

    public LoadResult2(final DownloadEvent event, final boolean complete, final ArrayList items, final Exception error) {
        this.event = event;
        this.complete = complete;
        this.items = items;
        this.error = error;
    }

}
