/*
 * Serves child-list requests from the media browser framework by wrapping the framework result and
 * handing the load to the host service's callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

public final class BrowserChildrenLoader extends ServiceBase {
    public final BrowserService host;

    public BrowserChildrenLoader(BrowserService browserService, Context context) {
        super(browserService, context);
        this.host = browserService;
    }

    @Override
    public final void onLoadChildren(String parentId, MediaBrowserService.Result result, Bundle bundle) {
        // The options are normalized once and the same bundle goes to both the sender and
        // loadChildren.
        Bundle options = BundleUtils.normalize(bundle);
        BrowserService host = this.host;
        BrowserCallbacks browserCallbacks = host.callbacks;
        ConnectionRecord connection = browserCallbacks.frameworkConnection;
        // The framework result is wrapped in an adapter and then in a sender bound to the host,
        // the parent id and the options, so loadChildren receives that sender rather than the raw
        // result.
        ResultAdapter callback = new ResultAdapter(25, result);
        MediaBrowserResultSender result2 = new MediaBrowserResultSender(host, parentId, callback, options);
        // The framework connection counts as the current one only while the children are loaded.
        browserCallbacks.currentConnection = connection;
        browserCallbacks.loadChildren(parentId, result2, options);
        browserCallbacks.currentConnection = null;
        browserCallbacks.currentConnection = null;
    }
}
