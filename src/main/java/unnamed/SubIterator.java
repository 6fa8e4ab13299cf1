package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members of its own beyond those of KMappedMarker.
 */
public interface SubIterator extends KMappedMarker {}
