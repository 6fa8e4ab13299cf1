package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Hears, on the main thread, the DRM session errors of a protected audiobook's source
 * (EverandMediaSourceFactory adds it only when it attached a DRM configuration to the item): each is
 * logged with the document id and handed to the factory's errorListener.
 */
public final class DrmSessionErrorListener implements DrmSessionEventListener {
    public final DrmDocRequest request;
    public final EverandMediaSourceFactory factory;

    public DrmSessionErrorListener(DrmDocRequest request, EverandMediaSourceFactory factory) {
        this.request = request;
        this.factory = factory;
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        Logger.logErrorReport(error, "EverandMediaSourceFactory", "DRM session error for docId: " + request.getDocId());
        // The message is capped at 1000 characters, and "unknown" stands in for a null message.
        String message = error.getMessage();
        String text = "DRM session failed: " + StringTrimmer.INSTANCE.truncate(1000, message != null ? message : "unknown");
        factory.errorListener.invoke(new ErrorEvent(new Exception(text, error)));
    }
}
