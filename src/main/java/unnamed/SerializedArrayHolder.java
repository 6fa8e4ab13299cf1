/*
 * Serializable holder of an element array; on Java deserialization, readResolve replaces it with
 * ImmutableCollectionFactory.copyOf of the stored elements.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedArrayHolder implements Serializable {
    public final Object[] elements;

    public SerializedArrayHolder(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        return ImmutableCollectionFactory.copyOf(this.elements);
    }
}
