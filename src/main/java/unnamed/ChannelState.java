/*
 * Holds a ready flag, a callback, a connection and a MixedServiceHost built around this instance.
 */
package unnamed;

public final class ChannelState implements ChannelListener {
    public boolean ready;
    public cv callback;
    public ViewHolderLambda connection;

    public final MixedServiceHost lifecycleObserver = new MixedServiceHost(this);
}
