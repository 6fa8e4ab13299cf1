/*
 * Receives request objects from the request bus in onNext and dispatches by type. A
 * DownloadRequest creates a Download kept in mDownloadQueue; pause, cancel and delete act on the
 * queued Download or, when none is queued, correct the database directly. The manager passes
 * itself to each Download, and downloadStarted, downloadComplete, downloadPaused, downloadFailed
 * and downloadCancelled record outcomes: they update chapter status through PersistenceEngine,
 * remove ended entries from the queue and publish DownloadEvents on the shared DownloadEventBus,
 * which events() and events(id) read.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import h.a.a_2;

import io.audioengine.mobile.AudioEngineService;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.DownloadEvent;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.persistence.db.DatabaseHelper;
import io.audioengine.mobile.persistence.util.StorageUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import rx.e_2;
import rx.f_2;

/**
 * Manages downloads. Download queue is stored as an internal hashtable keyed by download request.
 */
public class DownloadManager implements f_2<Object> {

    private final Context mContext;
    private final StorageUtils mStorageUtils;
    private final DownloadEventBus mDownloadEventBus;
    PersistenceEngine mPersistenceEngine;
    private final AudioEngineService mAudioEngineService;
    /**
     * Keyed by the DownloadRequest itself, so lookups depend on its equals and hashCode. A put
     * with an equal key replaces the earlier entry, and the lifecycle callbacks remove entries.
     */
    private final Hashtable<DownloadRequest, Download> mDownloadQueue;

    DownloadManager(final Context context, final PersistenceEngine persistenceEngine, final StorageUtils storageUtils, final AudioEngineService audioEngineService) {
        mContext = context;
        mPersistenceEngine = persistenceEngine;
        mStorageUtils = storageUtils;
        mAudioEngineService = audioEngineService;
        mDownloadEventBus = DownloadEventBus.getInstance();
        mDownloadQueue = new Hashtable<>();
    }

    /**
     * Registers the Download before start(), so getDownload and haveRequest can find it while it
     * runs; onNext does not use the returned event stream.
     */
    private e_2<DownloadEvent> download(final DownloadRequest downloadRequest) {
        a_2.a("Got request to queue download.");
        Download download = new Download(mAudioEngineService, mPersistenceEngine, this, downloadRequest);
        mDownloadQueue.put(downloadRequest, download);
        a_2.d("Download Queue now size %s", mDownloadQueue.size());
        return download.start();
    }

    Download getDownload(DownloadRequest downloadRequest) {
        return mDownloadQueue.get(downloadRequest);
    }

    boolean downloading(Chapter chapter) {
        a_2.a("Checking if %s is downloading...", chapter);
        Enumeration<Download> downloadEnumeration = mDownloadQueue.elements();
        Download d;
        while (downloadEnumeration.hasMoreElements()) {
            d = downloadEnumeration.nextElement();
            // A chapter counts as downloading only if a queued Download contains it and reports
            // running; a paused entry still in the queue gives false.
            if (d.contains(chapter) && d.isRunning()) {
                return true;
            }
        }

        return false;
    }

    boolean downloading(DownloadRequest downloadRequest) {
        a_2.a("Checking if %s is downloading...", downloadRequest);
        // Membership is decided by equals on each key, whether or not that Download is running.
        Enumeration<DownloadRequest> downloadEnumeration = mDownloadQueue.keys();
        DownloadRequest d;
        while (downloadEnumeration.hasMoreElements()) {
            d = downloadEnumeration.nextElement();
            if (d.equals(downloadRequest)) {
                return true;
            }
        }

        return false;
    }

    void pause(PauseRequest pauseRequest) {
        if (downloading(pauseRequest.downloadRequest())) {
            Download d = getDownload(pauseRequest.downloadRequest());
            d.pause();
        }
        else {
            // With no queued Download, nothing can move these chapters out of DOWNLOADING or
            // QUEUED. So the chapters the request covers, as computed by getChapters, are set to
            // PAUSED directly.
            a_2.a("STATUS").d("Trying to pause a download and there are no downloads. Checking content download status integrity...");
            Content content = Content.builder()
                    .id(pauseRequest.downloadRequest().contentId())
                    .build();

            for (Chapter chapter: getChapters(pauseRequest.downloadRequest())) {
                // Update chapters statuses in case they are active but there is no download.
                if (chapter.downloadStatus() == DownloadStatus.DOWNLOADING || chapter.downloadStatus() == DownloadStatus.QUEUED) {
                    a_2.a("STATUS").d("Updating download status for %s to PAUSED", chapter);
                    updateStatus(content, chapter, DownloadStatus.PAUSED);
                }
            }
        }
    }

    void cancel(CancelRequest cancelRequest) {
        if (downloading(cancelRequest.downloadRequest())) {
            Download d = getDownload(cancelRequest.downloadRequest());
            d.cancel();
        }
        else {
            Content content = Content.builder()
                    .id(cancelRequest.downloadRequest().contentId())
                    .build();

            // With nothing queued, cancelling only deletes the content's chapter records; unlike
            // downloadCancelled, no stored files are deleted here.
            mPersistenceEngine.deleteChapters(content);
        }
    }

    e_2<DownloadEvent> events() {
        return mDownloadEventBus
                .toObserverable();
    }

    e_2<DownloadEvent> events(final String id) {
        return mDownloadEventBus
                .toObserverable()
                .d(new rx.c.e_2<DownloadEvent, Boolean>() {
                    @Override
                    public Boolean call(DownloadEvent downloadEvent) {
                        // A null id accepts every event; otherwise an event matches on either its
                        // request id or its content id.
                        return id == null || downloadEvent.id.equals(id) || downloadEvent.content.id().equals(id);
                    }
                });
    }

    public void send(DownloadEvent downloadEvent) {
        mDownloadEventBus.send(downloadEvent);
    }

    /**
     * Applies one status to all chapters of the content and returns the count that
     * PersistenceEngine reports.
     */
    public int updateStatus(Content content, DownloadStatus status) {
        DatabaseHelper.ChapterBuilder builder = new DatabaseHelper.ChapterBuilder()
                .downloadStatus(status);

        return mPersistenceEngine.updateChapters(content, builder.build());
    }

    public int updateStatus(Content content, Chapter chapter, DownloadStatus status) {
        DatabaseHelper.ChapterBuilder builder = new DatabaseHelper.ChapterBuilder()
                .downloadStatus(status);

        return mPersistenceEngine.update(content, chapter, builder.build());
    }

    public void remove(DownloadRequest downloadRequest) {
        a_2.a("Removing download %s from download queue. Queue is size %s", downloadRequest, mDownloadQueue.size());
        mDownloadQueue.remove(downloadRequest);
        a_2.a("Removed. Queue size now %s", mDownloadQueue.size());
    }

    /**
     * Marks the chapter DOWNLOADED and announces it before reading the content status, so that
     * read comes after this chapter's update.
     */
    void downloadComplete(Download download, Content content, Chapter chapter) {
        a_2.a("Updating %s status.", chapter);
        int updated = updateStatus(content, chapter, DownloadStatus.DOWNLOADED);
        a_2.a("Updated %s chapters", updated);
        send(new DownloadEvent(download.request().id(), DownloadEvent
                .CHAPTER_DOWNLOAD_COMPLETED, false, null, content, chapter));

        // Notify and drop the download once all chapters are downloaded.
        if (mPersistenceEngine.status(content.id()).n().a() == DownloadStatus.DOWNLOADED) {
            send(new DownloadEvent(download.request().id(), DownloadEvent
                    .CONTENT_DOWNLOAD_COMPLETED, false, null, content, chapter));

            a_2.d("REMOVING DOWNLOAD TASK 1!");
            remove(download.request());
        }
    }

    public void downloadStarted(DownloadRequest downloadRequest, Chapter chapter) {
        Content content = Content.builder()
                .id(downloadRequest.contentId())
                .build();

        a_2.a("STATUS").d("Setting status of %s to DOWNLOADING", chapter);
        updateStatus(content, chapter, DownloadStatus.DOWNLOADING);
        send(new DownloadEvent(downloadRequest.id(), DownloadEvent
                .DOWNLOAD_STARTED, false, null, Content.builder().id(downloadRequest.contentId()).build(), chapter));
    }

    /**
     * Removes the entry first, so a later DownloadRequest for it passes haveRequest and starts
     * anew. A null chapter skips the status update, but the paused event is still sent.
     */
    void downloadPaused(DownloadRequest downloadRequest, Chapter chapter) {
        Content content = Content.builder()
                .id(downloadRequest.contentId())
                .build();

        a_2.d("REMOVING DOWNLOAD TASK 1!");
        remove(downloadRequest);

        if (chapter != null) {
            a_2.a("STATUS").d("Calling update status for %s to %s", chapter, DownloadStatus.PAUSED);
            updateStatus(content, chapter, DownloadStatus.PAUSED);
        }

        a_2.a("Sending download paused event.");
        send(new DownloadEvent(downloadRequest.id(), DownloadEvent
                .DOWNLOAD_PAUSED, false, null, Content.builder().id(downloadRequest.contentId()).build(), chapter));
        a_2.a("Sent.");
    }

    /**
     * Drops the request from the queue, resets only the given chapter to NOT_DOWNLOADED, then
     * notifies subscribers under the request id.
     */
    void downloadFailed(DownloadRequest downloadRequest, Chapter chapter) {
        Content content = Content.builder()
                .id(downloadRequest.contentId())
                .build();

        a_2.d("REMOVING DOWNLOAD TASK 1!");
        remove(downloadRequest);
        updateStatus(content, chapter, DownloadStatus.NOT_DOWNLOADED);
        send(new DownloadEvent(downloadRequest.id(), DownloadEvent
                .DOWNLOAD_CANCELLED, false, null, Content.builder().id(downloadRequest.contentId()).build(), chapter));

    }

    /**
     * Unlike a failure, cancelling removes both the content's stored files and its chapter
     * records, and the event carries no chapter.
     */
    void downloadCancelled(DownloadRequest downloadRequest, Content content) {
        a_2.d("REMOVING DOWNLOAD TASK 1!");
        remove(downloadRequest);
        mStorageUtils.delete(content);
        mPersistenceEngine.deleteChapters(content);
        send(new DownloadEvent(downloadRequest.id(), DownloadEvent
                .DOWNLOAD_CANCELLED, false, null, content, null));
    }

    /**
     * Cancels a queued download first, then clears playback-error entries and deletes files and
     * chapter records. It sends DELETE_COMPLETE under the request id, or under the content id when
     * the DeleteRequest has no download request.
     */
    public void delete(DeleteRequest request) {
        Content content = Content.builder()
                .id(request.contentId())
                .build();

        if (downloading(request.downloadRequest())) {
            getDownload(request.downloadRequest()).cancel();
        }

        clearPlaybackErrorPrefs(content);

        mStorageUtils.delete(Content.builder().id(request.contentId()).build());
        mPersistenceEngine.deleteChapters(content);

        if (request.downloadRequest() != null) {
            send(new DownloadEvent(request.downloadRequest().id(), DownloadEvent.DELETE_COMPLETE, false, null, content, null));
        }
        else {
            send(new DownloadEvent(request.contentId(), DownloadEvent.DELETE_COMPLETE, false, null, content, null));
        }
    }

    /**
     * Removes the "<chapter key>-playback-error" entry from the PLAYBACK_ERROR preferences for
     * each chapter the stream delivers; errors and completion are ignored.
     */
    private void clearPlaybackErrorPrefs(Content content) {
        mPersistenceEngine.getChapters(content.id())
                .b(rx.g.a_2.c())
                .a(rx.g.a_2.c())
                .a(new f_2<List<Chapter>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Chapter> chapters) {
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("PLAYBACK_ERROR", Context.MODE_PRIVATE).edit();
                        for (Chapter chapter : chapters) {
                            editor.remove(chapter.key() + "-playback-error");
                        }
                        editor.commit();
                    }
                });
    }

    @Override
    public void onCompleted() {
        a_2.d("Task bus complete.");
    }

    @Override
    public void onError(Throwable e) {
        a_2.d("Stacktrace...");
        e.printStackTrace();
        a_2.d("Error on task bus. %s", e.getMessage());

        // An error that is itself a DownloadEvent is republished to event subscribers; any other
        // error is only printed.
        if (e instanceof DownloadEvent) {
            send((DownloadEvent)e);
        }
    }

    @Override
    public void onNext(Object o) {
        a_2.a("Got %s task on bus.", o.getClass().getSimpleName());
        // Dispatch is by runtime type; objects of any other type are ignored.
        if (o instanceof DownloadRequest) {
            a_2.a("It's a DownloadTask.");
            download((DownloadRequest) o);
        }
        else if (o instanceof PauseRequest) {
            pause((PauseRequest) o);
        }
        else if (o instanceof CancelRequest) {
            cancel((CancelRequest) o);
        }
        else if (o instanceof DeleteRequest) {
            delete((DeleteRequest) o);
        }
    }

    /**
     * True only when an equal request is queued and its Download is running; a queued but paused
     * download gives false.
     */
    protected boolean haveRequest(DownloadRequest downloadRequest) {
        for (DownloadRequest dr : downloadRequests()) {
            if (dr.equals(downloadRequest)) {
                Download download = getDownload(dr);
                return download.isRunning() ? true : false;
            }
        }

        return false;
    }

    /**
     * Builds the list of chapters a request covers, starting chapter first. With chapters 1 to 5
     * and a start at 3, SINGLE gives [3], TO_END gives [3,4,5] and TO_END_WRAP gives [3,4,5,1,2].
     * This works because chapters before the start are inserted from index 0, and those after it
     * from index 1, ahead of them. If no chapter matches the start, TO_END yields an empty list
     * and TO_END_WRAP yields all chapters in order.
     */
    private List<Chapter> getChapters(DownloadRequest downloadRequest) {
        List<Chapter> chapters = new ArrayList<>();
        e_2<List<Chapter>> qr = mPersistenceEngine.getChapters(downloadRequest.contentId());

        boolean started = false;
        int i = 0;

        for (Chapter chapter : qr.n().a()) {
            // If this is where we start, add it.
            if (chapter.part().equals(downloadRequest.part()) && chapter.chapter().equals(downloadRequest.chapter())) {
                started = true;
                chapters.add(0, chapter);
                i = 1;
                if (downloadRequest.type() == DownloadType.SINGLE) {
                    break;
                }
                continue;
            }

            // Add it if DownloadType is TO_END and we have already started, or if it is TO_END_WRAP.
            // For TO_END we wait through each chapter until we have hit the beginning.
            // Then we need to add the rest.
            if ((downloadRequest.type() == DownloadType.TO_END && started)
                    || downloadRequest.type() == DownloadType.TO_END_WRAP) {
                chapters.add(i, chapter);
                i++;
                continue;
            }
        }

        return chapters;
    }

    /**
     * Returns a copy of the keys, so callers can iterate while the queue changes; the order
     * follows the Hashtable and is unspecified.
     */
    public List<DownloadRequest> downloadRequests() {
        return new ArrayList<DownloadRequest>(mDownloadQueue.keySet());
    }

    /**
     * Linear scan by id; returns null when no queued request has that id.
     */
    public DownloadRequest downloadRequest(String id) {
        for (DownloadRequest downloadRequest : downloadRequests()) {
            if (downloadRequest.id().equals(id)) {
                return downloadRequest;
            }
        }

        return null;
    }
}
