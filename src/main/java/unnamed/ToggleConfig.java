/*
 * Immutable toggle settings read from an OptionsBuilder, with a DEFAULT that is disabled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ToggleConfig implements ConfigSpec {
    public static final ToggleConfig DEFAULT;
    public final boolean enabled;
    public final String label;

    static {
        // DEFAULT sets only enabledValue; label keeps whatever OptionsBuilder(3) leaves in
        // labelValue.
        OptionsBuilder builder = new OptionsBuilder(3);
        builder.enabledValue = Boolean.FALSE;
        DEFAULT = new ToggleConfig(builder);
    }

    public ToggleConfig(OptionsBuilder builder) {
        // Unboxing throws NullPointerException if the builder's enabledValue is null.
        this.enabled = ((Boolean) builder.enabledValue).booleanValue();
        this.label = (String) builder.labelValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ToggleConfig)) {
            return false;
        }
        ToggleConfig toggleConfig = (ToggleConfig) obj;
        // The first term compares two nulls and is always true, so equality rests on enabled and
        // on label, which may be null.
        return Intrinsics.areEqual(null, null) && this.enabled == toggleConfig.enabled && Intrinsics.areEqual(this.label, toggleConfig.label);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, plus a constant null slot, so equal objects get
        // equal hashes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.label});
    }
}
