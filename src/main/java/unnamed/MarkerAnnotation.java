package unnamed;

/**
 * Declares an annotation with no elements; applying it carries no values.
 */
public @interface MarkerAnnotation {
}
