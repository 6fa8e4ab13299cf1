package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The filter options of a module list with a filter drawer, as its [FilterListener.getFilters]
 * gives them: the options [host] last loaded into the drawer (FilterListener.notifyFiltersLoaded);
 * empty until then.
 */
class ModuleFilters(val host: FilterListener) : MutableLiveData<List<OptionItem>>(emptyList())
