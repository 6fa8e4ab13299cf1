/*
 * Marker interface over Kotlin's KMappedMarker that declares no members of its own.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ExtendedContentCategory extends KMappedMarker {
}
