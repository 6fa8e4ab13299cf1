/*
 * Key of three strings layered on a StringValue built with "----"; equality and hash use all three
 * strings.
 */
package unnamed;

public final class DomainDescriptionKey extends StringValue {
    public final String domain;
    public final String description;
    public final String detail;

    public DomainDescriptionKey(String domain, String description, String detail) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        // Requires the exact same class, so even a subclass instance is never equal. A null field
        // makes these comparisons throw NullPointerException.
        if (DomainDescriptionKey.class != object.getClass()) return false;
        DomainDescriptionKey dataIdentifier = (DomainDescriptionKey) object;
        if (!this.description.equals(dataIdentifier.description)) return false;
        if (!this.domain.equals(dataIdentifier.domain)) return false;
        if (!this.detail.equals(dataIdentifier.detail)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds domain and then description through HashCombiner starting from 527 and 31, then
        // adds the hash of detail.
        int result = HashCombiner.combine(HashCombiner.combine(527, 31, domain), 31, description);
        return detail.hashCode() + result;
    }

    @Override
    public final String toString() {
        // detail is left out of the text even though equals and hashCode use it.
        return mValue + ": domain=" + domain + ", description=" + description;
    }
}
