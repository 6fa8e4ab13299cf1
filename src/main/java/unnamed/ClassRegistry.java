/*
 * Looks up a MessageInfo3 for a class and tests whether a class is contained.
 */
package unnamed;

public interface ClassRegistry {
  MessageInfo3 lookup(Class<?> clazz);

  boolean contains(Class<?> instanceClass);
}
