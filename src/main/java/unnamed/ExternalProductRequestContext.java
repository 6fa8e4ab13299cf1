/*
 * Request context keyed by an optional origin product id; equality and hashing depend only on that
 * id, and null counts as a value.
 */
package unnamed;

public final class ExternalProductRequestContext extends RequestContext {

    public final Integer originAssociatedProductId;

    public ExternalProductRequestContext(Integer num) {
        this.originAssociatedProductId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExternalProductRequestContext)) {
            return false;
        }
        Integer num = this.originAssociatedProductId;
        // Two contexts with null ids are equal; otherwise Integer.equals compares the boxed
        // values.
        return num == null ? ((ExternalProductRequestContext) obj).originAssociatedProductId == null : num.equals(((ExternalProductRequestContext) obj).originAssociatedProductId);
    }

    @Override
    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        // Null hashes as 0, so a context with a null id hashes to 1000003.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
