/*
 * Immutable pair of a default value and an extension registry, equal to another only when both
 * fields are equal. The constructor rejects a null registry; defaultValue is stored as given, and
 * equals, hashCode and toString call methods on both fields.
 */
package unnamed;

public final class ProtoSerializer {
    public final d3j defaultValue;
    public final rei extensionRegistryLite;

    public ProtoSerializer(d3j defaultValue, rei extensionRegistryLite) {
        this.defaultValue = defaultValue;
        if (extensionRegistryLite == null) {
            ErrorReporter.fail("Null extensionRegistryLite");
            // Throwing null raises NullPointerException, so construction never completes with a
            // null registry, even if fail returns.
            throw null;
        } else {
            this.extensionRegistryLite = extensionRegistryLite;
        }
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof ProtoSerializer) {
                ProtoSerializer other = (ProtoSerializer) o;
                if (this.defaultValue.equals(other.defaultValue) && this.extensionRegistryLite.equals(other.extensionRegistryLite)) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        // Mixes the two hashes with the odd multiplier 1000003 as (h1 ^ 1000003) * 1000003 ^ h2,
        // in the same field order that equals uses.
        return (this.defaultValue.hashCode() ^ 1000003) * 1000003 ^ this.extensionRegistryLite.hashCode();
    }

    public final String toString() {
        String defaultText = this.defaultValue.toString();
        int defaultLength = defaultText.length();
        String registryText = this.extensionRegistryLite.toString();
        // Sized for the two texts plus 53 characters of fixed labels (29 for the leading one, 24
        // for the middle one) and 1 for the closing brace.
        StringBuilder builder = new StringBuilder(defaultLength + 53 + registryText.length() + 1);
        StringFormatter.appendAll(builder, "ProtoSerializer{defaultValue=", defaultText, ", extensionRegistryLite=", registryText);
        builder.append("}");
        return builder.toString();
    }
}
