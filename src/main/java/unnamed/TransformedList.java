/*
 * Filter over a list built with a KotlinTypeFunction that wraps the given transform, which must be
 * non-null and is also kept in a field.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TransformedList extends PredicateFilter {
    public final KotlinType transform;

    public TransformedList(List list, KotlinType transform) {
        super(list, new KotlinTypeFunction(3, Objects.requireNonNull(transform)));
        this.transform = transform;
    }
}
