/*
 * Adapts a BackCallback to AnimationController2 by forwarding the finish, change, attach and
 * detach hooks to the delegate's a, b, c and d methods. Attach and detach wrap the Packet in a new
 * PacketWrapper before passing it on.
 */
package unnamed;

public final class ForwardingAdapter extends AnimationController2 {
    public final BackCallback delegate;
    public boolean enabled2;

    public ForwardingAdapter(BackCallback onBackPressedCallback, ChannelConfig connectivityManagerAdapter) {
        super(connectivityManagerAdapter, onBackPressedCallback.b);
        this.delegate = onBackPressedCallback;
        this.enabled2 = true;
    }

    @Override
    public final void onFinish() {
        this.delegate.a();
    }

    @Override
    public final void onChange() {
        this.delegate.b();
    }

    @Override
    public final void onAttach(Packet networkRequestParams) {
        PacketWrapper networkRequestParamsWrapper = new PacketWrapper(networkRequestParams);
        this.delegate.c(networkRequestParamsWrapper);
    }

    @Override
    public final void onDetach(Packet networkRequestParams) {
        // A null packet fails here with NullPointerException; onAttach has no such check.
        networkRequestParams.getClass();
        PacketWrapper networkRequestParamsWrapper = new PacketWrapper(networkRequestParams);
        this.delegate.d(networkRequestParamsWrapper);
    }

    public final void setEnabled2(boolean enabled) {
        this.enabled2 = enabled;
        // enabled2 keeps the requested value on its own, but setEnabled receives true only when
        // both the request and the delegate's b field are true.
        setEnabled(enabled && this.delegate.b);
    }
}
