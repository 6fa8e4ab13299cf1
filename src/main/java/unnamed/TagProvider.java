/*
 * Declares no members of its own; everything comes from TagSource.
 */
package unnamed;

public interface TagProvider extends TagSource {}
