/*
 * A stateless key: any two instances are equal, and all share one hash derived from the class.
 */
package unnamed;

import java.util.Arrays;

public final class UniqueKey implements ConfigSpec {
    public final boolean equals(Object obj) {
        return obj instanceof UniqueKey;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{UniqueKey.class});
    }
}
