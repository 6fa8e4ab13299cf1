/*
 * When run, calls begin on its owner's host indicator for type 0 and end for any other type; the
 * host must be an IndicatorHost.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
    public final ChannelPair owner;
    public final int type;

    public DelayedRunnable(ChannelPair owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                ((IndicatorHost) owner.host).indicator.begin();
                break;
            default:
                ((IndicatorHost) owner.host).indicator.end();
        }
    }
}
