package unnamed;

/**
 * Marker type of the outcomes a navigate use case returns (SharedInstances.FIRST/SECOND,
 * NoOpOptionClick); it has no members.
 */
public interface NavigationTarget {
}
