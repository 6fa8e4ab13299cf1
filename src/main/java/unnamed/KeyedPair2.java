/*
 * Key-value pair of strings with bundle field names for the key and value. The key is normalized
 * on construction, and equality requires the exact same class.
 */
package unnamed;

import java.util.Objects;

public final class KeyedPair2 {

    public static final String FIELD_KEY;
    public static final String FIELD_VALUE;
    public final String key;
    public final String value;

    static {
        String str = BundleUtils.NAME;
        // Base-36 text of 0 and 1, that is "0" and "1", used as the two field names.
        FIELD_KEY = Integer.toString(0, 36);
        FIELD_VALUE = Integer.toString(1, 36);
    }

    public KeyedPair2(String str, String str2) {
        // Only the key goes through BundleUtils.normalize; the value is stored as given.
        this.key = BundleUtils.normalize(str);
        this.value = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so an instance of a subclass never equals one of this class.
        if (obj == null || KeyedPair2.class != obj.getClass()) {
            return false;
        }
        KeyedPair2 keyedPair2 = (KeyedPair2) obj;
        return Objects.equals(this.key, keyedPair2.key) && Objects.equals(this.value, keyedPair2.value);
    }

    public final int hashCode() {
        // value must be non-null here, while a null key adds 0.
        int hashCode = this.value.hashCode() * 31;
        String str = this.key;
        return hashCode + (str != null ? str.hashCode() : 0);
    }
}
