package com.solvirel.app.notifications;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.push.GcmTokenStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.NotificationKind;

/**
 * Keeps the GCM token registered for the push kinds the user has on: the kinds to register, the
 * main thread the token's state changes run on, and the actions of the InstanceID listener.
 * GcmTokenRefreshService obtains and sends the token.
 */
public final class GcmTokenManager {
    public enum GcmTokenAction {
        INVALIDATE_CURRENT_TOKEN
    }

    /** Internal builds log each step of the token refresh. */
    public static boolean debugLogging = !BuildConfig.isExternalBuild();

    private static GcmTokenManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized GcmTokenManager getInstance() {
        if (instance == null) {
            instance = new GcmTokenManager();
        }
        return instance;
    }

    /** The push kinds whose notification setting is on, in the kinds' order. */
    public Collection<NotificationKind> getEnabledTypes() {
        List<NotificationKind> types = new ArrayList<>();
        for (NotificationKind kind : NotificationKind.values()) {
            if (kind.setting.isEnabled()) {
                types.add(kind);
            }
        }
        return types;
    }

    /** Runs the task on the main thread, after the changes posted before it. */
    public void post(Runnable task) {
        handler.post(task);
    }

    /** INVALIDATE_CURRENT_TOKEN drops the stored token and starts a refresh that registers a new one. */
    public void handleAction(GcmTokenAction action) {
        if (action == GcmTokenAction.INVALIDATE_CURRENT_TOKEN) {
            post(new Runnable() {
                @Override
                public void run() {
                    new GcmTokenStore(SolvirelApp.instance).invalidateToken();
                    SolvirelApp.instance.startService(new Intent(SolvirelApp.instance, GcmTokenRefreshService.class));
                }
            });
        }
    }
}
