package unnamed;

import androidx.lifecycle.MutableLiveData;
import java.util.List;

public interface FilterListener extends ModuleContext2 {
    MutableLiveData getFilters();

    default void notifyFilterMenuClick(String arg1) {}

    void notifyFiltersChange(List<OptionItem> arg1);

    void notifyFiltersLoaded(List<OptionItem> arg1);
}
