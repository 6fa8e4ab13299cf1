/*
 * Timed entry that adds a label and a list of items to the date, remote id and renderer that
 * TimedEntry keeps.
 */
package unnamed;

import java.util.Date;
import java.util.List;

public final class TimedListItem extends TimedEntry {
    public final List items;
    public final String label;

    public TimedListItem(Date date, String remoteId, ListRenderer renderer, String label, List items) {
        super(date, remoteId, renderer);
        this.label = label;
        this.items = items;
    }
}
