/*
 * A DelegatingChronology2 whose variant alone fixes isDelegateEnabled. rewrap wraps another
 * AnnotationValue and keeps that setting, so a rewrapped instance reports the same enabled result.
 */
package unnamed;

public final class ToggleableBounds extends DelegatingChronology2 {
    // 0 disables the delegate, any other value enables it
    public final int variant;

    public ToggleableBounds(AnnotationValue annotationValue, int i) {
        super(annotationValue);
        this.variant = i;
    }

    @Override
    public final boolean isDelegateEnabled() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final DelegatingSource2 rewrap(AnnotationValue annotationValue) {
        // Any nonzero variant is copied as 1, which gives the same enabled result.
        switch (this.variant) {
            case 0:
                return new ToggleableBounds(annotationValue, 0);
            default:
                return new ToggleableBounds(annotationValue, 1);
        }
    }
}
