/*
 * Relays filter pill taps and filter list changes to a FilterListener, with the mode choosing the
 * path. Pill taps are forwarded and logged as either library or top-charts filter events. List
 * changes are forwarded after modes 0, 2 and 3 first save the list in their own static holder, so
 * each holder keeps the latest selection for its screen.
 */
package unnamed;

import java.util.List;

public final class FilterDispatcher implements ItemsCallback, PillClickListener {
    public final FilterListener filterListener;
    public final int mode;

    public FilterDispatcher(FilterListener filterListener, int mode) {
        this.mode = mode;
        this.filterListener = filterListener;
    }

    @Override
    public void onPillClicked(String filter) {
        FilterListener filterListener = this.filterListener;
        switch (this.mode) {
            // Mode 1 calls the listener with no null check and logs nothing, so it needs a
            // non-null listener.
            case 1:
                filterListener.notifyFilterMenuClick(filter);
                return;
            case 4: {
                if (filterListener != null) {
                    filterListener.notifyFilterMenuClick(filter);
                }
                AnalyticsEvent tracker = Analytics.shared;
                // The library event always carries source NOTEBOOK alongside the tapped filter.
                Analytics2.logEventWithParams("LIBRARY_FILTER_TAPPED", AnalyticsParams.createParamsMap("source", "NOTEBOOK", "filter", filter));
                return;
            }
            default:
                // A null filter means all filters were cleared: the listener is not notified and
                // the event is logged with the filter value clear_all.
                if (filter != null) {
                    if (filterListener != null) {
                        filterListener.notifyFilterMenuClick(filter);
                    }
                    AnalyticsEvent tracker = Analytics.shared;
                    Analytics2.logEventWithParams("TOP_CHARTS_FILTER_TAPPED", AnalyticsParams.createParamsMap("filter", filter));
                } else {
                    AnalyticsEvent tracker = Analytics.shared;
                    Analytics2.logEventWithParams("TOP_CHARTS_FILTER_TAPPED", AnalyticsParams.createParamsMap("filter", "clear_all"));
                }
                return;
        }
    }

    @Override
    public void onItems(List list) {
        FilterListener filterListener = this.filterListener;
        switch (this.mode) {
            // Mode 0 also calls the listener without a null check, unlike modes 2 and 3.
            case 0:
                // getClass() throws on a null list before any static holder is overwritten.
                list.getClass();
                FilterSelectionStore.filters = list;
                filterListener.notifyFiltersChange(list);
                return;
            case 2:
                list.getClass();
                FilterSelectionCache.filters = list;
                if (filterListener != null) {
                    filterListener.notifyFiltersChange(list);
                }
                return;
            case 3:
                list.getClass();
                FilterSelectionHolder.filters = list;
                if (filterListener != null) {
                    filterListener.notifyFiltersChange(list);
                }
                return;
            default:
                list.getClass();
                if (filterListener != null) {
                    filterListener.notifyFiltersChange(list);
                }
                return;
        }
    }
}
