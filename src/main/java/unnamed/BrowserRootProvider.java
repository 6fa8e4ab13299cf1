/*
 * Resolves which client is calling the media browser service. getCurrentCaller reads the owner's
 * current death recipient and reports an error, returning null, when it is called outside a
 * callback. When that recipient is the owner's main one it asks the platform service for the
 * caller; otherwise it returns the identity stored on the recipient.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.service.media.MediaBrowserService;

public final class BrowserRootProvider extends BrowserService {

    /**
     * The same object passed to super, kept with its own type so its recipient fields can be read.
     */
    public final BrowserCallbacks owner;

    public BrowserRootProvider(BrowserCallbacks holder) {
        super(holder);
        this.owner = holder;
    }

    @Override
    public BrowserCaller getCurrentCaller() {

        BrowserCallbacks proxy = this.owner;
        ProcessDeathRecipient bookKey = proxy.currentRecipient;
        if (bookKey == null) {
            ErrorReporter.report("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods");
            return null;
        }
        ProcessDeathRecipient key = proxy.mainRecipient;
        // Identity comparison: only the main recipient defers to getCurrentBrowserInfo, while any
        // other recipient already carries its own caller identity.
        if (bookKey == key) {
            MediaBrowserService platformService = (PlatformBrowserService) this.service;
            MediaSessionManager.RemoteUserInfo currentBrowserInfo = platformService.getCurrentBrowserInfo();
            return new BrowserCaller(currentBrowserInfo);
        }
        return bookKey.identity;
    }
}
