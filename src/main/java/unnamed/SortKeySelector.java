package unnamed;

import java.util.Comparator;

/**
 * Orders items by their position key; [kind] says what is sorted: 14 the search header's filters
 * (SearchFilter.position, FilterHeaderViewModel). Other kinds are added with their callers.
 */
public final class SortKeySelector implements Comparator<Object> {
    public final int kind;

    public SortKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 14:
                return Integer.compare(((SearchFilter) first).getPosition(), ((SearchFilter) second).getPosition());
            default:
                ErrorReporter.unreachable();
                return 0;
        }
    }
}
