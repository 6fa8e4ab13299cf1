/*
 * Coordinates audiobook downloads: download, pause, cancel and delete calls are wrapped as request
 * objects and sent on the RequestBus. The DownloadManager built in the constructor receives them
 * in its onNext and drives the Download tasks. Callers get results back as DownloadEvent streams
 * read from that manager, matched by request or content id. Status reads go straight to
 * PersistenceEngine, while deleteAll and migrateExternalStorage bypass the bus and work on
 * storage, preferences and the database directly.
 */
package io.audioengine.mobile.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import h.a.a_2;

import io.audioengine.mobile.AudioEngineService;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.DownloadEvent;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.persistence.util.StorageUtils;

import java.io.File;
import java.util.List;

import rx.c.e_2;

public class DownloadEngine {

    private final Context context;

    AudioEngineService audioEngineService;
    PersistenceEngine persistenceEngine;
    StorageUtils storageUtils;
    SharedPreferences prefs;
    RequestBus mRequestBus;
    /**
     * Owned by this engine and subscribed to the request bus once, in the constructor;
     * downloadRequests, pauseAll and cancelAll read its queue.
     */
    private DownloadManager mDownloadManager;

    /**
     * Each construction builds its own DownloadManager and subscribes it to the bus from
     * RequestBus.getInstance(), so every object that download, pause, cancel or delete sends there
     * reaches that manager's onNext.
     */
    public DownloadEngine(final Context context, AudioEngineService audioEngineService, PersistenceEngine persistenceEngine, StorageUtils storageUtils) {
        a_2.a("Getting NEW DOWNLOAD Engine.");
        this.context = context;
        this.audioEngineService = audioEngineService;
        this.persistenceEngine = persistenceEngine;
        this.storageUtils = storageUtils;
        mDownloadManager = new DownloadManager(context, this.persistenceEngine, this.storageUtils, this.audioEngineService);
        mRequestBus = RequestBus.getInstance();
        mRequestBus.toObserverable()
                .b(rx.g.a_2.c())
                .d(new e_2<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        // Returns false only for a DownloadRequest whose queued Download is still
                        // running. Any other object returns true, and so does a request that is
                        // absent or not running; such a request then replaces the queue entry
                        // under the same key.
                        return !(o instanceof DownloadRequest) || !mDownloadManager.haveRequest((DownloadRequest)o);
                    }
                })
                .a(rx.g.a_2.c())
                .a(mDownloadManager);
    }

    public rx.e_2<DownloadEvent> download(DownloadRequest downloadRequest) {
        a_2.a("Adding request %s to bus...", downloadRequest);
        mRequestBus.send(downloadRequest);

        // The returned stream matches events whose request id or content id equals this request's
        // id.
        return events(downloadRequest.id());
    }

    public List<DownloadRequest> downloadRequests() {
        return mDownloadManager.downloadRequests();
    }

    public DownloadRequest downloadRequest(String id) {
        return mDownloadManager.downloadRequest(id);
    }

    /** Pauses a download. */
    public void pause(DownloadRequest request) {
        mRequestBus.send(PauseRequest.builder().downloadRequest(request).build());
    }

    /** Pauses all downloads. */
    public void pauseAll() {
        // Iterates a copied list of queued requests, so each pause is sent as its own PauseRequest
        // message even as entries leave the queue.
        for (DownloadRequest t : mDownloadManager.downloadRequests()) {
            pause(t);
        }
    }

    /** Cancels a download request. */
    public void cancel(DownloadRequest downloadRequest) {
        mRequestBus.send(CancelRequest.builder().downloadRequest(downloadRequest).build());
    }

    /** Cancels all downloads. */
    public void cancelAll() {
        for (DownloadRequest t : mDownloadManager.downloadRequests()) {
            cancel(t);
        }
    }

    /** Deletes downloaded content. */
    public void delete(DeleteRequest request) {
        mRequestBus.send(request);
    }

    /** Deletes all downloaded content. */
    public void deleteAll() {
        // Marks every chapter NOT_DOWNLOADED, clears the PLAYBACK_ERRORS preferences and removes
        // all stored files, all on the calling thread. It neither goes through the bus nor touches
        // the manager's queue, and it announces completion with an empty id.
        ContentValues values = new ContentValues();
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.toString());

        context.getSharedPreferences("PLAYBACK_ERRORS", Context.MODE_PRIVATE).edit().clear().commit();

        persistenceEngine.updateAllChapters(values);
        storageUtils.deleteAllContent();

        mDownloadManager.send(new DownloadEvent("", DownloadEvent.DELETE_ALL_CONTENT_COMPLETE, false));
    }

    /** Gets the download status for content. */
    public rx.e_2<DownloadStatus> getStatus(String contentId) {
        return persistenceEngine.status(contentId);
    }

    /** Gets the download status for a chapter of content. */
    public rx.e_2<DownloadStatus> getStatus(String contentId, Integer part, Integer chapter) {
        // Content and Chapter here carry only the ids needed for the lookup.
        return persistenceEngine.status(Content.builder().id(contentId).build(),
                Chapter.builder().part(part).chapter(chapter).build());
    }

    /** Gets progress updates for a download. */
    public rx.e_2<Integer> getProgress(final String contentId) {
        // The predicate accepts only DOWNLOAD_PROGRESS_UPDATE events whose content id equals
        // contentId, which excludes events matched by request id alone; the mapping then takes the
        // whole-content contentPercentage.
        return mDownloadManager.events(contentId)
                .d(new e_2<DownloadEvent, Boolean>() {
                    @Override
                    public Boolean call(DownloadEvent downloadEvent) {
                        return downloadEvent.code.equals(DownloadEvent.DOWNLOAD_PROGRESS_UPDATE) && downloadEvent.content.id().equals(contentId);
                    }
                })
                .f(new e_2<DownloadEvent, Integer>() {
                    @Override
                    public Integer call(DownloadEvent downloadEvent) {
                        return downloadEvent.contentPercentage;
                    }
                });
    }

    /** Gets progress update for a download. */
    public rx.e_2<Integer> getProgress(final String contentId, final Integer part, final Integer chapter) {
        // Like the content version, but the predicate also requires the event's part and chapter
        // to equal the arguments, and the mapping takes chapterPercentage.
        return mDownloadManager.events(contentId)
                .d(new e_2<DownloadEvent, Boolean>() {
                    @Override
                    public Boolean call(DownloadEvent downloadEvent) {
                        return downloadEvent.code.equals(DownloadEvent.DOWNLOAD_PROGRESS_UPDATE) && downloadEvent.content.id().equals(contentId)
                                && downloadEvent.chapter.part().equals(part) && downloadEvent.chapter.chapter().equals(chapter);
                    }
                })
                .f(new e_2<DownloadEvent, Integer>() {
                    @Override
                    public Integer call(DownloadEvent downloadEvent) {
                        return downloadEvent.chapterPercentage;
                    }
                });
    }

    /** Gets events for a download request id or content id. */
    public rx.e_2<DownloadEvent> events(final String id) {
        a_2.a("Subscribing to download id %s", id);
        return mDownloadManager.events(id);
    }

    /**
     * Moves downloaded files from the old audio directory into storageUtils.getAudioDir() by
     * renaming each entry. Returns false at the first failed rename, leaving earlier entries moved
     * and later ones in place. Returns true when every entry moved, or when the old directory
     * yields no listing because it is missing or not a directory.
     */
    public boolean migrateExternalStorage() {
        StorageUtils storageUtils = new StorageUtils(context);
        String packageName = context.getPackageName();
        File oldStorage;
        // The old location is Android/data/<package>/files/audio under external storage when the
        // card check on the external music directory passes; otherwise it is audio under the
        // internal files directory.
        if (storageUtils.sdCardMounted(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC))) {
            oldStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                    + File.separator + "data" + File.separator + packageName + File.separator + "files" + File.separator + "audio");
        }
        else {
            oldStorage = new File(context.getFilesDir().getAbsolutePath() + "/audio");
        }

        File newStorage = new File(storageUtils.getAudioDir());
        String[] files = oldStorage.list();

        if (files != null) {
            for (String f : files) {
                a_2.b("Got file " + f);
                File oldFile = new File(oldStorage, f);
                File newFile = new File(newStorage, f);
                a_2.a("Migrating " + oldFile.getAbsolutePath() + " to " + newFile.getAbsolutePath());
                if (!oldFile.renameTo(newFile)) {
                    return false;
                }
            }
        }

        return true;
    }
}
