/*
 * Holds an item callback, an enabled flag and a lazy value created from a dispatcher over that
 * callback.
 */
package unnamed;

public final class LazyHolder4 {
    public final ItemCallback source;
    public final boolean enabled;
    public final LazyValue lazyValue;

    public LazyHolder4(ItemCallback itemCallback, boolean z) {
        this.source = itemCallback;
        this.enabled = z;
        this.lazyValue = ViewUtils5.createScope(new LambdaDispatcher2(22, itemCallback));
    }
}
