/*
 * Enum with a single constant naming the annotation type kind.
 */
package unnamed;

public enum TypeKind {
    ANNOTATION_TYPE
}
