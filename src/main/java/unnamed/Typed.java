/*
 * Anything that reports its ModelType through getType.
 */
package unnamed;

public interface Typed {
    ModelType getType();
}
