/*
 * Immutable value holding an event payload, a priority and optional product data, with equality
 * and hashing over all three fields so equal events match in hash-based collections. Its text form
 * always prints code and event context as null.
 */
package unnamed;

public final class AnalyticsEvent5 {
    public final Object payload;
    public final EventPriority priority;
    public final q31 productData;

    public AnalyticsEvent5(Object payload, EventPriority priority, q31 productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AnalyticsEvent5) {
            AnalyticsEvent5 other = (AnalyticsEvent5) o;
            // Payload and priority are dereferenced here, so they must be non-null; only
            // productData may be null, and two null product data values count as equal.
            if (payload.equals(other.payload) && priority.equals(other.priority)) {
                q31 otherProductData = other.productData;
                return productData == null ? otherProductData == null : productData.equals(otherProductData);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by XOR and then multiplied by 1000003; a null productData adds 0,
        // which keeps the hash consistent with equals treating two nulls as equal.
        int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
        return ((productData == null ? 0 : productData.hashCode()) ^ h) * 1000003;
    }

    @Override
    public String toString() {
        return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData + ", eventContext=null}";
    }
}
