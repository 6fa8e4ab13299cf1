/*
 * Implements Capability without declaring any members of its own.
 */
package unnamed;

public final class NoOpImplementation implements Capability {
}
