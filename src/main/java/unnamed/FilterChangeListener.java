package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The search filter row's change listeners (ModuleViewFactory): kind 0 the drawer's option list
 * (the edited sections replace their pending copies), kind 1 the toolbar's own options (applied at
 * once), kind 2 a toolbar pill (opens the drawer on that section, starting from the applied
 * sections).
 */
public final class FilterChangeListener implements ItemsCallback, PillClickListener {
    public final FilterHeaderViewModel viewModel;
    public final int kind;

    public FilterChangeListener(FilterHeaderViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onItems(List list) {
        if (kind == 0) {
            viewModel.mutableResults.setValue(replaceSections((List<OptionItem>) viewModel.mutableResults.getValue(), (List<OptionItem>) list));
        } else {
            viewModel.mutableSections.setValue(list);
            viewModel.mutableResults.setValue(list);
            viewModel.applyFilters(list);
        }
    }

    @Override
    public void onPillClicked(String id) {
        viewModel.mutableSelection.setValue(id);
        viewModel.mutableResults.setValue(viewModel.mutableSections.getValue());
        viewModel.mutableLoadState.setValue(FilterDrawerState.OPEN);
    }

    /** [pending] with each section that [edited] holds (same id) replaced by the edited one. */
    static List<OptionItem> replaceSections(List<OptionItem> pending, List<OptionItem> edited) {
        if (pending == null) {
            return edited;
        }
        List<OptionItem> merged = new ArrayList<>(pending.size());
        for (OptionItem option : pending) {
            String id = FilterUtils.idOf(option);
            OptionItem replacement = id != null ? FilterUtils.findOption(id, edited) : null;
            merged.add(replacement != null ? replacement : option);
        }
        return merged;
    }
}
