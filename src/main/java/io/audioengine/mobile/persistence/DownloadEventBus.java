/*
 * Process-wide channel for DownloadEvents. getInstance lazily creates one shared instance under a
 * class lock, send hands each event to _bus.call, and toObserverable exposes the bus to readers
 * such as DownloadManager.events.
 */
package io.audioengine.mobile.persistence;

import com.b.b.c_2;
import com.b.b.g_2;

import io.audioengine.mobile.DownloadEvent;

import rx.e_2;
import rx.g.a_2;

public class DownloadEventBus {

    private final g_2<DownloadEvent, DownloadEvent> _bus = new g_2<>(c_2.a());
    private static DownloadEventBus INSTANCE;

    private DownloadEventBus() {}

    public static synchronized DownloadEventBus getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DownloadEventBus();
        }
        return INSTANCE;
    }

    public void send(DownloadEvent o) {
        _bus.call(o);
    }

    public e_2<DownloadEvent> toObserverable() {
        return _bus.b(a_2.c()).i();
    }

    public boolean hasObservers() {
        return _bus.b();
    }
}
