package unnamed;

/**
 * Empty abstract class; subclasses inherit no members from it.
 * Declares no members, so it adds no behavior to subclasses.
 */
public abstract class AbstractMarker {}
