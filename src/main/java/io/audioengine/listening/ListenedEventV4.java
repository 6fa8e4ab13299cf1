/*
 * Represents a listening event tied to a playlist token and carrying the playback speed, kept in
 * the listenedEventsv4 table that the tracker saves to and uploads from. MAPPER rebuilds an event
 * from a query row. Builder packs fields under the same column names, and ListeningTracker.build
 * uses it before each save. The base end is overloaded so the speed is stamped together with the
 * path and screen state.
 */
package io.audioengine.listening;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import io.audioengine.listening.db.Db;

import rx.c.e_2;

public class ListenedEventV4 extends BaseListenedEvent {

    /**
     * Selects every row with no filter; get() gathers all of them into a single upload bundle.
     */
    static final String EVENT_LIST_QUERY = "SELECT * "
            + "FROM " + ListenedEventV4.TABLE;

    /**
     * Reads one row into a new event, including the id that purge later passes back and the speed
     * as a Float.
     */
    public static final e_2<Cursor, ListenedEventV4> MAPPER = new e_2<Cursor, ListenedEventV4>() {
        @Override
        public ListenedEventV4 call(Cursor cursor) {
            ListenedEventV4 event = new ListenedEventV4();
            event.id = Db.getInt(cursor, "id");
            event.mPlaylistToken = Db.getString(cursor, "playlistToken");
            event.mPartNumber = Db.getInt(cursor, "partNumber");
            event.mChapterNumber = Db.getInt(cursor, "chapterNumber");
            event.mStartPosition = Db.getLong(cursor, "startPosition");
            event.mEndPosition = Db.getLong(cursor, "endPosition");
            event.mTimestamp = Db.getString(cursor, "timestamp");
            event.mPathToEar = Db.getString(cursor, "pathToEar");
            event.mScreenState = Db.getString(cursor, "screenState");
            event.mSpeedControl = Db.getFloat(cursor, "speedControl");
            return event;
        }
    };
    private static final String TAG = "ListenedEventV4";
    /**
     * Declared after EVENT_LIST_QUERY, but as a compile-time constant its value is already inlined
     * there. It hides BaseListenedEvent.TABLE, which names the V3 table, so V4 code must refer to
     * ListenedEventV4.TABLE.
     */
    public static final String TABLE = "listenedEventsv4";

    @SerializedName("playlist_token")
    public String mPlaylistToken;

    @SerializedName("speed_control")
    public Float mSpeedControl;

    public ListenedEventV4() {
    }

    public ListenedEventV4(String playlistToken, int part, int chapter, long start) {
        super(part, chapter, start);
        mPlaylistToken = playlistToken;
    }

    @Override
    public boolean canExtendWith(String contentId, int part, int chapter, long endPosition) {
        // Uses the same rule as V3, but Objects.equals lets a null token match a null argument
        // instead of throwing. For example, with a stored end of 40, a new position of 40, 41 or
        // 42 in the same part and chapter extends the event; 43 does not.
        return (java.util.Objects.equals(contentId, mPlaylistToken) && mPartNumber.intValue() == part
                && mChapterNumber.intValue() == chapter)
                && (mEndPosition.longValue() == endPosition - 1
                || mEndPosition.longValue() == endPosition - 2
                || mEndPosition.longValue() == endPosition);
    }


    @Override public String toString() {
        // Shows only the identity fields, leaving out positions, timestamp and speed.
        return "id: " + id + " playlist token: " + mPlaylistToken + " part " + mPartNumber + " chapter " + mChapterNumber;
    }

    /**
     * Calls the base end first for the timestamp, path and screen state, then records the speed;
     * endCurrentEvent uses this overload.
     */
    public void end(String pathToEar, String screenState, Float speed) {
        super.end(pathToEar, screenState);
        mSpeedControl = speed;
    }

    /**
     * Holds the values for one listenedEventsv4 row; a null argument is stored as a null column
     * value rather than skipped.
     */
    public static final class Builder {

        private final ContentValues values = new ContentValues();

        public ListenedEventV4.Builder id(Integer id) {
            values.put("id", id);
            return this;
        }

        public ListenedEventV4.Builder playlistToken(String playlistToken) {
            values.put("playlistToken", playlistToken);
            return this;
        }

        public ListenedEventV4.Builder partNumber(Integer partNumber) {
            values.put("partNumber", partNumber);
            return this;
        }

        public ListenedEventV4.Builder chapterNumber(Integer chapterNumber) {
            values.put("chapterNumber", chapterNumber);
            return this;
        }

        public ListenedEventV4.Builder startPosition(Long startPosition) {
            values.put("startPosition", startPosition);
            return this;
        }

        public ListenedEventV4.Builder endPosition(Long endPosition) {
            values.put("endPosition", endPosition);
            return this;
        }

        public ListenedEventV4.Builder timestamp(String timestamp) {
            values.put("timestamp", timestamp);
            return this;
        }

        public ListenedEventV4.Builder pathToEar(String pathToEar) {
            values.put("pathToEar", pathToEar);
            return this;
        }

        public ListenedEventV4.Builder screenState(String screenState) {
            values.put("screenState", screenState);
            return this;
        }

        public ListenedEventV4.Builder speedControl(Float speedControl) {
            values.put("speedControl", speedControl);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
