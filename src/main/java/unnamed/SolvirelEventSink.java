package unnamed;

/**
 * Adds no members of its own to BaseEventSink and serves only as a distinct type.
 */
public interface SolvirelEventSink extends BaseEventSink {
}
