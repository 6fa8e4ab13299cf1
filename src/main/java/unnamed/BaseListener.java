package unnamed;

/**
 * A marker only; it declares nothing beyond ListenerMarker.
 */
public interface BaseListener extends ListenerMarker {
}
