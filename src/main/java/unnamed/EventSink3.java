/*
 * Marker interface combining Annotatable and MetadataSource, adding no members.
 */
package unnamed;

public interface EventSink3 extends Annotatable, MetadataSource {}
