/*
 * Abstract subclass of RestrictionSet that adds no members of its own.
 */
package unnamed;

public abstract class AbstractLegacyFlow extends RestrictionSet {
}
