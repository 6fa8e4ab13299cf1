/*
 * Turns a stream of playback positions into short listening events, keeps them in a local table
 * and uploads them in batches. listenToSecond either moves the end of the single open currentEvent
 * or closes it through endCurrentEvent, which stamps path, screen state and speed from the
 * ListeningSource and saves the row. start schedules uploadDelayed on a one-thread executor every
 * five minutes; each run sends all V4 rows, then any V3 rows through the separate migrated call.
 * Rows are purged only after a 200 or 204 result, so rows from a failed upload are sent again on
 * the next run.
 */
package io.audioengine.listening;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import g.m;
import g.n;

import h.a.a_2;

import io.audioengine.listening.db.DaggerDatabaseComponent;
import io.audioengine.listening.db.DatabaseModule;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.c.e_2;

/**
 * This class is responsible for tracking the listening events and uploading them to the backend
 */
public class ListeningTracker {

    /**
     * Span in seconds (end minus start) at which listenToSecond closes the current event before
     * handling a new position. With the 2-second extension rule, an event can still reach 61: a
     * span of 59 plus a jump of 2.
     */
    private static final int MAX_EVENT_LENGTH = 60;

    com.squareup.b.a_2 db;

    private static final int UPLOAD_INTERVAL = 5; // Minutes
    private ScheduledExecutorService mScheduledExecutorService;
    private ScheduledFuture<?> mSchedule;
    private final ListeningService mListentingService;
    private final ListeningSource mListeningSource;
    /**
     * The one open event being extended; it is null between endCurrentEvent and the next
     * listenToSecond, and it is touched only inside synchronized methods.
     */
    private ListenedEventV4 currentEvent;
    private ArrayList<ListenedEventV4> mListenedEvents;

    Gson gson;

    /**
     * Create a new listening tracker with the given tracking source for session information
     *
     * @param context passed through for internal db client
     * @param trackingSource this class handles the lifecycle events from the audio player syncing with the server
     */
    public ListeningTracker(Context context, ListeningSource trackingSource) {
        // Dagger injection runs first and assigns db; save, get, the count checks and the purge
        // methods all rely on it being set.
        DaggerDatabaseComponent
                .builder()
                .databaseModule(new DatabaseModule(context))
                .build()
                .inject(this);

        n retrofit = new n.a_2()
                .a("https://listening.example/v4" + File.separator)
                .a(g.b.a.a_2.a())
                .a();

        // This first executor is only shut down by start, which replaces it, so no upload runs
        // until start is called.
        mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        mListeningSource = trackingSource;
        mListenedEvents = new ArrayList<>();
        mListentingService = retrofit.a(ListeningService.class);
        gson = new Gson();
    }

    /**
     *  Launch and start the periodic upload service
     */
    public void start() {
        // The previous executor is shut down before a new one is made, so calling start again
        // doesn't leave an older periodic upload running; shutdown still lets an upload that is
        // already running finish.
        mScheduledExecutorService.shutdown();
        a_2.a("Starting upload service...");
        mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 runs an upload right away and then every 5 minutes; on a fixed
        // rate with one thread, a slow run delays the next one rather than overlapping it.
        mSchedule = mScheduledExecutorService.scheduleAtFixedRate(uploadDelayed, 0, UPLOAD_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * Shutdown the executor pool for pending executables.
     */
    public void stop() {
        a_2.a("Stopping upload service...");
        // mSchedule is assigned only in start, so stop expects start to have run; cancel(true) and
        // shutdownNow interrupt an upload in progress.
        mSchedule.cancel(true);
        mScheduledExecutorService.shutdownNow();
    }

    /**
     * Runs on the executor thread; V4 events go first and V3 events second, and the V3 attempt
     * runs whatever the V4 result was.
     */
    protected Runnable uploadDelayed = new Runnable() {
        @Override
        public void run() {
            a_2.b("Uploading Listened events!");
            uploadListened();
            uploadMigrated();
        }
    };

    /**
     * Saves a single ListenedEvent to the internal db.
     */
    long save(ListenedEventV4 event) {
        // Returns 0 for a null event; otherwise it passes the packed values and
        // SQLiteDatabase.CONFLICT_IGNORE to db.a and returns its result, which endCurrentEvent
        // only logs.
        long result = 0;
        if (event != null) {
            result = db.a(ListenedEventV4.TABLE, build(event), SQLiteDatabase.CONFLICT_IGNORE);
        }
        return result;
    }

    /**
     * Packs an event into content values for insertion into the db.
     */
    private ContentValues build(ListenedEventV4 event) {
        // id is null for events made by listenToSecond, since only MAPPER sets it; every other
        // field is copied under the column names MAPPER reads back.
        return new ListenedEventV4.Builder()
            .id(event.id)
            .playlistToken(event.mPlaylistToken)
            .partNumber(event.mPartNumber)
            .chapterNumber(event.mChapterNumber)
            .startPosition(event.mStartPosition)
            .endPosition(event.mEndPosition)
            .timestamp(event.mTimestamp)
            .pathToEar(event.mPathToEar)
            .screenState(event.mScreenState)
            .speedControl(event.mSpeedControl)
            .build();
    }

    /**
     * Get all previously saved ListenedEvents
     *
     * @return List of all events
     */
    ArrayList<ListenedEventV4> get() {
        // Runs EVENT_LIST_QUERY against the V4 table, maps each row with MAPPER and casts the
        // gathered result to ArrayList.
        return (ArrayList<ListenedEventV4>) db.a(ListenedEventV4.TABLE, ListenedEventV4.EVENT_LIST_QUERY, new String[0]).a(ListenedEventV4.MAPPER).n()
                .a();
    }

    ArrayList<ListenedEventV3> getV3() {
        return (ArrayList<ListenedEventV3>) db.a(ListenedEventV3.TABLE, ListenedEventV3.EVENT_LIST_QUERY, new String[0]).a(ListenedEventV3.MAPPER).n()
                .a();
    }

    public boolean haveEvents() throws SQLException {
        // COUNT(*) yields exactly one row, so the AssertionError marks a cursor with no row at
        // all; the cursor is closed in finally on both paths.
        Integer count = db.a(ListenedEventV4.TABLE, "SELECT COUNT(*) FROM " + ListenedEventV4.TABLE, new String[0])
                .f(new e_2<com.squareup.b.e_2.c_2, Integer>() {
                    @Override public Integer call(com.squareup.b.e_2.c_2 query) {
                        Cursor cursor = query.a();
                        try {
                            if (!cursor.moveToNext()) {
                                throw new AssertionError("No rows");
                            }
                            return cursor.getInt(0);
                        } finally {
                            cursor.close();
                        }
                    }
                })
                .n()
                .a();
        return count > 0;
    }

    public boolean haveV3Events () throws SQLException {
        // Unlike haveEvents, any Exception here is logged and reported as false, so a failing V3
        // query only skips the migrated upload.
        try {
            Integer count = db.a(ListenedEventV3.TABLE, "SELECT COUNT(*) FROM " + ListenedEventV3.TABLE, new String[0])
                    .f(new e_2<com.squareup.b.e_2.c_2, Integer>() {
                        @Override
                        public Integer call(com.squareup.b.e_2.c_2 query) {
                            Cursor cursor = query.a();
                            try {
                                if (!cursor.moveToNext()) {
                                    throw new AssertionError("No rows");
                                }
                                return cursor.getInt(0);
                            } finally {
                                cursor.close();
                            }
                        }
                    })
                    .n()
                    .a();
            return count > 0;
        } catch (Exception e) {
            a_2.c("Exception checking for old listen events. %s", e.getMessage());
        }
        return false;
    }

    /**
     *  Update the current event with the new position, or end it and start a new one
     *  when it cannot be extended.
     *
     * @param playlistToken the playlist token used for a new event
     * @param content the content that was listened to
     * @param chapter the chapter that was listened to
     * @param secondsListened the current position in seconds
     */
    public synchronized void listenToSecond(String playlistToken, Content content, Chapter chapter, Long secondsListened) {
        // Checked before extending: an event whose span has reached 60 seconds is saved first,
        // leaving currentEvent null so the branch below opens a new one.
        if (currentEvent != null &&
                currentEvent.mEndPosition - currentEvent.mStartPosition >= MAX_EVENT_LENGTH) {
            a_2.a("Reached max length. Ending current event.");
            endCurrentEvent();
        }

        // Example: same token, part 1, chapter 3, ending at 100. A secondsListened of 102 moves
        // the end to 102, while 105 or a different chapter saves the old event and opens a new one
        // that starts and ends at the new position.
        if (currentEvent != null &&
                currentEvent.canExtendWith(playlistToken, chapter.part(), chapter.chapter(), secondsListened)) {
            currentEvent.mEndPosition = secondsListened;
        } else {
            a_2.a("No current event or cannot be extended. Ending any current and creating new.");
            // Does nothing when currentEvent is null; taking the lock again here works because
            // Java monitors are reentrant.
            endCurrentEvent();
            currentEvent = new ListenedEventV4(playlistToken, chapter.part(), chapter.chapter(), secondsListened);
        }
    }

    /**
     * Ends the current listening event and saves to DB, updating environment strings from the latest source.
     */
    public void listeningEnded() {
        // Not synchronized itself; the lock is taken in endCurrentEvent, so a concurrent
        // listenToSecond can't interleave with the save.
        endCurrentEvent();
    }

    /**
     * Ends the current listening event and saves to DB, updating environment strings from the latest source.
     */
    synchronized void endCurrentEvent() {
        // Path, screen state and speed are read from the source at end time, not when the event
        // started; clearing currentEvent afterwards keeps the same event from being saved twice.
        if (currentEvent != null) {
            currentEvent.end(mListeningSource.getPathToEar(),
                    mListeningSource.getScreenState(),
                    mListeningSource.getSpeed());
            long result = save(currentEvent);
            a_2.a("Saved current event %s with result %s", gson.b(currentEvent), result);
            currentEvent = null;
        }
    }

    /**
     * Uploads all listened events
     */
    boolean uploadListened() {
        a_2.a("Checking and uploading listen events...");
        ArrayList<ListenedEventV4> listenedEvents = new ArrayList<>();
        try {
            // An empty table returns true, so having nothing to upload counts as success;
            // exceptions from the count or the upload fall through to false.
            if (!haveEvents()){
                a_2.b("Nothing to upload.");
                return true;
            }
            else {
                listenedEvents = get();
                a_2.b("Uploading %s events.", listenedEvents.size());
                for (ListenedEventV4 event: listenedEvents) {
                    a_2.a("Got event %s from DB.", gson.b(event));
                }
                // The source values are fetched at upload time, and the bundle carries every row
                // that get read.
                ListenedEventsV4Bundle eventBundle =
                        new ListenedEventsV4Bundle(mListeningSource.getUuid(), mListeningSource.getAudioEngineInfo(),
                        mListeningSource.getSystemInfo(), listenedEvents);
                a_2.a("New bundle for upload is %s", gson.b(eventBundle));

                m<ListeningUploadResponse> response = mListentingService.uploadEvents(mListeningSource.getSessionId(),
                        eventBundle).a();

                a_2.a("Upload response is %s", response.b());

                // Only 200 and 204 count as success; any other value of response.b() leaves the
                // rows in place for the next scheduled run.
                if (response.b() == 200 || response.b() == 204) {
                    // Only the events from this bundle are purged, by id, so rows saved by
                    // endCurrentEvent during the upload remain for the next run.
                    a_2.b("Successfully Uploaded");
                    // Wipe out successfully uploaded events.
                    purge(listenedEvents);
                    return true;
                } else {
                    a_2.b("Error uploading listened events. " + response.b() + " - " + response.c());
                }
            }
        } catch (IOException|SQLException e) {
            a_2.b("Error getting listening key: " + e.getMessage());
        }
        return false;
    }

    /**
     * Follows the same flow as uploadListened for V3 rows, sent through uploadMigratedEvents; it
     * returns true when there is nothing to upload or the upload succeeds.
     */
    boolean uploadMigrated() {
        try {
            if (!haveV3Events()) {
                a_2.b("Nothing to upload.");
                return true;
            } else {
                ArrayList<ListenedEventV3> listenedEvents = getV3();
                ListenedEventsV3Bundle eventBundle = new ListenedEventsV3Bundle(mListeningSource.getUuid(), mListeningSource.getAudioEngineInfo(),
                        mListeningSource.getSystemInfo(), listenedEvents);
                m<ListeningUploadResponse> response = mListentingService.uploadMigratedEvents(mListeningSource.getSessionId(),
                        eventBundle).a();

                if (response.b() == 200 || response.b() == 204) {
                    a_2.b("Successfully Uploaded");
                    // Wipe out successfully uploaded events.
                    purgeV3(listenedEvents);
                    return true;
                } else {
                    a_2.b("Error uploading listened events. " + response.b() + " - " + response.c());
                }
            }
        } catch (IOException|SQLException e) {
            a_2.b("Error getting listening key: " + e.getMessage());
        }
        return false;
    }

    /**
     * Purging uploaded events.
     *
     * @param events The uploaded events to purge from local data store.
     */
    void purge(ArrayList<ListenedEventV4> events) {
        // Calls db.b on the V4 table with the "ID = ?" clause once per event; each event needs a
        // non-null id, which holds for events read by get.
        for(ListenedEventV4 e: events) {
            db.b(ListenedEventV4.TABLE, "ID = ?", e.id.toString());
        }
    }

    void purgeV3(ArrayList<ListenedEventV3> events) {
        // Runs the same per-id loop for the V3 table, with ids that ListenedEventV3.MAPPER filled
        // in.
        for(ListenedEventV3 e: events) {
            db.b(ListenedEventV3.TABLE, "ID = ?", e.id.toString());
        }
    }
}
