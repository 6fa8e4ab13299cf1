package com.solvirel.app.analytics;

import unnamed.AnalyticsEventHub;

/**
 * Analytics events that carry no params: each constant is sent under its own name.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    /**
     * Where the app was launched from.
     */
    public enum LaunchSource {
        LAUNCH_FROM_WAZE;

        public void log() {
            AnalyticsEventHub.logEvent(name());
        }
    }
}
