/*
 * Wraps an AnnotationInfo as a KClassValueBase value, with equality, hash and text all taken from
 * the wrapped value.
 */
package unnamed;

public final class AnnotationValueWrapper extends KClassValueBase {
    public final AnnotationInfo value;

    public AnnotationValueWrapper(AnnotationInfo value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        boolean nullChecked;
        // Two wrappers are equal when they are the same object or when their wrapped values are
        // equal. Any object that is not an AnnotationValueWrapper, null included, gives false.
        if (this != other) {
            if (other instanceof AnnotationValueWrapper
                    && this.value.equals(((AnnotationValueWrapper) other).value)) {
                nullChecked = true;
            } else {
                nullChecked = false;
            }
        } else {
            nullChecked = true;
        }
        return nullChecked;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "AnnotationValue(" + this.value + ')';
    }
}
