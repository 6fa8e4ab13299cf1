/*
 * Immutable value of two long settings and a set of flags, with equality, hashing and a string
 * form over all three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue2 {

    public final long delta;
    public final long maxAllowedDelay;

    public final Set flags;

    public ConfigValue2(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigValue2) {
            ConfigValue2 configValue2 = (ConfigValue2) obj;
            // flags is compared with Set.equals, so sets with the same elements but different
            // implementations match; flags must be non-null here and in hashCode.
            if (this.delta == configValue2.delta && this.maxAllowedDelay == configValue2.maxAllowedDelay && this.flags.equals(configValue2.flags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        // Each long is folded by XOR-ing its high 32 bits into the low ones, e.g. 1L << 32 folds
        // to 1; the results are mixed with the multiplier 1000003 and the flags hash is XOR-ed in
        // last.
        return this.flags.hashCode() ^ ((((((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003) ^ ((int) (maxAllowedDelay ^ (maxAllowedDelay >>> 32)))) * 1000003);
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + String.valueOf(this.flags) + "}";
    }
}
