/*
 * Set base that routes removeAll to SetHelper.removeAllFrom and null-checks the retainAll
 * argument.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class CollectionSetBase extends AbstractSet {
    @Override
    public boolean removeAll(Collection elements) {
        return SetHelper.removeAllFrom(this, elements);
    }

    @Override
    public boolean retainAll(Collection c) {
        // getClass throws NullPointerException on null before AbstractSet runs.
        c.getClass();
        return super.retainAll(c);
    }
}
