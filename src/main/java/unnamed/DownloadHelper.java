/*
 * Prepares a media source on a dedicated handler thread, creates and prepares one period per
 * timeline period, and reports the outcome through a second handler. The constructor starts the
 * thread and posts INITIALIZE, which prepares the source and starts a TIMEOUT poll. The poll
 * rechecks source or period errors every 100 ms. Source info creates the periods. Each period
 * leaves the pending list through onPeriodReleased, and when the list is empty the poll stops and
 * INITIALIZE is sent to the result handler. release posts RELEASE, which frees the periods and the
 * source and quits the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.media3.exoplayer.source.MediaPeriod;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Prepares a media source and its periods on a background thread and reports the outcome
 * through a separate handler.
 */
public final class DownloadHelper implements SourceInfoListener, PeriodCallback,
        Handler.Callback {

    /**
     * Both handlers use the same codes. On playbackHandler they drive the work in handleMessage.
     * On handler, INITIALIZE marks every period as done and TIMEOUT carries an error object.
     */
    private static final int INITIALIZE = 1;
    private static final int TIMEOUT = 2;
    private static final int CONTINUE_LOADING_REQUESTED = 3;
    private static final int RELEASE = 4;

    public final MediaSource                      mediaSource;
    public final DownloadOptions                  options;
    public final Handler                          handler;
    public final Handler                          playbackHandler;
    public final HandlerThread                    handlerThread;
    public final Allocator allocator;
    /**
     * Holds periods that are created but not yet reported through onPeriodReleased. Error polling
     * and continue-loading requests act only on these.
     */
    public final ArrayList<MediaPeriod> pendingPeriods;

    public DownloadManifest manifest;
    public Timeline                  timeline;
    public MediaPeriod[]       periods;
    public boolean prepared;
    public boolean released;

    public DownloadHelper(final MediaSource mediaSource, final DownloadOptions options) {
        this.mediaSource = mediaSource;
        this.options = options;
        allocator = new Allocator();
        pendingPeriods = new ArrayList<>();

        // Completion and errors are posted here, not to playbackHandler, so they are handled by
        // the MessageHandler rather than by handleMessage in this class.
        handler = BundleUtils.createHandler(new MessageHandler(0, this));

        handlerThread =
                new HandlerThread("ExoPlayer:DownloadHelper");
        handlerThread.start();
        // playbackHandler runs handleMessage on the helper thread, so all source and period calls
        // in it happen on that thread.
        playbackHandler =
                new Handler(handlerThread.getLooper(), DownloadHelper.this);
        // Preparation starts as soon as the object is constructed.
        playbackHandler.sendEmptyMessage(INITIALIZE);
    }

    /** Releases the periods, the source and the background thread; later calls do nothing. */
    public void release() {
        if (!released) {
            released = true;
            // RELEASE is queued behind any messages already pending on the helper thread, so
            // cleanup runs after them.
            playbackHandler.sendEmptyMessage(RELEASE);
        }
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        // A later timeline refresh is ignored, so periods are created only once.
        if (this.timeline != null) {
            // Already prepared. Do nothing.
            return;
        }

        Window2 window = new Window2();
        // Only the first window is checked. If it is invalid, handler gets TIMEOUT carrying
        // UnsupportedMediaException, timeline stays null, and no periods are created.
        if (timeline.getWindow(0, window, 0L).isInvalid()) {
            UnsupportedMediaException error = new UnsupportedMediaException();
            handler.obtainMessage(TIMEOUT, error).sendToTarget();
            return;
        }

        this.timeline = timeline;
        // Creates one period per timeline period, each at start position 0, and adds each one to
        // pendingPeriods as well.
        periods = new MediaPeriod[timeline.getPeriodCount()];
        IdentifierSpec dummyMediaPeriodId;
        MediaPeriod dummyMediaPeriod;
        for (int i = 0; i < periods.length; i++) {
            dummyMediaPeriodId = new IdentifierSpec(timeline.getPeriodId(i));
            Allocator allocator = this.allocator;
            dummyMediaPeriod = mediaSource.createPeriod(dummyMediaPeriodId, allocator, 0L);
            periods[i] = dummyMediaPeriod;
            pendingPeriods.add(dummyMediaPeriod);
        }
        // Every period is created and listed before any is prepared, so pendingPeriods is complete
        // before any prepare call can report back.
        for (MediaPeriod mediaPeriod : periods) {
            mediaPeriod.prepare(this, 0L);
        }
    }

    @Override
    public void onPeriodReleased(MediaPeriod mediaPeriod) {
        pendingPeriods.remove(mediaPeriod);
        // Once the last pending period is gone, the error poll is cancelled and completion is
        // posted to handler.
        if (pendingPeriods.isEmpty()) {
            playbackHandler.removeMessages(TIMEOUT);
            handler.sendEmptyMessage(INITIALIZE);
        }
    }

    @Override
    public void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriod mediaPeriod = (MediaPeriod) source;
        // Requests from periods that are no longer pending are dropped. Others are moved onto the
        // helper thread.
        if (pendingPeriods.contains(mediaPeriod)) {
            playbackHandler.obtainMessage(CONTINUE_LOADING_REQUESTED, mediaPeriod).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case INITIALIZE:
                // A DelegatingSource gets this helper as its owner, and the owner is cleared again
                // on RELEASE.
                if (mediaSource instanceof DelegatingSource) {
                    ((DelegatingSource) mediaSource).owner = this;
                }
                mediaSource.prepareSource(this, null, SourceDefaults.DEFAULT);
                // Starts the error poll, which reschedules itself after each successful check.
                playbackHandler.sendEmptyMessage(TIMEOUT);
                return true;
            case CONTINUE_LOADING_REQUESTED:
                MediaPeriod mediaPeriod = (MediaPeriod) msg.obj;
                // The period is checked again because it may have been removed between posting the
                // message and handling it.
                if (pendingPeriods.contains(mediaPeriod)) {
                    RequestHolder positionReset = new RequestHolder();
                    positionReset.position = 0L;
                    mediaPeriod.continueLoading(new RequestWrapper(positionReset));
                }
                return true;
            case TIMEOUT:
                try {
                    // Before source info arrives, only the source is checked. After that, only the
                    // periods still pending are checked.
                    if (periods == null) {
                        mediaSource.checkSourceError();
                    } else {
                        for (int i = 0; i < pendingPeriods.size(); i++) {
                            pendingPeriods.get(i).checkPrepareError();
                        }
                    }
                    // The poll is rescheduled only when no check threw. An IOException ends the
                    // poll and is sent to handler instead.
                    playbackHandler.sendEmptyMessageDelayed(TIMEOUT, 100L);
                } catch (IOException e) {
                    handler.obtainMessage(TIMEOUT, e).sendToTarget();
                }
                return true;
            case RELEASE:
                // periods stays null if source info never arrived or the first window was invalid,
                // and then there are no periods to release.
                if (periods != null) {
                    for (MediaPeriod period : periods) {
                        mediaSource.releasePeriod(period);
                    }
                }
                if (mediaSource instanceof DelegatingSource) {
                    ((DelegatingSource) mediaSource).owner = null;
                }
                mediaSource.releaseSource(this);
                // Drops any queued poll or loading messages before the thread quits.
                playbackHandler.removeCallbacksAndMessages(null);
                handlerThread.quit();
                return true;
            default:
                return false;
        }
    }
}
