/*
 * Predicate that tests a FileEntry against a single code point.
 */
package unnamed;

public interface ItemMatcher {
    boolean matches(FileEntry fileEntry, int codePoint);
}
