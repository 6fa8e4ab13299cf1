package unnamed;

/**
 * Common marker of the screen event and effect types (ObserverScope, DocumentActionListener,
 * ChangeObserver, ViewStateMarker, ObservableSource); it declares no members.
 */
public interface ViewStateBase {
}
