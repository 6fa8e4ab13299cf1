/*
 * Holds the column and row counts, five int-keyed SparseArrays created empty, and an adapter and
 * listener that are set later.
 */
package unnamed;

import android.util.SparseArray;

public final class ViewBindingRegistry {

    public ViewBindingRegistry(int columns, int rows) {
        // Every map is created here, so none is ever null even before it is filled.
        this.itemsByKey = new SparseArray<>();
        this.listsByKey = new SparseArray<>();
        this.attributesByKey = new SparseArray<>();
        this.viewsByKey = new SparseArray<>();
        this.holdersByKey = new SparseArray<>();
        this.columns = columns;
        this.rows = rows;
    }

    public final int columns;
    public final int rows;
    public final SparseArray itemsByKey;
    public final SparseArray listsByKey;
    public final SparseArray attributesByKey;
    public final SparseArray viewsByKey;
    public final SparseArray holdersByKey;
    /**
     * Both start as null until assigned from outside.
     */
    public BlockReader adapter;
    public RegistryListener listener;
}
