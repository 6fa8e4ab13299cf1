/*
 * Single-method contract that returns an int through size.
 */
package unnamed;

public interface IntProvider {
    int size();
}
