/*
 * Binder storing a fixed index; bind only rejects a null item or callback and binds nothing.
 */
package unnamed;

public final class IndexedHandler extends ItemBinderBase {
    public final int index;

    public IndexedHandler(androidx.viewbinding.ViewBinding bindingHolder, int index) {
        super(bindingHolder);
        this.index = index;
    }

    @Override
    public final void bind(FaqItemBase item, EventCallback2 callback) {
        int i = this.index;
        // getClass throws NullPointerException when given null.
        item.getClass();
        callback.getClass();
    }
}
