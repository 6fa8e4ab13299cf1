/*
 * Value wrapper whose equality and hash depend only on the wrapped content, including a null
 * content.
 */
package unnamed;

import java.util.Objects;

public final class WrappedValue2 implements ContentHolder {
    public final WrappedContent wrapped;

    public WrappedValue2(WrappedContent wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so other ContentHolder types never compare equal, even
        // with the same content.
        if (obj == null || obj.getClass() != WrappedValue2.class) {
            return false;
        }
        WrappedValue2 wrappedValue2 = (WrappedValue2) obj;
        return Objects.equals(wrapped, wrappedValue2.wrapped);
    }

    @Override
    public final int hashCode() {
        // Objects.hash wraps the value in an array, so the hash is 31 plus the content hash, or 31
        // when the content is null.
        return Objects.hash(wrapped);
    }
}
