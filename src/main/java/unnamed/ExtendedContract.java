package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Declares no members of its own and only extends Flow under this name.
 */
public interface ExtendedContract extends Flow {
}
