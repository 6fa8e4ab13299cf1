package unnamed;

/**
 * What a reflected type is built from: a class or a type parameter.
 */
public interface KTypeParameterBase {
}
