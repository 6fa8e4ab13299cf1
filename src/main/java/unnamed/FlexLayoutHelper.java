package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A four-view binding: the root and four child views in the order their builders pass them (the
 * child ids in alphabetical order), kept as store, items, flags and extra. Its builders: the
 * article metadata header (interest, publisher icon, publisher name, reading time; kind 5), the end
 * of reading document and review blocks (kinds 20 and 21), the plan list's header and FAQ rows, and
 * the share-quote tab (kind 17). The kind only tells the builders apart.
 */
public final class FlexLayoutHelper implements ViewBinding {
    /** The root view (getRoot). */
    public final View owner;
    public final Object store;
    public final Object items;
    public final Object flags;
    public final Object extra;
    public final int kind;

    public FlexLayoutHelper(View root, Object store, Object items, Object flags, Object extra, int kind) {
        this.owner = root;
        this.store = store;
        this.items = items;
        this.flags = flags;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return this.owner;
    }
}
