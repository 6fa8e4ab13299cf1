/*
 * Defines a function that merges two strings into a single string.
 */
package unnamed;

public interface StringCombiner {
    String combine(String s1, String s2);
}
