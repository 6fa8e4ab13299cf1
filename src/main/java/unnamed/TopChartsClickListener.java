/*
 * Routes a click to one of two static TopChartsFragment handlers, chosen by which constructor
 * built the listener. The (handler, fragment) constructor gives kind 0 and onClearAllClick. The
 * (fragment, handler) constructor gives kind 1 and onApplyFiltersClick. Both handlers receive the
 * same handler, fragment and clicked view.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;

public final class TopChartsClickListener implements View.OnClickListener {

    public final int kind;
    public final FiltersDrawerLayout handler;
    public final TopChartsFragment fragment;

    public TopChartsClickListener(FiltersDrawerLayout handler, TopChartsFragment fragment) {
        this.kind = 0;
        this.handler = handler;
        this.fragment = fragment;
    }

    /**
     * Differs from the other constructor only in argument order, so swapping the arguments at a
     * call site selects the other action.
     */
    public TopChartsClickListener(TopChartsFragment fragment, FiltersDrawerLayout handler) {
        this.kind = 1;
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FiltersDrawerLayout handler = this.handler;
        TopChartsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                TopChartsFragment.onClearAllClick(handler, fragment, view);
                return;
            default:
                TopChartsFragment.onApplyFiltersClick(handler, fragment, view);
                return;
        }
    }
}
