/*
 * Looks up a Message4 by class, and reports whether a class is contained.
 */
package unnamed;

public interface TypeRegistry {
	Message4 lookup(Class message);
	boolean contains(Class message);
}
