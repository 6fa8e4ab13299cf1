/*
 * Callback contract that takes a matcher, a value and a result count and answers with a boolean.
 */
package unnamed;

public interface Visitor {

    boolean visit(ItemMatcher matcher, Object value, int resultCount);
}
