/*
 * Module contract for a holder of filter options exposed as MutableLiveData. It is told when
 * filters load or change and when a filter menu entry is clicked; the click callback does nothing
 * by default.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import java.util.List;

public interface FilterListener extends ModuleContext2 {
    MutableLiveData getFilters();

    default void notifyFilterMenuClick(String filterKey) {}

    void notifyFiltersChange(List<OptionItem> filters);

    void notifyFiltersLoaded(List<OptionItem> filters);
}
