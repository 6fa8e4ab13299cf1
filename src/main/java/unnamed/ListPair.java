/*
 * Immutable pair of list references, compared by identity only.
 */
package unnamed;

import java.util.List;

public final class ListPair {

    public final List first;

    public final List second;

    public ListPair(List first, List second) {
        this.first = first;
        this.second = second;
    }
}
