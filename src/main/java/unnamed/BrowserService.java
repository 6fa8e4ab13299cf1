/*
 * Hosts a media browser service: createService builds a BrowserChildrenLoader over this host and
 * its callbacks, stores it in the inherited second slot, then starts it.
 */
package unnamed;

import android.service.media.MediaBrowserService;

public class BrowserService extends MixedServiceHost {

    public final BrowserCallbacks callbacks;

    public BrowserService(BrowserCallbacks callbacks) {
        super(callbacks);
        this.callbacks = callbacks;
    }

    @Override
    public final void createService() {
        MediaBrowserService service = new BrowserChildrenLoader(this, callbacks);
        second = service;
        service.onCreate();
    }
}
