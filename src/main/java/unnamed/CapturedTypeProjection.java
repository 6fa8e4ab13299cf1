/*
 * Wraps a Kotlin type projection with a mutable pending-types list, which starts null, and prints
 * as CapturedType(...) for debugging.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.reflect.KTypeProjection;

public final class CapturedTypeProjection implements HashComputable {
    public ArrayList pendingTypes;
    public final KTypeProjection projection;

    public CapturedTypeProjection(KTypeProjection typeProjection) {
        this.projection = typeProjection;
    }

    @Override
    public String toString() {
        return "CapturedType(" + this.projection + ")";
    }
}
