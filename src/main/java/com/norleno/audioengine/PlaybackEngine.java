/*
 * Gives apps a front end to the playback service. Construction binds to PlaybackService. Commands
 * such as play, pause and seek are sent as intents through startService and don't need the
 * binding. State queries go through the bound service and throw AudioEngineException until the
 * connection callback sets mBound. Chapter skipping reads the chapter list for the current content
 * and plays the neighbouring entry from position 0.
 */
package com.norleno.audioengine;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;

import java.util.ArrayList;
import java.util.List;

public class PlaybackEngine {

    private static final String NOT_STARTED_MESSAGE = "Playback Service not started. Please try again in a few seconds.";
    private static final String TAG = "PlaybackEngine";
    PlaybackService playbackService;
    boolean mBound = false;
    boolean playRequestInProgress;
    /**
     * Static and replaced by each constructor, so a new engine drops the listeners registered
     * through earlier ones.
     */
    protected static ArrayList<PlaybackListener> playbackListeners;
    private String sessionId;
    private Context context;

    protected PlaybackEngine(final Context c, final String sessionKey) {
        sessionId = sessionKey;
        context = c;
        sessionId = sessionKey;
        playbackListeners = new ArrayList<>();

        // BIND_AUTO_CREATE creates the service if needed. The connection arrives later through
        // mPlaybackConnection, so started() is false right after construction.
        context.bindService(new Intent(c, PlaybackService.class), mPlaybackConnection,
                Service.BIND_AUTO_CREATE);
        FindawayLog.i(TAG, "Starting PlaybackService...");
    }

    /**
     * True only between onServiceConnected and onServiceDisconnected; callers can poll it before
     * using the query methods.
     */
    public boolean started() {
        return mBound;
    }

    /**
     * The Integer arguments bind to the Serializable overload of putExtra, so a null part, chapter
     * or position is put as a null extra rather than throwing. The session id is read at call
     * time.
     */
    public void play(final String id, final Integer partNumber, final Integer chapterNumber, final Integer pos) {
        FindawayLog.d(TAG, "Got request to play " + id + ", part " + partNumber + ", chapter " + chapterNumber + ", position " + pos + ", session " + sessionId);
        final Intent playIntent = new Intent(context, PlaybackService.class);
        playIntent.setAction("com.norleno.audioEngine.PLAY");
        playIntent.putExtra("com.norleno.audioEngine.EXTRA_SESSION_ID", sessionId);
        playIntent.putExtra("com.norleno.audioEngine.EXTRA_CONTENT_ID", id);
        playIntent.putExtra("com.norleno.audioEngine.EXTRA_PART_NUMBER", partNumber);
        playIntent.putExtra("com.norleno.audioEngine.EXTRA_CHAPTER_NUMBER", chapterNumber);
        playIntent.putExtra("com.norleno.audioEngine.SEEK_TO", pos);
        context.startService(playIntent);
    }

    public void pause() {
        final Intent pauseIntent = new Intent(context, PlaybackService.class);
        pauseIntent.setAction("com.norleno.audioEngine.PAUSE");
        context.startService(pauseIntent);
    }

    public void stop() {
        Intent stopIntent = new Intent(context, PlaybackService.class);
        stopIntent.setAction("com.norleno.audioEngine.STOP");
        context.startService(stopIntent);
    }

    public boolean isPlaying() throws AudioEngineException {
        // This is the same guard every query uses: playbackService is null until the first
        // connection.
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.isPlaying();
    }

    public boolean isPaused() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.isPaused();
    }

    public boolean isPreparing() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.isPreparing();
    }

    public PlayerState getState() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.getState();
    }

    public void resume() {
        final Intent resumeIntent = new Intent(context, PlaybackService.class);
        resumeIntent.setAction("com.norleno.audioEngine.RESUME");
        context.startService(resumeIntent);
    }

    public int getPosition() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.getCurrentPosition();
    }

    public void seekTo(final int pos) {
        final Intent seekIntent = new Intent(context, PlaybackService.class);
        seekIntent.setAction("com.norleno.audioEngine.SEEK");
        seekIntent.putExtra("com.norleno.audioEngine.SEEK_TO", pos);
        context.startService(seekIntent);
    }

    /**
     * Plays the entry after the current chapter in list order, from position 0. Nothing happens
     * when no content is current. A missing binding or being on the last chapter ends in a printed
     * stack trace, not a thrown exception.
     */
    public void nextChapter() {
        try {
            if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
            if (playbackService.getCurrentContentId() != null) {
                final Chapter chapter = getNextChapter(playbackService.getCurrentContentId(), playbackService.getCurrentPart(), playbackService.getCurrentChapter());

                play(chapter.contentId, chapter.partNumber, chapter.chapterNumber, 0);
            }
        } catch (AudioEngineException e) {
            e.printStackTrace();
        }
    }

    public void previousChapter() {
        try {
            if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
            if (playbackService.getCurrentContentId() != null) {
                final Chapter chapter = getPreviousChapter(playbackService.getCurrentContentId(), playbackService.getCurrentPart(), playbackService.getCurrentChapter());
                play(chapter.contentId, chapter.partNumber, chapter.chapterNumber, 0);
            }
        } catch (AudioEngineException e) {
            e.printStackTrace();
        }
    }

    public String getCurrentContent() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.getCurrentContentId();
    }

    public Integer getCurrentPart() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.getCurrentPart();
    }

    public Integer getCurrentChapter() throws AudioEngineException {
        if (!mBound) throw new AudioEngineException(NOT_STARTED_MESSAGE);
        return playbackService.getCurrentChapter();
    }

    public void register(final PlaybackListener listener) {
        if (!playbackListeners.contains(listener)) {
            playbackListeners.add(listener);
        }
    }

    public void unregister(final PlaybackListener listener) {
        if (playbackListeners.contains(listener)) {
            playbackListeners.remove(listener);
        }
    }

    /**
     * Scans the chapter list for the entry whose part and chapter numbers both match, and returns
     * the one after it, which may be in the next part. With (1,1), (1,2), (2,1), asking for part 1
     * chapter 2 returns part 2 chapter 1. A match on the last entry, or no match, throws.
     */
    protected Chapter getNextChapter(final String contentId, final Integer partNumber, final Integer chapterNumber) throws AudioEngineException {
        final ContentUtils utl = new ContentUtils();
        FindawayLog.d(TAG, "Getting next chapter for " + contentId + ", part " + partNumber + ", chapter " + chapterNumber);
        final List<Chapter> chapters = utl.getChapters(contentId);
        FindawayLog.d(TAG, "Got " + chapters.size() + " chapters for " + contentId);
        for (int i = 0; i < chapters.size(); i++) {
            final Chapter chapter = chapters.get(i);
            FindawayLog.d(TAG, "URL: " + chapters.get(i).localFile);
            FindawayLog.d(TAG, "Checking " + chapter.partNumber + " against " + partNumber + " AND " + chapter.chapterNumber + " against " + chapterNumber);
            // equals on the boxed numbers compares values, and a null argument never matches.
            if (chapter.partNumber.equals(partNumber) && chapter.chapterNumber.equals(chapterNumber)) {
                if (i < chapters.size() - 1) {
                    FindawayLog.d(TAG, "Got it! Returning " + chapters.get(i + 1).getFriendlyName());
                    return chapters.get(i + 1);
                }
            }
        }
        throw new AudioEngineException("Chapter not found.");
    }

    /**
     * Mirrors getNextChapter: it returns the entry before the match, and throws when the match is
     * first or absent.
     */
    protected Chapter getPreviousChapter(String contentId, Integer partNumber, Integer chapterNumber) throws AudioEngineException {
        final ContentUtils utl = new ContentUtils();
        final List<Chapter> chapters = utl.getChapters(contentId);
        for (int i = 0; i < chapters.size(); i++) {
            final Chapter chapter = chapters.get(i);
            if (chapter.partNumber.equals(partNumber) && chapter.chapterNumber.equals(chapterNumber)) {
                if (i > 0) {
                    return chapters.get(i - 1);
                }
            }
        }
        throw new AudioEngineException("Chapter not found.");
    }

    /**
     * Only the play intent carries the session id, so this affects later play calls.
     */
    protected void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The binder is cast to PlaybackBinder, so any other binder type throws ClassCastException
     * here.
     */
    private ServiceConnection mPlaybackConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName className,
                                       final IBinder service) {

            final PlaybackService.PlaybackBinder binder = (PlaybackService.PlaybackBinder) service;

            playbackService = binder.getService();
            mBound = true;
            FindawayLog.i(TAG, "PlaybackService started!");
        }

        @Override
        public void onServiceDisconnected(final ComponentName arg0) {
            // Only the flag is cleared. The old service reference stays, and the mBound checks
            // keep queries from using it.
            mBound = false;
        }
    };
}
