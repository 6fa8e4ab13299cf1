package unnamed;

/**
 * Base of the signal kinds (SignalKind.DEFAULT, SignalKind.ALTERNATE); instances are told apart
 * by identity.
 */
public abstract class BaseSignal {
}
