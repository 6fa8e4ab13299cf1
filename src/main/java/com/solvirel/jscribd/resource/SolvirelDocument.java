/*
 * Holds one document as a map of server attributes plus typed fields for reader state, series
 * links, ratings and restrictions, and passes it between components as a Parcelable. Attribute
 * getters read the inherited map and convert strings and integers, while typed fields hold state
 * set by callers. saveLastOpened, addReadingTime and setReachedPreviewThreshold persist changes to
 * the documents database on a background task. saveLastOpened posts its in-memory updates back to
 * the main thread. Series neighbours and the canonical document are stored as ids and resolved
 * into objects by the fetch methods, which are meant to run off the main thread.
 */
package com.solvirel.jscribd.resource;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.api.models.Audiobook;
import com.solvirel.api.models.Collection;
import com.solvirel.api.models.Contribution;
import com.solvirel.api.models.DocumentRestriction;
import com.solvirel.api.models.Progress;
import com.solvirel.api.models.Rating;
import com.solvirel.api.models.util.DocumentRestrictions;
import unnamed.DocumentsDbAdapter;
import unnamed.Logger;
import com.solvirel.app.db.BackgroundTask;
import com.solvirel.app.db.DocumentStore;
import com.solvirel.app.db.TaskExecutor;
import com.solvirel.app.sync.ReadingProgressInfo;
import unnamed.MainThreadPoster;
import com.solvirel.app.util.MainThreadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeUtils;

public class SolvirelDocument extends SolvirelResource implements Parcelable {
    private int ordinal;
    private boolean downloaded;
    private boolean reachedPreviewThreshold;
    private Rating rating;
    private String thumbnailUrl;
    private String imageUrl;
    private int version;
    private boolean fullText;
    private int sequence;
    private Audiobook audiobook;
    /**
     * Ids of the series neighbours; the matching object fields stay null until a fetch method or
     * setter fills them.
     */
    private int previousInSeriesId;
    private SolvirelDocument previousInSeries;
    private int nextInSeriesId;
    private SolvirelDocument nextInSeries;
    private String slug;
    private ReadingProgressInfo readingProgressInfo;
    private Progress progress;
    private long downloadTime;

    private int sectionIndex;

    /**
     * Key used by fetchCanonicalDocument; canonicalDocument stays null until that lookup succeeds
     * or setCanonicalDocument supplies it.
     */
    private int canonicalDocumentId;
    private SolvirelDocument canonicalDocument;

    private DocumentRestriction restriction;

    private String sourceLabel;
    private List<Contribution> contributions;
    /**
     * Boxed so that unset can be told apart from false; isVerified reads null as false.
     */
    private Boolean verified;

    private Collection collection;

    private int offsetIndex;
    private int formatVersion;
    /**
     * Epoch milliseconds of the last saveLastOpened, compared by calendar date to decide whether
     * today's reading total resets.
     */
    private long lastOpened;

    /**
     * Milliseconds read on the current day, mirrored in the reading_time_today column.
     */
    private long readingTime;

    private int mediaType;

    /**
     * Exposed only through getUpdatedTimestamp and setUpdatedTimestamp.
     */
    private long lastAccessTime;

    /**
     * Keeps the given map itself, not a copy, so later changes made through either reference are
     * shared.
     */
    public SolvirelDocument(HashMap<String, Object> attributes) {
        setAttributes(attributes);
    }

    public Rating getCommunityRating() {
        return communityRating;
    }

    public void setCommunityRatingValue(float communityRatingValue) {
        this.communityRatingValue = communityRatingValue;
    }

    public float getCommunityRatingValue() {
        return communityRatingValue;
    }

    public void setCommunityRating(Rating communityRating) {
        this.communityRating = communityRating;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    private String membershipType;

    private float readFraction;

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void saveLastOpened() {
        // The database write runs on a background task; the in-memory fields are changed only
        // through main-thread posts.
        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                ContentValues cv = new ContentValues();
                final int documentId = getDocId();

                // If the date is different than the last reading session, reset the daily reading time.
                DateTimeComparator dateCompare = DateTimeComparator.getDateOnlyInstance();
                final long now = DateTimeUtils.currentTimeMillis();
                if (dateCompare.compare(lastOpened, now) != 0) {
                    Logger.debug("SolvirelDocument",
                            "Resetting daily reading time for doc " + documentId);
                    MainThreadPoster.post(new MainThreadTask() {
                        @Override
                        public void run() {
                            setReadingTime(0);
                        }
                    });
                    cv.put("reading_time_today", 0);
                }

                // The timestamp goes into the same update as any reset, whether or not a reset
                // happened.
                cv.put("last_opened_timestamp", now);
                DocumentsDbAdapter.getDefaultInstance().updateDocument(documentId, cv);

                // The field is set only after the database write and on the main thread, so it
                // lags the stored value until this post runs.
                MainThreadPoster.post(new MainThreadTask() {
                    @Override
                    public void run() {
                        setLastOpened(now);
                    }
                });
            }
        });
    }

    public void setLastOpened(long timestamp) {
        lastOpened = timestamp;
    }

    public void addReadingTime(long millisecondsToAdd) {
        final int documentId = getDocId();
        // Adds to today's total: 60000 ms already read plus 5000 gives 65000, and the field is
        // updated at once on the calling thread.
        final long newReadingTime = readingTime + millisecondsToAdd;
        Logger.debug("SolvirelDocument", String.format(Locale.getDefault(),
                "Incrementing reading time for doc %d: %d + %d = %d",
                documentId, readingTime, millisecondsToAdd, newReadingTime));
        readingTime = newReadingTime;

        // The task reads the readingTime field when it runs, not newReadingTime, so it stores
        // whatever total the field holds at that moment, as a decimal string.
        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                DocumentsDbAdapter.getDefaultInstance().updateColumn(
                        "reading_time_today",
                        documentId,
                        String.valueOf(readingTime));
            }
        });
    }

    public void setReadingTime(long milliseconds) {
        readingTime = milliseconds;
    }

    public long getReadingTime() {
        return readingTime;
    }

    public boolean hasReachedPreviewThreshold() {
        return reachedPreviewThreshold;
    }

    public void setReachedPreviewThreshold(final boolean reachedPreviewThreshold) {
        this.reachedPreviewThreshold = reachedPreviewThreshold;
        // The field changes at once; the column receives the string 1 or 0 later, on a background
        // task.
        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                DocumentsDbAdapter.getDefaultInstance().updateColumn(
                        "has_reached_preview_threshold",
                        getDocId(),
                        String.valueOf(reachedPreviewThreshold ? 1 : 0));
            }
        });
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFullText(boolean fullText) {
        this.fullText = fullText;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public ReadingProgressInfo getReadingProgressInfo() {
        return readingProgressInfo;
    }

    public void setReadingProgressInfo(ReadingProgressInfo readingProgressInfo) {
        this.readingProgressInfo = readingProgressInfo;
    }

    public float getReadFraction() {
        return readFraction;
    }

    public void setReadFraction(float readFraction) {
        this.readFraction = readFraction;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getReadsCount() {
        // Any value whose text is a decimal integer works; a missing value gives 0, and
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        Object readsCount = getAttribute("reads_count");
        if (readsCount == null) {
            return 0;
        }

        return Integer.parseInt(readsCount.toString());
    }

    public void setReadsCount(int readsCount) {
        setAttribute("reads_count", readsCount);
    }

    public int getDocId() {
        // The id may be stored as a String or an Integer; null or any other type, such as a Long,
        // yields -1. A non-numeric string throws. equals and hashCode rest on this value.
        Object docId = getAttribute("doc_id");

        if (docId instanceof String) {
            return Integer.parseInt((String) docId);
        } else if (docId instanceof Integer) {
            return ((Integer) docId).intValue();
        } else {
            return -1;
        }
    }

    public boolean isBookmarked() {
        return getBookmarked() > 0;
    }

    public int getBookmarked() {
        Object bookmarked = getAttribute("bookmarked");
        if (bookmarked == null) {
            return 0;
        }

        // Only an Integer value works; a value of another type, such as a numeric string, throws
        // ClassCastException.
        return ((Integer) bookmarked).intValue();
    }

    public void setBookmarked(int bookmarked) {
        setAttribute("bookmarked", bookmarked);
    }

    public int getPageCount() {
        return getIntAttribute("pageCount");
    }

    public int getPageCountDisplay() {
        return getIntAttribute("page_count_disp");
    }

    public String getUploadedBy() {
        return getStringAttribute("uploaded_by");
    }

    public String getDescription() {
        return getStringAttribute("description");
    }

    public String getTitle() {
        return getStringAttribute("title");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Requires the exact same class, so a subclass instance never equals a plain
            // SolvirelDocument. Otherwise identity is the doc id alone, so two documents with no
            // usable id, both -1, compare equal.
            if (other == null || getClass() != other.getClass()) {
                return false;
            } else {
                SolvirelDocument otherSolvirelDocument = (SolvirelDocument) other;
                return getDocId() == otherSolvirelDocument.getDocId();
            }
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both use only getDocId.
        return getDocId();
    }

    public int getUploaderId() {
        // A missing uploader gives -1; a present value is parsed from its text and throws on
        // non-numeric input.
        return getAttribute("uploader_id") == null ?
                -1 :
                Integer.parseInt(getAttribute("uploader_id").toString());
    }

    public int getOffline() {
        Object bookmarked = getAttribute("offline");
        if (bookmarked == null) {
            return 0;
        }

        // Same Integer-only cast as getBookmarked; isOffline treats any value of 1 or more as
        // offline.
        return ((Integer) bookmarked).intValue();
    }

    public boolean isOffline() {
        return getOffline() >= 1;
    }

    public void setOffline(int offline) {
        setAttribute("offline", offline);
    }

    public String getDisplayAuthor() {
        String author = getAuthorName();
        // getStringAttribute returns an empty string for a missing author, so the length test is
        // what triggers the fallback; the result is also empty when uploaded_by is missing.
        if (author == null || author.length() <= 0) {
            author = getUploadedBy();
        }
        return author;
    }

    public int getOwnerId() {
        return getUploaderId();
    }

    public DocumentRestriction getRestriction() {
        return restriction;
    }

    public void setRestriction(DocumentRestriction restriction) {
        this.restriction = restriction;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public int getAuthorId() {
        return getIntAttribute("author_id");
    }

    public boolean hasAuthor() {
        return getAuthorId() > 0;
    }

    public String getAuthorName() {
        return getStringAttribute("author_name");
    }

    public String getAuthorUsername() {
        return getStringAttribute("author_username");
    }

    public int getMetaFormatId() {
        int metaFormatId = getIntAttribute("meta_format_id");
        // Missing, non-numeric, zero and negative ids all become -1; 7 stays 7.
        return metaFormatId < 1 ? -1 : metaFormatId;
    }

    public String getDocumentType() {
        return getStringAttribute("document_type");
    }

    public boolean isNonStandardType() {
        String documentType = getDocumentType();
        // A missing type reads as an empty string, not null, so it counts as non-standard here;
        // only the exact text document is standard.
        return documentType != null && !"document".equals(documentType);
    }

    public boolean isAudiobook() {
        return "audiobook".equals(getDocumentType());
    }

    public boolean isPrivate() {
        // Counts as private only when the stored value's text parses to exactly 1.
        return getIntAttribute("is_private") == 1;
    }

    public Audiobook getAudiobook() {
        return audiobook;
    }

    public void setAudiobook(Audiobook audiobook) {
        this.audiobook = audiobook;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getColor() {
        return getStringAttribute("color");
    }

    public String getLibraryStatus() {
        return getStringAttribute("library_status");
    }

    public int getLibraryStatusLocalTimestamp() {
        return getIntAttribute("library_status_local_ts");
    }

    /**
     * Writes straight to the map; the Integer timestamp is read back through its text by
     * getLibraryStatusLocalTimestamp.
     */
    public void setLibraryStatus(String lsValue, int localTs) {
        attributes.put("library_status", lsValue);
        attributes.put("library_status_local_ts", localTs);
    }

    public boolean isVerified() {
        return verified != null ? verified.booleanValue() : false;
    }

    public void setVerified(boolean verified) {
        this.verified = new Boolean(verified);
    }

    public List<Contribution> getContributions() {
        return contributions;
    }

    public SolvirelDocument getNextInSeries() {
        return nextInSeries;
    }

    public void setNextInSeries(SolvirelDocument nextInSeries) {
        this.nextInSeries = nextInSeries;
    }

    public int getNextInSeriesId() {
        return nextInSeriesId;
    }

    public void setNextInSeriesId(int nextInSeriesId) {
        this.nextInSeriesId = nextInSeriesId;
    }

    public void setPreviousInSeriesId(int previousInSeriesId) {
        this.previousInSeriesId = previousInSeriesId;
    }

    public void setPreviousInSeries(SolvirelDocument previousInSeries) {
        this.previousInSeries = previousInSeries;
    }

    public SolvirelDocument getPreviousInSeries() {
        return previousInSeries;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public void setOffsetIndex(int offsetIndex) {
        this.offsetIndex = offsetIndex;
    }

    public int getOffsetIndex() {
        return offsetIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void fetchCanonicalDocument(DocumentStore documentStore) {
        // On the main thread this only logs an error and then runs the store lookup anyway.
        if (MainThreadPoster.isMainThread()) {
            Logger.error("This method should not be called on the main thread: fetchCanonicalDocument");
        }

        SolvirelDocument canonicalDocument = documentStore.getDocument(canonicalDocumentId);
        // A failed lookup leaves any earlier canonical document in place.
        if (canonicalDocument != null) {
            setCanonicalDocument(canonicalDocument);
        }
    }

    public void fetchNextDocumentInSeries(DocumentStore documentStore) {
        if (MainThreadPoster.isMainThread()) {
            Logger.error("This method should not be called on the main thread: fetchNextDocumentInSeries");
        }

        SolvirelDocument nextDocument = documentStore.getDocument(nextInSeriesId);
        // A null result keeps the current next document, so isUnattachedMember stays true for a
        // member until some lookup or setter provides one.
        if (nextDocument != null) {
            setNextInSeries(nextDocument);
        }
    }

    public void fetchPreviousDocumentInSeries(DocumentStore documentStore) {
        if (MainThreadPoster.isMainThread()) {
            Logger.error("This method should not be called on the main thread: fetchNextDocumentInSeries");
        }

        SolvirelDocument previousDocument = documentStore.getDocument(previousInSeriesId);
        // Same lookup pattern as the next-document fetch, keyed by previousInSeriesId.
        if (previousDocument != null) {
            setPreviousInSeries(previousDocument);
        }
    }

    public void setCanonicalDocument(SolvirelDocument doc) {
        canonicalDocument = doc;
    }

    public SolvirelDocument getCanonicalDocument() {
        return canonicalDocument;
    }

    public void setCanonicalDocumentId(int docId) {
        canonicalDocumentId = docId;
    }

    public int getCanonicalDocumentId() {
        return canonicalDocumentId;
    }

    public String getMembershipType() {
        return membershipType;
    }

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    public void setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
    }

    public Collection getCollection() {
        return collection;
    }

    public long getUpdatedTimestamp() {
        return lastAccessTime;
    }

    public void setUpdatedTimestamp(long timestamp) {
        lastAccessTime = timestamp;
    }

    public boolean isCanonical() {
        return "canonical".equals(getMembershipType());
    }

    public boolean isMember() {
        return "member".equals(getMembershipType());
    }

    public boolean isUnattachedMember() {
        // Depends on the loaded object, not on nextInSeriesId, so a member whose next id is known
        // but not yet fetched still counts as unattached.
        return isMember() && getNextInSeries() == null;
    }

    public boolean isSheetMusic() {
        return "sheet_music".equals(getDocumentType());
    }

    public boolean isSheetMusicChapter() {
        return "sheet_music_chapter".equals(getDocumentType());
    }

    public boolean isSheetMusicType() {
        return isSheetMusicChapter() || isSheetMusic();
    }

    public boolean isNotSheetMusic() {
        return !isSheetMusicType();
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    private Rating communityRating;
    private float communityRatingValue;
    private String reviewText;

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public boolean isAccessible() {
        // With no restriction object the document counts as accessible and unrestricted; otherwise
        // DocumentRestrictions decides.
        return getRestriction() != null ? DocumentRestrictions.isAccessible(getRestriction()) : true;
    }

    public boolean isRestricted() {
        return getRestriction() != null ? DocumentRestrictions.isRestricted(getRestriction()) : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor exactly, because values are read back by
        // position. The attribute map goes through Java serialization, so its values must be
        // Serializable. Linked documents are written as nested parcels, each carrying its own map
        // and links. lastOpened and readingTime are not written, so a rebuilt copy starts both at
        // 0.
        dest.writeSerializable(this.attributes);
        dest.writeParcelable(this.audiobook, flags);
        dest.writeInt(this.ordinal);
        dest.writeLong(this.downloadTime);
        dest.writeInt(this.version);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reachedPreviewThreshold ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fullText ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.rating, flags);
        dest.writeFloat(this.readFraction);
        dest.writeParcelable(this.restriction, flags);
        // writeValue keeps null distinct from false for the boxed flag.
        dest.writeValue(this.verified);
        dest.writeInt(this.sequence);
        dest.writeString(this.sourceLabel);
        dest.writeTypedList(this.contributions);
        dest.writeParcelable(this.nextInSeries, flags);
        dest.writeInt(this.nextInSeriesId);
        dest.writeParcelable(this.readingProgressInfo, flags);
        dest.writeParcelable(this.progress, flags);
        dest.writeParcelable(this.previousInSeries, flags);
        dest.writeInt(this.previousInSeriesId);
        dest.writeString(this.slug);
        dest.writeInt(this.offsetIndex);
        dest.writeInt(this.sectionIndex);
        dest.writeParcelable(this.canonicalDocument, flags);
        dest.writeInt(this.canonicalDocumentId);
        dest.writeString(this.membershipType);
        dest.writeParcelable(this.collection, flags);
        dest.writeInt(this.formatVersion);
        dest.writeInt(this.mediaType);
        dest.writeParcelable(communityRating, flags);
        dest.writeFloat(this.communityRatingValue);
        dest.writeString(this.reviewText);
        dest.writeLong(this.lastAccessTime);
    }

    /**
     * Rebuilds documents through the protected Parcel constructor, in the order writeToParcel
     * used.
     */
    public static final Parcelable.Creator<SolvirelDocument> CREATOR =
            new Parcelable.Creator<SolvirelDocument>() {
                public SolvirelDocument createFromParcel(Parcel source) {
                    return new SolvirelDocument(source);
                }

                public SolvirelDocument[] newArray(int size) {
                    return new SolvirelDocument[size];
                }
            };

    @SuppressWarnings("unchecked")
    protected SolvirelDocument(Parcel in) {
        // The implicit superclass constructor has already created an empty map, which this
        // assignment replaces with the deserialized one.
        this.attributes = (HashMap<String, Object>) in.readSerializable();
        this.audiobook = in.readParcelable(Audiobook.class.getClassLoader());
        this.ordinal = in.readInt();
        this.downloadTime = in.readLong();
        this.version = in.readInt();
        this.thumbnailUrl = in.readString();
        this.imageUrl = in.readString();
        this.downloaded = in.readByte() != 0;
        this.reachedPreviewThreshold = in.readByte() != 0;
        this.fullText = in.readByte() != 0;
        this.rating = in.readParcelable(Rating.class.getClassLoader());
        this.readFraction = in.readFloat();
        this.restriction = in.readParcelable(DocumentRestriction.class.getClassLoader());
        // Reads back either the null or the Boolean that writeValue stored.
        this.verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sequence = in.readInt();
        this.sourceLabel = in.readString();
        // Recreates the list with Contribution.CREATOR; a null list written by writeTypedList
        // comes back as null.
        this.contributions = in.createTypedArrayList(Contribution.CREATOR);
        this.nextInSeries = in.readParcelable(SolvirelDocument.class.getClassLoader());
        this.nextInSeriesId = in.readInt();
        this.readingProgressInfo = in.readParcelable(ReadingProgressInfo.class.getClassLoader());
        this.progress = in.readParcelable(Progress.class.getClassLoader());
        this.previousInSeries = in.readParcelable(SolvirelDocument.class.getClassLoader());
        this.previousInSeriesId = in.readInt();
        this.slug = in.readString();
        this.offsetIndex = in.readInt();
        this.sectionIndex = in.readInt();
        this.canonicalDocument = in.readParcelable(SolvirelDocument.class.getClassLoader());
        this.canonicalDocumentId = in.readInt();
        this.membershipType = in.readString();
        this.collection = in.readParcelable(Collection.class.getClassLoader());
        this.formatVersion = in.readInt();
        this.mediaType = in.readInt();
        this.communityRating = in.readParcelable(Rating.class.getClassLoader());
        this.communityRatingValue = in.readFloat();
        this.reviewText = in.readString();
        this.lastAccessTime = in.readLong();
    }
}
