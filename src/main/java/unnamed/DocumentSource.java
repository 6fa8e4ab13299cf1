package unnamed;

/**
 * Adds no members to kotlin.Function.
 */
public interface DocumentSource extends kotlin.Function {
}
