/*
 * Routes item-list and pill-click events into an OptionsToolbar and on to the listeners registered
 * on it.
 */
package unnamed;

import component.option.OptionsToolbar;

import java.util.List;

public final class OptionsToolbarCallbacks implements ItemsCallback, PillClickListener {
    public final OptionsToolbar toolbar;

    public OptionsToolbarCallbacks(final OptionsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onItems(final List list) {
        // Rejects a null list with NullPointerException before the toolbar changes.
        list.getClass();
        final OptionsToolbar toolbar = this.toolbar;
        // Options are stored and the selected count refreshed before the change listener runs, so
        // the listener sees the updated toolbar.
        toolbar.setOptions(list);
        toolbar.updateSelectedCount();
        final ItemsCallback changeListener = toolbar.getOnChangeListener();
        if (changeListener != null) {
            changeListener.onItems(list);
        }
    }

    @Override
    public void onPillClicked(final String s) {
        final PillClickListener clickListener = this.toolbar.getOnPillClickListener();
        if (clickListener != null) {
            clickListener.onPillClicked(s);
        }
    }
}
