/*
 * Sends a list of items to a controller callback. The delivery method is chosen by mode: 0 calls
 * sendItemList, 1 calls sendItemListUpdate, and any other mode calls sendItemListResult. Every
 * branch converts items to bundles in order using the owner's bundle options, wraps them in a
 * BundleListCarrier, and passes along the owner's controller and the given sequence. A
 * RemoteException from the callback propagates to the caller.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public final class ResultSender implements ResultReceiver2 {
    public final int mode;
    public final MediaSessionImpl owner;
    public final List items;

    public ResultSender(MediaSessionImpl owner, List items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void deliver(ControllerCallback callback, int sequence) throws RemoteException {
        // One loop index is shared by all three branches; each loop resets it to 0.
        int i;
        switch (this.mode) {
            case 0:
                ControllerHandle controller = this.owner.controller;
                ListBuilder builder = ControllerInfoList.builder();
                // Items keep their list order, and each must be a MediaItem2 or a
                // ClassCastException is thrown. bundleOptions() is called once per item.
                for (i = 0; i < this.items.size(); i++) {
                    builder.add(((MediaItem2) this.items.get(i)).toBundle(this.owner.bundleOptions(), true));
                }
                // Only this mode passes the extra true argument.
                callback.sendItemList(controller, sequence, new BundleListCarrier(builder.build()), true);
                break;
            case 1:
                ControllerHandle controller2 = this.owner.controller;
                ListBuilder builder2 = ControllerInfoList.builder();
                for (i = 0; i < this.items.size(); i++) {
                    builder2.add(((MediaItem2) this.items.get(i)).toBundle(this.owner.bundleOptions(), true));
                }
                callback.sendItemListUpdate(controller2, sequence, new BundleListCarrier(builder2.build()));
                break;
            default:
                ControllerHandle controller3 = this.owner.controller;
                ListBuilder builder3 = ControllerInfoList.builder();
                for (i = 0; i < this.items.size(); i++) {
                    builder3.add(((MediaItem2) this.items.get(i)).toBundle(this.owner.bundleOptions(), true));
                }
                callback.sendItemListResult(controller3, sequence, new BundleListCarrier(builder3.build()));
                break;
        }
    }
}
