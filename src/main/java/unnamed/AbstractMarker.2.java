package unnamed;

/**
 * Declares no members, so it adds no behavior to subclasses.
 */
public abstract class AbstractMarker {
}
