/*
 * Implements CancellationListener while declaring no members of its own.
 */
package unnamed;

public final class NoOpStub implements CancellationListener {
}
