package unnamed;

/** Posted on the EventBus when the account's credit cache-bust token changes. */
public final class StateChangedEvent {
}
