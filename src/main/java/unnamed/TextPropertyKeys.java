/*
 * Holds three shared key sets, each built once with TaggedHolder.of, for text, range and style
 * properties.
 */
package unnamed;

public abstract class TextPropertyKeys {

	public static final TaggedHolder TEXT_KEYS = TaggedHolder.of("s", "a");

	public static final TaggedHolder RANGE_KEYS = TaggedHolder.of("s", "e", "o", "r");

	public static final TaggedHolder STYLE_KEYS = TaggedHolder.of("fc", "sc", "sw", "t", "o");
}
