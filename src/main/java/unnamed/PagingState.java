/*
 * Mutable paging flags and counters: whether more pages exist, whether a load is running, the page
 * count and the current index.
 */
package unnamed;

public final class PagingState {
    public boolean hasMore;
    public boolean loading;
    public int pageCount;
    public int pageIndex;
}
