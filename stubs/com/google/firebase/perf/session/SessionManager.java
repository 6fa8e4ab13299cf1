// Stand-in for Firebase Performance Monitoring (firebase-perf, not served here): the process-wide
// performance session owner; only its instance is asked for.
package com.google.firebase.perf.session;

/** Owner of the current performance session. */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
