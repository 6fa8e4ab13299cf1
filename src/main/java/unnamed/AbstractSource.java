/*
 * Abstract base that implements ResultCallback5 and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSource implements ResultCallback5 {}
