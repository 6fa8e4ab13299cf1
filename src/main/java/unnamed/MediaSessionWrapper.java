/*
 * Public face of a media session that delegates to a SessionCore, while a static map guarded by a
 * shared lock keeps session ids unique across all instances. The constructor registers the id
 * before it builds the core, and release unregisters the id before it releases the core.
 * sendCommand, setMediaButtonPreferences and setPlayer check their input and then update the core
 * or dispatch through it.
 */
package unnamed;

import com.google.common.base.Preconditions;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public final class MediaSessionWrapper {

    public static final Object lock = new Object();

    public static final HashMap sessions = new HashMap<>();

    public final SessionCore impl;

    public MediaSessionWrapper(Context context, String str, PlayerHandle player, PendingIntent pendingIntent, ControllerInfoList immutableList, ControllerInfoList immutableList2, ControllerInfoList immutableList3, SessionCallback callback, Bundle bundle, Bundle bundle2, ImageRequestLoader imageRequestLoader, boolean z, boolean z2, int i) {
        synchronized (lock) {
            // A duplicate id throws before this instance is registered or its core is built.
            if (sessions.containsKey(str)) {
                throw new IllegalStateException("Session ID must be unique. ID=" + str);
            }
            sessions.put(str, this);
        }
        this.impl = new SessionCore(this, context, str, player, pendingIntent, immutableList, immutableList2, immutableList3, callback, bundle, bundle2, imageRequestLoader, z, z2, i);
    }

    public final void sendCommand(ControllerHandle controllerInfo, String str, BundleOptions bundleOptions) {
        Preconditions.checkArgument(!TextUtils.isEmpty(str));
        controllerInfo.getClass();
        SessionCore sessionCore = this.impl;
        // When forwarding is enabled, a command from the system controller is sent as the trusted
        // controller instead; if there is no trusted controller, the command is dropped.
        if (sessionCore.forwardEnabled && sessionCore.isSystemController(controllerInfo)) {
            controllerInfo = sessionCore.getTrustedController();
            if (controllerInfo == null) {
                return;
            }
        }
        sessionCore.dispatch(controllerInfo, new PillClickListener2(sessionCore, str, bundleOptions, 13));
    }

    public final void release() {
        // Exceptions from unregistering or releasing are swallowed here.
        try {
            synchronized (lock) {
                sessions.remove(this.impl.sessionId);
            }
            this.impl.release();
        } catch (Exception unused) {
        }
    }

    public final void setMediaButtonPreferences(List list) {
        Preconditions.checkNotNull(list, "media button preferences must not be null");
        ControllerInfoList immutableList = ControllerInfoList.copyOf(list);
        SessionCore sessionCore = this.impl;
        // The core and the legacy stub both receive the new preferences; the stub refreshes before
        // the controllers are notified.
        sessionCore.buttonPreferences = immutableList;
        LegacySessionStub legacyStub = sessionCore.legacyStub;
        legacyStub.mediaButtonPreferences = immutableList;
        legacyStub.refresh();
        sessionCore.broadcast(new PreferencesUpdate(immutableList));
    }

    public final void setPlayer(PlayerHandle player) {
        player.getClass();
        Preconditions.checkArgument(player.isSessionCompatible());
        Looper looper = player.getApplicationLooper();
        SessionCore sessionCore = this.impl;
        // The new player must share the current player's application looper, and the call must run
        // on that looper; passing the same player does nothing.
        Preconditions.checkArgument(looper == sessionCore.playerWrapper.player.getApplicationLooper());
        Preconditions.checkState(player.getApplicationLooper() == Looper.myLooper());
        PlayerControls playerControls = sessionCore.playerWrapper;
        if (player != playerControls.player) {
            sessionCore.replacePlayer(playerControls, new PlayerControls(player));
        }
    }
}
