/*
 * Ties an activity's action bar title to a recycler view's scrolling. It clears the bar's title
 * and adds a scroll listener that refers back to this manager.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.SolvirelToolbar;

public final class ScrollingTitleManager {
    public final androidx.appcompat.app.ActionBar actionBar;
    public CollectionLegacy collection;
    public final SolvirelToolbar toolbar;
    public final String title;

    public ScrollingTitleManager(String title, SolvirelActionBarActivity solvirelActionBarActivity) {
        this.title = title;
        // The action bar may be null here; bindRecyclerView checks for that before using it.
        this.actionBar = solvirelActionBarActivity.getSupportActionBar();
        this.toolbar = solvirelActionBarActivity.getToolbar();
    }

    public final void bindRecyclerView(RecyclerView recyclerView) {
        androidx.appcompat.app.ActionBar actionBarHelper = this.actionBar;
        if (actionBarHelper == null) {
            // Without an action bar, the scroll listener is never added and the problem is only
            // logged.
            Logger.logFatalTagged("ScrollingTitleManager", "actionBar should not be null");
        } else {
            actionBarHelper.setTitle("");
            recyclerView.addOnScrollListener(new ScrollListener(6, this));
        }
    }
}
