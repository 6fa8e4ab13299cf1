package unnamed;

/**
 * Empty abstract class; subclasses inherit no members from it.
 */
public abstract class AbstractMarker {}
