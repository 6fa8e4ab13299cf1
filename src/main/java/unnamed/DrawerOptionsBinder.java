package unnamed;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one value of a filter view model to the filter drawer (FiltersDrawerLayout), for
 * ModuleViewFactory's search filters (kinds 6-11) and follow-magazine categories (kinds 0-5):
 * the status text is the drawer's title (9, 4); the shown options fill the list (10, 5); the
 * selected count is the badge (11, 0); whether anything is selected enables clear-all (6, 1); the
 * pending sections enable the apply button (7, 2); the picked section names the title (8, 3).
 */
public final class DrawerOptionsBinder implements Function1<Object, Unit> {
    public final FiltersDrawerLayout binding;
    public final int kind;

    public DrawerOptionsBinder(FiltersDrawerLayout binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 9:
            case 4:
                if (value != null) {
                    binding.titleView.setText(value.toString());
                }
                break;
            case 10:
            case 5:
                binding.filtersList.setOptions(value instanceof List ? (List<OptionItem>) value : java.util.Collections.<OptionItem>emptyList());
                break;
            case 11:
            case 0:
                binding.badge.setText(value != null ? value.toString() : "");
                binding.badge.setVisibility(value != null ? View.VISIBLE : View.GONE);
                break;
            case 6:
            case 1:
                binding.clearAllButton.setEnabled(Boolean.TRUE.equals(value));
                break;
            case 7:
            case 2:
                binding.ctaButton.setEnabled(value != null);
                break;
            default:
                if (value instanceof String) {
                    OptionItem option = FilterUtils.findOption((String) value, binding.filtersList.getOptions());
                    if (option != null) {
                        binding.titleView.setText(option.getLabel());
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
