/*
 * Holds one reflected Annotation instance in a public final field, as a Defaults7 implementation.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements Defaults7 {
    public final Annotation annotation;

    public AnnotationWrapper(final Annotation annotation) {
        super();
        this.annotation = annotation;
    }
}
