package unnamed;

/**
 * Adds no members; all behaviour comes from ViewModel2.
 */
public final class EmptyWrapper extends ViewModel2 {
}
