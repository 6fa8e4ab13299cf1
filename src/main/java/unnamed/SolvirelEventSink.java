package unnamed;

/**
 * Adds no members of its own to BaseListener and serves only as a distinct type.
 */
public interface SolvirelEventSink extends BaseListener {
}
