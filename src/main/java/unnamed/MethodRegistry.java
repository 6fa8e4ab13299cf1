/*
 * Takes shallow copies of the holder's typed and untyped registration maps, so later changes to
 * those maps do not reach this registry.
 */
package unnamed;

import java.util.HashMap;

public final class MethodRegistry {
    public final HashMap typedRegistrations;
    public final HashMap untypedRegistrations;

    public MethodRegistry(ObfuscatedHolder holder) {
        this.typedRegistrations = new HashMap<>((HashMap) holder.typedRegistrations);
        this.untypedRegistrations = new HashMap<>((HashMap) holder.untypedRegistrations);
    }
}
