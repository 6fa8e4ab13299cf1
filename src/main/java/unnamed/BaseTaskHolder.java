/*
 * Declares an abstract subclass of Analytics that adds no members.
 */
package unnamed;

public abstract class BaseTaskHolder extends Analytics {}
