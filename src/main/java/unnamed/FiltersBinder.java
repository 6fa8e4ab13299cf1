package unnamed;

import java.util.List;

import component.option.OptionsToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the latest-following filters row (ModuleViewFactory, kind 20): the view model's filter
 * chips go into the row's OptionsToolbar (the holder's value), and, as the other filter modules do
 * (DocumentModuleHandler), the module's host hears of them when it is a FilterListener: the loaded
 * chips first, then every changed selection and every pill tap through a FilterToolbarListener.
 */
public final class FiltersBinder implements Function1 {
    public final int kind;
    public final TaggedHolder holder;
    public final FollowingFiltersViewModel viewModel;

    public FiltersBinder(int kind, TaggedHolder holder, FollowingFiltersViewModel viewModel) {
        this.kind = kind;
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        List filters = (List) value;
        if (filters == null) {
            return Unit.INSTANCE;
        }
        Object host = this.viewModel.getDataSource();
        FilterListener listener = host instanceof FilterListener ? (FilterListener) host : null;
        if (listener != null) {
            listener.notifyFiltersLoaded(filters);
        }
        OptionsToolbar toolbar = (OptionsToolbar) this.holder.value;
        toolbar.setOptions(filters);
        toolbar.setOnChangeListener(new FilterToolbarListener(listener, 2));
        toolbar.setOnPillClickListener(new FilterToolbarListener(listener, 4));
        return Unit.INSTANCE;
    }
}
