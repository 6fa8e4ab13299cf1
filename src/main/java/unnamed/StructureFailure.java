package unnamed;

/**
 * The search form's structure could not be loaded (see StructureResult); the search screen keeps
 * the state it has.
 */
public final class StructureFailure extends StructureResult {
    public final String toString() {
        return "Failure";
    }
}
