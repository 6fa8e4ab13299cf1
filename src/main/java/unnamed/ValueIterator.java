package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Turns an iterator over Map.Entry objects into one over their values; an element that is not an
 * entry throws ClassCastException.
 */
public final class ValueIterator extends TransformingIterator {
    public ValueIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
