/*
 * Receives change notices for a data set; most callbacks default to doing nothing, but onMoved
 * must be implemented.
 */
package unnamed;

public abstract class DataChangeObserver {
    public void onChanged() {
    }

    /**
     * Drops the payload and forwards the range to onRangeChanged.
     */
    public void onChangedRange(int position, int count, Object payload) {
        onRangeChanged(position, count);
    }

    public void onRangeChanged(int position, int count) {
    }

    public void onInserted(int position, int count) {
    }

    public void onRemoved(int position, int count) {
    }

    public abstract void onMoved(int position, int count);

    public void onDataSetInvalidated() {
    }
}
