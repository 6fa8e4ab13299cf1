package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the ModuleListAdapter behind a module list and maps the list's adapter positions to module
 * positions: a ModulesFragment may give its RecyclerView a HeaderAdapter that wraps the module
 * adapter with one header row at position 0.
 */
public final class ModuleAdapters {
    private ModuleAdapters() {
    }

    /** The module adapter itself, or the one a HeaderAdapter wraps; null for any other adapter. */
    public static ModuleListAdapter unwrapAdapter(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof HeaderAdapter) {
            return ((HeaderAdapter) adapter).wrapped;
        }
        if (adapter instanceof ModuleListAdapter) {
            return (ModuleListAdapter) adapter;
        }
        return null;
    }

    /**
     * The module position of adapter position position of recyclerView's adapter; -1 for
     * RecyclerView.NO_POSITION and for the header row of a HeaderAdapter.
     */
    public static int toModulePosition(RecyclerView recyclerView, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        if (recyclerView.getAdapter() instanceof HeaderAdapter) {
            return position - 1;
        }
        return position;
    }
}
