package unnamed;

/**
 * The result of loading the search form's structure, which the search screen's state update
 * (StateUpdateFunction cases 0 and 1) reads: StructureSuccess with the loaded structure, or
 * StructureFailure when it could not be loaded.
 */
public abstract class StructureResult {
}
