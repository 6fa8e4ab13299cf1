/*
 * Extends a status key with an optional key name that takes part in equality and hashing along
 * with the base fields.
 */
package unnamed;

public final class KeyedStatusKey extends StatusKey {
    public final String keyName;

    public KeyedStatusKey(String key, ItemDetails2 itemDetails2, TaggedHolder taggedHolder, String keyName) {
        super(key, itemDetails2, taggedHolder);
        this.keyName = keyName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means a plain StatusKey or any subclass never equals this;
        // super.equals checks the inherited fields.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        String own = this.keyName;
        String other = ((KeyedStatusKey) obj).keyName;
        // Two null names count as equal; a null name and a non-null name do not.
        if (own != null) {
            return own.equals(other);
        }
        if (other == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31; a null name adds 0, which matches equals treating two
        // nulls as equal.
        int hashCode = super.hashCode() * 31;
        String own = this.keyName;
        return hashCode + (own != null ? own.hashCode() : 0);
    }
}
