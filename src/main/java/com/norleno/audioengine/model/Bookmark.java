package com.norleno.audioengine.model;

/**
 * Position in content. None of the fields carry name annotations, and no constructor sets _id or
 * date.
 */
public class Bookmark {

    /**
     * The unique identifier
     */
    public Long _id;

    /**
     * The unique identifier of the content associated with the bookmark
     */
    public String contentId;

    /**
     * The part number associated with the bookmark
     */
    public Integer partNumber;

    /**
     * The chapter associated with the bookmark
     */
    public Integer chapterNumber;

    /**
     * The relative position within the chapter
     */
    public Integer position;

    /**
     * The date at which the bookmark was last updated
     */
    public String date;

    /**
     * Whether or not to set as the last known location
     */
    public boolean lastLocation;

    /**
     * Constructor
     */
    public Bookmark() {
        // New bookmarks default to not being the last known location.
        lastLocation = false;
    }

    /**
     * Constructor
     * @param contentId the unique identifier for the content
     * @param partNumber the part number associated with the bookmark
     * @param chapterNumber the chapter number associated with the bookmark
     * @param position the relative location within the chapter
     * @param lastLocation whether or not to make the bookmark the last known location
     */
    public Bookmark(final String contentId, final Integer partNumber,
                    final Integer chapterNumber, final int position,
                    final boolean lastLocation) {
        this.contentId = contentId;
        this.partNumber = partNumber;
        this.chapterNumber = chapterNumber;
        // position is a primitive int, so a bookmark built this way always has a position, while
        // part and chapter may be null.
        this.position = position;
        this.lastLocation = lastLocation;
    }
}
