/*
 * Serves the audiobook library to media browser clients. onGetRoot admits a client only when it is
 * authorized, logged in and a subscriber; otherwise it pushes the reason into every MediaRoot.
 * onLoadChildren hands the root to the shared MediaBrowserComponent and looks up any other id as a
 * single item on a background task. The helper and root list come from that component at
 * construction and are kept for the service's life, while EventBus library events make clients
 * reload the root.
 */
package com.solvirel.app.audiobooks.mediabrowser;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import unnamed.Logger;
import com.solvirel.app.SessionManager;
import com.solvirel.app.async.AsyncLoader;
import com.solvirel.app.async.Task;
import com.solvirel.app.audiobooks.MediaBrowserTracker;
import com.solvirel.app.audiobooks.events.ChaptersLoadedEvent;
import com.solvirel.app.events.LibraryChangeEvent;
import com.solvirel.app.events.LibraryFilter;
import com.solvirel.app.events.LibraryRefreshEvent;
import com.solvirel.app.notifications.NotificationChannels;
import com.solvirel.app.reader0.R;
import com.solvirel.app.util.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SolvirelOldMediaBrowserService extends MediaBrowserServiceCompat implements ServiceCallbacks {
    public static final Companion Companion = new Companion();
    /**
     * Provides the root id behind the "0" alias, the tracker state and the chapters-loaded hook.
     */
    private final MediaBrowserHelper mediaBrowserHelper;
    private final List<MediaRoot> mediaRoots;

    public SolvirelOldMediaBrowserService() {
        MediaBrowserComponent mediaBrowserComponent = (MediaBrowserComponent) MediaBrowserComponentHolder.INSTANCE.get();
        this.mediaBrowserHelper = mediaBrowserComponent.getMediaBrowserHelper();
        this.mediaRoots = mediaBrowserComponent.getMediaRoots();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle bundle) {
        // A null root refuses the connection, so an unauthorized package cannot browse and no
        // status is pushed to the roots.
        if (!((MediaBrowserComponent) MediaBrowserComponentHolder.INSTANCE.get()).getAuthorizer().isAuthorized(clientPackageName)) {
            Logger.debug("MediaBrowserService", "Responding with null root - not authorized : " + clientPackageName);
            return null;
        }
        SessionManager instance = SessionManager.getInstance();
        MediaBrowserState.RootStatus rootStatus = null;
        // Login is checked before subscription, so a logged-out user gets NOT_LOGGED_IN whatever
        // the subscription state.
        if (!instance.isLoggedIn()) {
            rootStatus = MediaBrowserState.RootStatus.NOT_LOGGED_IN;
        } else {
            SessionManager instance2 = SessionManager.getInstance();
            if (!instance2.isSubscriber()) {
                rootStatus = MediaBrowserState.RootStatus.NOT_SUBSCRIBER;
            }
        }
        // On either failure each root records the status and is told to refresh before the
        // connection is refused.
        if (rootStatus != null) {
            notifyRootStatus(rootStatus, true);
            return null;
        }
        Logger.debug("MediaBrowserService", "Responding with new media root");
        return new MediaBrowserServiceCompat.BrowserRoot("media_root_id", null);
    }

    /**
     * "empty_root_id" yields a null list, "media_root_id" goes to the component, and any other id
     * is loaded as one item off the main thread.
     */
    @Override
    public void onLoadChildren(String parentId, final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        Logger.debug("MediaBrowserService", "Loading content child " + parentId);
        if ("empty_root_id".equals(parentId)) {
            result.sendResult(null);
        } else if ("media_root_id".equals(parentId)) {
            ((MediaBrowserComponent) MediaBrowserComponentHolder.INSTANCE.get()).loadMediaRoot(result, 11);
        } else {
            String requestedId = parentId;
            // The id "0" is an alias: if the helper's root id is 42, parentId "0" becomes "42"
            // before lookup.
            if (String.valueOf(0).equals(parentId)) {
                requestedId = String.valueOf(this.mediaBrowserHelper.getRootId());
            }
            final String itemId = requestedId;
            // detach lets this method return before a result exists; without it the library
            // rejects a result still pending on return.
            result.detach();
            AsyncLoader.execute(new Task() {
                @Override
                public final void run() {
                    MediaBrowserCompat.MediaItem item = ((MediaBrowserComponent) MediaBrowserComponentHolder.INSTANCE.get())
                            .getMediaItemProvider().getMediaItem(itemId, SolvirelOldMediaBrowserService.this);
                    // A found item is sent as a one-element list; a missing one marks every root
                    // CANNOT_LOAD_DOC_DB without a refresh, then sends null.
                    if (item != null) {
                        result.sendResult(new ArrayList<>(Collections.singletonList(item)));
                    } else {
                        notifyRootStatus(MediaBrowserState.RootStatus.CANNOT_LOAD_DOC_DB, false);
                        result.sendResult(null);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("MediaBrowserService", "Media Browser Service Created");
        EventBus.getDefault().register(this);
        MediaBrowserTracker.beginSession("MediaBrowserService", this.mediaBrowserHelper.getState());
        onStopRequested(MediaBrowserTracker.getSessionId());
        for (MediaRoot mediaRoot : this.mediaRoots) {
            mediaRoot.register(this);
            mediaRoot.attach(this);
        }
        // Where the device requires it, the service runs in the foreground under notification id
        // 2; otherwise it starts itself as a started service.
        if (DeviceUtils.isForegroundRequired()) {
            startForeground(2, buildForegroundNotification());
        } else {
            startService(new Intent(this, SolvirelOldMediaBrowserService.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MediaBrowserTracker.endSession("MediaBrowserService");
        for (MediaRoot mediaRoot : this.mediaRoots) {
            mediaRoot.unregister(this);
        }
    }

    @Override
    public void onConnected() {
        Logger.info("MediaBrowserService", "BrowserService is connected");
    }

    @Override
    public void onStopRequested(int i) {
        // Flag 1 (STOP_FOREGROUND_REMOVE) also removes the foreground notification before the
        // service stops itself.
        if (DeviceUtils.isForegroundRequired()) {
            stopForeground(1);
        }
        stopSelf();
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread; the three library events below
     * each invalidate the root so clients reload it.
     */
    public final void onEventMainThread(ChaptersLoadedEvent chaptersLoadedEvent) {
        Logger.info("MediaBrowserService", "Chapters are loaded");
        this.mediaBrowserHelper.onChaptersLoaded();
    }

    public final void onEventMainThread(LibraryFilter libraryFilter) {
        notifyChildrenChanged("media_root_id");
    }

    public final void onEventMainThread(LibraryChangeEvent libraryChangeEvent) {
        notifyChildrenChanged("media_root_id");
    }

    public final void onEventMainThread(LibraryRefreshEvent libraryRefreshEvent) {
        notifyChildrenChanged("media_root_id");
    }

    private final Notification buildForegroundNotification() {
        // The channel is created before the builder uses its id, since newer Android versions do
        // not show notifications on a missing channel.
        NotificationChannels.create(NotificationChannels.AUDIO_CONNECTION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannels.AUDIO_CONNECTION.getChannelId());
        NotificationCompat.Builder vibrate = builder.setContentTitle(getString(R.string.notification_audio_connected)).setSmallIcon(R.drawable.ic_status_solvirel).setOngoing(false).setDefaults(0).setAutoCancel(true).setShowWhen(true).setVibrate(null);
        // -2 is the minimum priority; with setDefaults(0) and no vibration the notification stays
        // as quiet as possible.
        vibrate.setPriority(-2);
        Notification build = builder.build();
        return build;
    }

    /**
     * The flag decides whether roots are also told to refresh: onGetRoot passes true, a failed
     * item load passes false.
     */
    private final void notifyRootStatus(MediaBrowserState.RootStatus rootStatus, boolean z) {
        for (MediaRoot mediaRoot : this.mediaRoots) {
            mediaRoot.updateStatus(rootStatus);
            if (z) {
                mediaRoot.notifyUpdated();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
