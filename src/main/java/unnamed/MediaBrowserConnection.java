/*
 * Sets up a platform MediaBrowser for a media browser service. Caller hints are copied and
 * extended with client version 1 and the calling process id. The sync helper is linked back to
 * this connection before the browser is built, and its callback becomes the browser's connection
 * callback. Creating the object does not connect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;

import java.util.Objects;

public class MediaBrowserConnection {
    public final Context context;
    public final MediaBrowser mediaBrowser;
    public BrowserSession browserSession;
    public Messenger messenger;
    public final BrowserCallbackHandler callbackHandler = new BrowserCallbackHandler(this);
    public final SubscriptionMap subscriptions = new SubscriptionMap(0);
    public TypedHolder typedHolder;
    public final Bundle rootHints;

    public MediaBrowserConnection(Context context, ComponentName componentName, LibrarySyncHelper librarySyncHelper, Bundle bundle) {
        this.context = context;
        // Copying keeps the puts below from changing the caller's bundle; a null bundle starts
        // empty.
        Bundle bundle2 = bundle != null ? new Bundle(bundle) : new Bundle();
        this.rootHints = bundle2;
        bundle2.putInt("extra_client_version", 1);
        bundle2.putInt("extra_calling_pid", android.os.Process.myPid());
        // Set before the browser exists, so connection callbacks routed through the helper can
        // reach this object.
        librarySyncHelper.connection = this;
        BrowserConnectionCallback connectionCallback = (BrowserConnectionCallback) librarySyncHelper.callback;
        // The helper's callback must be a BrowserConnectionCallback: the cast fails on another
        // type, and requireNonNull throws on null.
        this.mediaBrowser = new MediaBrowser(context, componentName, Objects.requireNonNull(connectionCallback), bundle2);
    }
}
