/*
 * Immutable triple of key, value and scope strings with value equality.
 */
package unnamed;

import java.util.Objects;

public final class StringTriple2 {

    public final String key;

    public final String value;

    public final String scope;

    public StringTriple2(String key, String value, String scope) {
        this.key = key;
        this.value = value;
        this.scope = scope;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (this == other) {
            z = true;
        } else {
            if (other != null) {
                Class aClass = other.getClass();
                // Requires the exact same class rather than instanceof, so only StringTriple2
                // instances can compare equal.
                if (StringTriple2.class == aClass) {
                    StringTriple2 stringTriple2 = (StringTriple2) other;
                    // Objects.equals lets a null field match only another null field.
                    if (Objects.equals(key, stringTriple2.key) && Objects.equals(value, stringTriple2.value) && Objects.equals(scope, stringTriple2.scope)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // A null key throws here, while a null value or scope counts as 0; for key "a" with value
        // and scope null: (97*31 + 0)*31 + 0 = 93217.
        int i = key.hashCode() * 31;
        String string = value;
        int i2 = (i + (string != null ? string.hashCode() : 0)) * 31;
        String string2 = scope;
        return i2 + (string2 != null ? string2.hashCode() : 0);
    }
}
