/*
 * Interface tagging a java.util.List type with Kotlin's mapped-collection marker.
 */
package unnamed;

import java.util.List;

public interface ResultList extends List, kotlin.jvm.internal.markers.KMappedMarker {

}
