/*
 * One-method interface that builds a RequestHandler from a ClassId3 and an AnnotationWrapper.
 */
package unnamed;

public interface RequestHandlerFactory {
    RequestHandler create(ClassId3 classId3, AnnotationWrapper annotationWrapper);
}
