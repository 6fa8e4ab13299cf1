package unnamed;

import java.util.Date;

/**
 * The label and date are fixed at construction. Neither argument is checked for null.
 */
public abstract class DatedItem implements NamedItem {
    public final String label;
    public final Date date;

    public DatedItem(Date date, String str) {
        this.date = date;
        this.label = str;
    }

    @Override
    public final Date getDate() {
        return this.date;
    }
}
