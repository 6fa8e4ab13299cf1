/*
 * An abstract serializable base that pairs a label with a date; getDate returns the stored Date
 * object itself, not a copy.
 */
package unnamed;

import java.util.Date;

public abstract class DatedItem implements java.io.Serializable {
    public final String label;
    public final Date date;

    public DatedItem(Date date, String label) {
        this.date = date;
        this.label = label;
    }

    public final Date getDate() {
        return this.date;
    }
}
