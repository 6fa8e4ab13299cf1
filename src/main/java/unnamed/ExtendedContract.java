package unnamed;

/**
 * Declares no members of its own and only extends yu7 under this name.
 */
public interface ExtendedContract extends yu7 {
}
