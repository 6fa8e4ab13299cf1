/*
 * Extends AnnotationBase with an accessor that returns the annotation type as a Class.
 */
package unnamed;

public interface ClassProvider extends AnnotationBase {
    Class getAnnotationType();
}
