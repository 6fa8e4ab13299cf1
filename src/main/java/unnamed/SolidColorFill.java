/*
 * Fill type named "solidColor" that provides no rows and does nothing on bind.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorFill extends BaseFill implements RowProvider {
    @Override
    public final List getRows() {
        // The shared immutable empty list, so callers cannot add rows to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void bind(BaseBinding binding) {
    }

    @Override
    public final String getTypeName() {
        return "solidColor";
    }
}
