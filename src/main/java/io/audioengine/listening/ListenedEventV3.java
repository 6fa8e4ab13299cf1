/*
 * Represents a listening event tied to content, account and checkout ids and kept in the
 * listenedEvents table. MAPPER turns a query row back into an event, and Builder packs values
 * under the same column names, so both must match the table's columns. In the tracker these events
 * are read only to be sent through uploadMigratedEvents and then passed to purgeV3 by id.
 */
package io.audioengine.listening;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import io.audioengine.listening.db.Db;

import rx.c.e_2;

public class ListenedEventV3 extends BaseListenedEvent {

    /**
     * Selects every column of every row; MAPPER asks for each column by name, so the column order
     * does not matter.
     */
    static final String EVENT_LIST_QUERY = "SELECT * "
            + "FROM " + ListenedEventV3.TABLE;
    private static final String TAG = "ListenedEventV3";
    /**
     * Hides BaseListenedEvent.TABLE with the same value; because it is a compile-time constant, it
     * is already inlined when EVENT_LIST_QUERY above is built.
     */
    public static final String TABLE = "listenedEvents";
    /**
     * Reads one cursor row into a new event, keeping the row's id so purgeV3 can later match that
     * row.
     */
    public static final e_2<Cursor, ListenedEventV3> MAPPER = new e_2<Cursor, ListenedEventV3>() {
        @Override
        public ListenedEventV3 call(Cursor cursor) {
            ListenedEventV3 event = new ListenedEventV3();
            event.id = Db.getInt(cursor, "id");
            event.mContentId = Db.getString(cursor, "contentId");
            event.mAccountId = Db.getString(cursor, "accountId");
            event.mCheckoutId = Db.getString(cursor, "checkoutId");
            event.mPartNumber = Db.getInt(cursor, "partNumber");
            event.mChapterNumber = Db.getInt(cursor, "chapterNumber");
            event.mStartPosition = Db.getLong(cursor, "startPosition");
            event.mEndPosition = Db.getLong(cursor, "endPosition");
            event.mTimestamp = Db.getString(cursor, "timestamp");
            event.mPathToEar = Db.getString(cursor, "pathToEar");
            event.mScreenState = Db.getString(cursor, "screenState");
            return event;
        }
    };

    @SerializedName("audiobook_id")
    public String mContentId;
    @SerializedName("account_id")
    public String mAccountId;
    @SerializedName("checkout_id")
    public String mCheckoutId;

    public ListenedEventV3() {
    }

    /**
     * The checkout id fills mCheckoutId; part, chapter and start go to the base constructor, which
     * also sets the end to the start.
     */
    public ListenedEventV3(String contentId
            , String accountId
            , String checkoutID
            , int part
            , int chapter
            , long start) {
        super(part, chapter, start);
        mContentId = contentId;
        mAccountId = accountId;
        mCheckoutId = checkoutID;
    }

    @Override
    public boolean canExtendWith(String contentId, int part, int chapter, long endPosition) {
        // Extends only within the same content, part and chapter, and only when the new end equals
        // the stored end or is 1 or 2 past it. For example, with a stored end of 100, the values
        // 100, 101 and 102 extend, while 99 and 103 don't. mContentId must be non-null here,
        // because equals is called on it.
        return (mContentId.equals(contentId) && mPartNumber.intValue() == part
                && mChapterNumber.intValue() == chapter)
                && (mEndPosition.longValue() == endPosition - 1
                || mEndPosition.longValue() == endPosition - 2
                || mEndPosition.longValue() == endPosition);
    }

    /**
     * Collects column values for one row; calling a setter for a key that was already set replaces
     * the earlier value.
     */
    public static final class Builder {

        private final ContentValues values = new ContentValues();

        public ListenedEventV3.Builder id(Integer id) {
            values.put("id", id);
            return this;
        }

        public ListenedEventV3.Builder contentId(String contentId) {
            values.put("contentId", contentId);
            return this;
        }

        public ListenedEventV3.Builder accountId(String accountId) {
            values.put("accountId", accountId);
            return this;
        }

        public ListenedEventV3.Builder checkoutId(String checkoutId) {
            values.put("checkoutId", checkoutId);
            return this;
        }

        public ListenedEventV3.Builder partNumber(Integer partNumber) {
            values.put("partNumber", partNumber);
            return this;
        }

        public ListenedEventV3.Builder chapterNumber(Integer chapterNumber) {
            values.put("chapterNumber", chapterNumber);
            return this;
        }

        public ListenedEventV3.Builder startPosition(Long startPosition) {
            values.put("startPosition", startPosition);
            return this;
        }

        public ListenedEventV3.Builder endPosition(Long endPosition) {
            values.put("endPosition", endPosition);
            return this;
        }

        public ListenedEventV3.Builder timestamp(String timestamp) {
            values.put("timestamp", timestamp);
            return this;
        }

        public ListenedEventV3.Builder pathToEar(String pathToEar) {
            values.put("pathToEar", pathToEar);
            return this;
        }

        public ListenedEventV3.Builder screenState(String screenState) {
            values.put("screenState", screenState);
            return this;
        }

        /**
         * Returns the builder's own ContentValues, so further setter calls on this builder also
         * change the returned object.
         */
        public ContentValues build() {
            return values;
        }
    }
}
