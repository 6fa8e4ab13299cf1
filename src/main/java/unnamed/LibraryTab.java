/*
 * Library tabs, each carrying the string resource of its label; declaration order gives the
 * ordinals.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public enum LibraryTab {
    TITLES(R.string.library_documents_tab),
    FOLLOWING(R.string.library_following_tab),
    COLLECTIONS(R.string.library_collections_tab),
    NOTEBOOK(R.string.library_notebook_tab),
    HISTORY(R.string.library_history_tab);

    public final int stringRes;

    LibraryTab(int stringRes) {
        this.stringRes = stringRes;
    }
}
