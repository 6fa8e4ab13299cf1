package unnamed;

/**
 * The common base of the app's stateless result and filter objects (Success6 stands on it). It
 * adds nothing to Object: each subclass gives its own equals, hashCode and toString.
 */
public abstract class FilterBase2 {

    /**
     * The innermost adapter under a chain of list adapter wrappers (ReviewsFragment's footer and
     * empty-state wrappers); an adapter that wraps nothing is returned as is.
     */
    public static android.widget.ListAdapter unwrap(android.widget.ListAdapter adapter) {
        while (adapter instanceof android.widget.WrapperListAdapter) {
            adapter = ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }
}
