package unnamed;

/**
 * Declares no members of its own beyond those of KotlinIterator.
 */
public interface SubIterator extends KotlinIterator {}
