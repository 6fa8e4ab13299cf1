/*
 * Abstract list view that hands copying and iteration to delegateList(), and wraps itself in a
 * ListViewWrapper when a list form is requested.
 */
package unnamed;

public abstract class AbstractImmutableListView extends ImmutableCollectionBase {

    public abstract Object get(int i);

    @Override
    public final int copyInto(int offset, Object[] array) {
        return this.delegateList().copyInto(offset, array);
    }

    @Override
    public final FilterIteratorBase unmodifiableIterator() {
        // The iterator starts at index 0, so it covers the whole delegate list.
        return this.delegateList().listIterator(0);
    }

    @Override
    public final ControllerInfoList createAsList() {
        return new ListViewWrapper(this);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
