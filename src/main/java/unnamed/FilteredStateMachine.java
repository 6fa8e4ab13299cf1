/*
 * Delegating wrapper that pairs an AnnotationValue, passed to the base class, with a fixed
 * TypeAttributes source returned as its delegate value.
 */
package unnamed;

public final class FilteredStateMachine extends DelegatingChronology2 {

    public final TypeAttributes source;

    public FilteredStateMachine(AnnotationValue annotationValue, TypeAttributes typeAttributes) {
        super(annotationValue);
        // getClass() acts as a null check, so a null source throws NullPointerException.
        typeAttributes.getClass();
        this.source = typeAttributes;
    }

    @Override
    public final TypeAttributes getDelegateValue() {
        return source;
    }

    @Override
    public final DelegatingSource2 rewrap(AnnotationValue annotationValue) {
        return new FilteredStateMachine(annotationValue, source);
    }
}
