package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a filter drawer's shown option list (ModuleViewFactory's filter rows, through
 * Transformations.map) to what the drawer's header shows: kind 29 the badge text, the number of
 * selected options (null when none), kind 28 whether anything is selected (the clear-all button's
 * enabled state).
 */
public final class FilterSelector implements Function1 {
    public final int kind;

    public FilterSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        List<OptionItem> options = value instanceof List ? (List<OptionItem>) value : new ArrayList<>();
        if (kind == 29) {
            int count = 0;
            for (OptionItem option : options) {
                count += option.countSelected();
            }
            return count > 0 ? String.valueOf(count) : null;
        }
        return !FilterUtils.isNothingSelected(options);
    }

    /**
     * The options a filter drawer shows: the pending sections ([results]) narrowed to the section
     * picked from the toolbar ([selection], a section id), or all of them when none is picked.
     * Follows both sources.
     */
    public static LiveData<List<OptionItem>> currentFilters(LiveData<?> results, LiveData<?> selection) {
        MediatorLiveData<List<OptionItem>> current = new MediatorLiveData<>();
        Runnable update = () -> {
            List<OptionItem> options = (List<OptionItem>) results.getValue();
            Object selected = selection.getValue();
            if (options == null || !(selected instanceof String)) {
                current.setValue(options);
                return;
            }
            OptionItem option = FilterUtils.findOption((String) selected, options);
            List<OptionItem> shown = new ArrayList<>();
            if (option != null) {
                shown.add(option);
            }
            current.setValue(option != null ? shown : options);
        };
        current.addSource(results, value -> update.run());
        current.addSource(selection, value -> update.run());
        return current;
    }
}
