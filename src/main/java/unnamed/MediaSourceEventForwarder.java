/*
 * Receives media-source and page events for one child source of a MediaSourceManager and re-emits
 * them in the manager's terms. Each callback first calls refreshTarget. It maps the child's period
 * id and window index through the manager and rebuilds either target if the mapped pair changed.
 * The event is dropped if the period id cannot be mapped. Load events have their start and end
 * times translated and are posted on dispatcher. Format, release, DRM and error events go to
 * forwarder.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventForwarder implements MediaSourceListener, PageListener {
    public final MediaSourceManager this$0;
    /**
     * Target for load events, replaced by refreshTarget whenever the mapped window index or period
     * id changes.
     */
    public DocFileRequest dispatcher;
    /**
     * Target for the other events, kept matched to the same mapped pair by refreshTarget.
     */
    public PageData2 forwarder;
    /**
     * Key of this child source, passed to the manager for every id, window and time mapping.
     */
    public final Object id;

    public MediaSourceEventForwarder(final MediaSourceManager this$0, final Object id) {
        this.this$0 = this$0;
        this.dispatcher = this$0.createDispatcher(null);
        // Starts at window 0 with no period id; the first event that maps to a different pair
        // replaces it.
        this.forwarder = new PageData2(this$0.pageData.items, 0, null);
        this.id = id;
    }

    @Override
    public final void onDownstreamFormatChanged(final int windowIndex, final MediaPeriodId mediaPeriodId, final SharedCallbacks sharedCallbacks) {
        // Skipped when refreshTarget returns false, which happens only if a non-null period id
        // maps to null.
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            this.forwarder.dispatchDownstreamFormat(sharedCallbacks);
        }
    }

    @Override
    public final void onMediaPeriodReleased(final int windowIndex, final MediaPeriodId mediaPeriodId) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            this.forwarder.dispatchRelease();
        }
    }

    @Override
    public final void onDrmSessionReleased(final int windowIndex, final MediaPeriodId mediaPeriodId) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            this.forwarder.dispatchDrmReleased();
        }
    }

    @Override
    public final void onLoadStartedWithReason(final int windowIndex, final MediaPeriodId mediaPeriodId, final IdGenerator idGenerator, MediaLoadData translateLoadData, final int reason) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            final DocFileRequest dispatcher = this.dispatcher;
            // Times are mapped into the manager's timeline before posting.
            translateLoadData = this.translateLoadData(translateLoadData, mediaPeriodId);
            dispatcher.getClass();
            dispatcher.post(new LoadStartedRunnable(dispatcher, idGenerator, translateLoadData, reason));
        }
    }

    /**
     * Returns false only when a non-null period id maps to null; a null id stays null and
     * succeeds. For example, if the child reports window 0, the manager maps it to window 3 and
     * dispatcher still targets window 0, a new DocFileRequest for window 3 is built. A later event
     * for the same pair reuses it.
     */
    public final boolean refreshTarget(final int windowIndex, MediaPeriodId resolveMediaPeriodId) {
        final Object id = this.id;
        final MediaSourceManager this$0 = this.this$0;
        MediaPeriodId mediaPeriodId;
        if (resolveMediaPeriodId != null) {
            resolveMediaPeriodId = this$0.resolveMediaPeriodId(id, resolveMediaPeriodId);
            if (resolveMediaPeriodId == null) {
                return false;
            }
            mediaPeriodId = resolveMediaPeriodId;
        }
        else {
            mediaPeriodId = null;
        }
        final int windowIndex2 = this$0.getWindowIndex(windowIndex, id);
        // Objects.equals treats two null period ids as equal, so repeated window-only events do
        // not rebuild the target.
        if (this.dispatcher.windowIndex != windowIndex2 || !Objects.equals((MediaPeriodId)this.dispatcher.mediaPeriodId, mediaPeriodId)) {
            this.dispatcher = new DocFileRequest((CopyOnWriteArrayList)this$0.listenerHolder.listeners, windowIndex2, mediaPeriodId, 15);
        }
        // Checked separately from dispatcher, so each target is rebuilt only when its own pair is
        // out of date.
        if (this.forwarder.windowIndex != windowIndex2 || !Objects.equals(this.forwarder.mediaPeriodId, mediaPeriodId)) {
            this.forwarder = new PageData2(this$0.pageData.items, windowIndex2, mediaPeriodId);
        }
        return true;
    }

    /**
     * Returns the same object when neither time changes; otherwise copies every field with both
     * translated times.
     */
    public final MediaLoadData translateLoadData(final MediaLoadData mediaLoadData, final MediaPeriodId mediaPeriodId) {
        final long startTimeMs = mediaLoadData.startTimeMs;
        final MediaSourceManager this$0 = this.this$0;
        final Object id = this.id;
        final long translateTime = this$0.translateTime(startTimeMs, id);
        final long endTimeMs = mediaLoadData.endTimeMs;
        final long translateTime2 = this$0.translateTime(endTimeMs, id);
        if (translateTime == startTimeMs && translateTime2 == endTimeMs) {
            return mediaLoadData;
        }
        return new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, translateTime, translateTime2);
    }

    @Override
    public final void onMediaLoadError(final int windowIndex, final MediaPeriodId mediaPeriodId, final Exception error) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            this.forwarder.dispatchSessionError(error);
        }
    }

    @Override
    public final void onUpstreamDiscarded(final int windowIndex, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            final DocFileRequest dispatcher = this.dispatcher;
            final MediaLoadData translateLoadData = this.translateLoadData(mediaLoadData, mediaPeriodId);
            dispatcher.getClass();
            dispatcher.post(new DispatchingCallback(7, dispatcher, translateLoadData));
        }
    }

    @Override
    public final void onLoadCompleted(final int windowIndex, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            final DocFileRequest dispatcher = this.dispatcher;
            final MediaLoadData translateLoadData = this.translateLoadData(mediaLoadData, mediaPeriodId);
            // Requires a non-null mapped period id: getClass throws NullPointerException if the
            // dispatcher has none.
            final MediaPeriodId mediaPeriodId2 = (MediaPeriodId) dispatcher.mediaPeriodId;
            mediaPeriodId2.getClass();
            dispatcher.post(new PillClickListener2(dispatcher, mediaPeriodId2, translateLoadData, 15));
        }
    }

    @Override
    public final void onDrmKeysRemoved(final int windowIndex, final MediaPeriodId mediaPeriodId, final int index) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            this.forwarder.dispatchIndex(index);
        }
    }

    @Override
    public final void onLoadStarted(final int windowIndex, final MediaPeriodId mediaPeriodId, final IdGenerator idGenerator, MediaLoadData translateLoadData) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            final DocFileRequest dispatcher = this.dispatcher;
            translateLoadData = this.translateLoadData(translateLoadData, mediaPeriodId);
            dispatcher.getClass();
            // Same runnable as onLoadCanceled, told apart only by the last argument, 1 here and 0
            // there.
            dispatcher.post(new LoadEventRunnable(dispatcher, idGenerator, translateLoadData, 1));
        }
    }

    @Override
    public final void onLoadCanceled(final int windowIndex, final MediaPeriodId mediaPeriodId, final IdGenerator idGenerator, MediaLoadData translateLoadData) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            final DocFileRequest dispatcher = this.dispatcher;
            translateLoadData = this.translateLoadData(translateLoadData, mediaPeriodId);
            dispatcher.getClass();
            dispatcher.post(new LoadEventRunnable(dispatcher, idGenerator, translateLoadData, 0));
        }
    }

    @Override
    public final void onLoadError(final int windowIndex, final MediaPeriodId mediaPeriodId, final IdGenerator idGenerator, MediaLoadData translateLoadData, final IOException error, final boolean wasCanceled) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            final DocFileRequest dispatcher = this.dispatcher;
            translateLoadData = this.translateLoadData(translateLoadData, mediaPeriodId);
            dispatcher.getClass();
            // wasCanceled and the IOException are passed through unchanged.
            dispatcher.post(new ErrorReportConsumer(dispatcher, idGenerator, translateLoadData, error, wasCanceled));
        }
    }

    @Override
    public final void onDrmKeysRestored(final int windowIndex, final MediaPeriodId mediaPeriodId) {
        if (this.refreshTarget(windowIndex, mediaPeriodId)) {
            this.forwarder.dispatchDrmAcquired();
        }
    }
}
