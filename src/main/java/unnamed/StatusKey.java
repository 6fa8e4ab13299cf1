/*
 * Abstract key compared by identifier, details and state, where only instances of the same
 * concrete class can be equal; identifier and details may be null and then hash as 0.
 */
package unnamed;

public abstract class StatusKey {
    public final String identifier;
    public final ItemDetails2 details;
    public final TaggedHolder state;

    public StatusKey(String str, ItemDetails2 itemDetails2, TaggedHolder taggedHolder) {
        this.identifier = str;
        this.details = itemDetails2;
        this.state = taggedHolder;
    }

    // Equal when identifier, details and state are all equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means two different subclasses never compare equal, even with
        // identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StatusKey statusKey = (StatusKey) obj;
        String str2 = this.identifier;
        if (str2 == null ? statusKey.identifier != null : !str2.equals(statusKey.identifier)) {
            return false;
        }
        ItemDetails2 itemDetails2 = statusKey.details;
        ItemDetails2 itemDetails22 = this.details;
        if (itemDetails22 == null ? itemDetails2 != null : !itemDetails22.equals(itemDetails2)) {
            return false;
        }
        TaggedHolder taggedHolder = this.state;
        return taggedHolder == null ? statusKey.state == null : taggedHolder.equals(statusKey.state);
    }

    @Override
    public int hashCode() {
        String str = this.identifier;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ItemDetails2 itemDetails2 = this.details;
        // DeliveryStatus.DELIVERED's hash is the same for every instance, so it shifts all hashes
        // alike and does not help tell keys apart.
        int hashCode2 = (DeliveryStatus.DELIVERED.hashCode() + ((hashCode + (itemDetails2 != null ? itemDetails2.hashCode() : 0)) * 31)) * 31;
        // state must be non-null for hashing, although equals accepts a null state.
        return this.state.hashCode() + hashCode2;
    }
}
