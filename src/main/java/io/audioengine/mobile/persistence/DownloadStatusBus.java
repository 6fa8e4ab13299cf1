/*
 * Per-instance status channel, unlike the singleton event bus. send pushes each DownloadStatus
 * through onNext of _bus, which toObserverable returns directly.
 */
package io.audioengine.mobile.persistence;

import io.audioengine.mobile.DownloadStatus;

import rx.e_2;
import rx.h.b_2;

public class DownloadStatusBus {

    private final b_2<DownloadStatus> _bus;

    public DownloadStatusBus() {
        _bus = b_2.a();
    }

    public void send(DownloadStatus downloadStatus) {
        _bus.onNext(downloadStatus);
    }

    public e_2<DownloadStatus> toObserverable() {
        return _bus;
    }

    public boolean hasObservers() {
        return _bus.b();
    }

}
