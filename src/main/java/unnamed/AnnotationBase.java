package unnamed;

/**
 * A reflected element that can carry annotations (a class, a callable, a parameter).
 */
public interface AnnotationBase {
}
