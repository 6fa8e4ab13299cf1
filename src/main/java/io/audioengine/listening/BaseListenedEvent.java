/*
 * Holds the part, chapter, position span and context of one listening event, shared by the V3 and
 * V4 event types. Gson writes the public fields under their snake_case names, while the transient
 * id, filled from the id column, stays out of the JSON.
 */
package io.audioengine.listening;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class BaseListenedEvent {

    public static final String TABLE = "listenedEvents";
    private static final String TAG = "ListenedEvent";

    transient Integer id;

    @SerializedName("part_number")
    public Integer mPartNumber;
    @SerializedName("chapter_number")
    public Integer mChapterNumber;
    @SerializedName("start_position")
    public Long mStartPosition;
    @SerializedName("end_position")
    public Long mEndPosition;
    @SerializedName("timestamp")
    public String mTimestamp;
    @SerializedName("path_to_ear")
    public String mPathToEar;
    @SerializedName("screen_state")
    public String mScreenState;

    public BaseListenedEvent() {
    }

    /**
     * A new event starts with its end equal to its start; callers then move mEndPosition forward
     * as playback advances.
     */
    public BaseListenedEvent(int part, int chapter, long start) {
        mPartNumber = part;
        mChapterNumber = chapter;
        mStartPosition = start;
        mEndPosition = start;
    }

    public void end(String pathToEar, String screenState) {
        // A fresh formatter is built on each call, so concurrent calls share no formatter state;
        // the stamp is UTC to the second with no zone suffix.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mTimestamp = sDateFormat.format(new Date());
        mScreenState = screenState;
        mPathToEar = pathToEar;
    }

    /**
     * Decides whether a later position may be folded into this event rather than starting a new
     * one.
     */
    public abstract boolean canExtendWith(String contentId, int part, int chapter, long endPosition);
}
