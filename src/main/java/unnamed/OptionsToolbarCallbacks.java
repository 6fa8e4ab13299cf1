package unnamed;

import component.option.OptionsToolbar;

import java.util.List;

public final class OptionsToolbarCallbacks implements PillChangeListener, PillClickListener {
    public final OptionsToolbar toolbar;

    public OptionsToolbarCallbacks(final OptionsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onOptionsChanged(final List list) {
        final int zero = OptionsToolbar.defaultZero;
        // A null list throws NullPointerException before the toolbar changes.
        list.getClass();
        final OptionsToolbar toolbar = this.toolbar;
        // The toolbar is updated before the outer listener runs, so that listener sees the new
        // options and count.
        toolbar.setOptions(list);
        toolbar.updateSelectedCount();
        final PillChangeListener changeListener = toolbar.onChangeListener;
        if (changeListener != null) {
            changeListener.onOptionsChanged(list);
        }
    }

    @Override
    public void onQueryChanged(final String s) {
        // Query changes are forwarded only when a click listener is set.
        final PillClickListener clickListener = this.toolbar.onPillClickListener;
        if (clickListener != null) {
            clickListener.onQueryChanged(s);
        }
    }
}
