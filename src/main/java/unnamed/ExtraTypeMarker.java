/*
 * Marker interface that extends Kotlin's Function and adds no members.
 */
package unnamed;

public interface ExtraTypeMarker extends kotlin.Function {
}
