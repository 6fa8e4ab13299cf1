/*
 * Date adapter whose convert returns the same Date it receives.
 */
package unnamed;

import java.util.Date;

public final class DateAdapter extends BaseDateAdapter {
    public DateAdapter(Class cls) {
        super(cls);
    }

    @Override
    public final Date convert(Date date) {
        return date;
    }
}
