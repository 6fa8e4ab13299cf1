/*
 * Shared TaggedHolder constants built once from fixed key strings: six element field names and
 * "shapes".
 */
package unnamed;

public abstract class AnimationJsonKeys {
    public static final TaggedHolder elementKeys = TaggedHolder.fromEscapedStrings("ch", "size", "w", "style", "fFamily", "data");
    public static final TaggedHolder shapesKeys = TaggedHolder.fromEscapedStrings("shapes");
}
