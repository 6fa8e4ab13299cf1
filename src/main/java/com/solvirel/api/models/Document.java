/*
 * Models one content item as the server describes it: its type, its series and chapter membership,
 * access restrictions, ratings, interests and download sizes, plus linked documents such as the
 * whole book, the canonical document and editions. Most accessors return a field as stored. The
 * others work out an answer by falling back from one field to the next (runtime, rating, interest
 * names, follow and download ids) or by matching type and membership strings against the
 * constants. Two instances are equal when their server ids match, whatever else differs.
 * writeToParcel and the private Parcel constructor move a subset of the fields in one fixed order,
 * and each must match the other slot for slot.
 */
package com.solvirel.api.models;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.api.models.legacy.UserLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccessHelper;
import unnamed.AccessStatus;
import unnamed.Alias;
import unnamed.Logger;
import unnamed.AudiobookData;
import unnamed.BaseModel;
import unnamed.ContentAccessInfo;
import unnamed.DocumentCategory;
import unnamed.DocumentSelection;
import unnamed.EditorialBlurb2;
import unnamed.Interest4;
import unnamed.PlaybackProgress;
import unnamed.RatingInfo;
import unnamed.ServerObject;
import unnamed.Tag;

public class Document extends BaseModel implements ServerObject, Parcelable {
    private static final String TAG = "Document";

    /**
     * Badge values are single bits (1, 2, 4 up to 64), combined by OR in the badges field and
     * tested with hasBadge; for example badges = 12 holds both the image bit 4 and the
     * square-image bit 8.
     */
    @Deprecated public static final long BADGE_SOLVIREL_SELECTS = 1;
    @Deprecated public static final long BADGE_EDITORS_PICK = 2;
    private static final long BADGE_HAS_IMAGE = 4;
    private static final long BADGE_HAS_SQUARE_IMAGE = 8;
    @Deprecated public static final long BADGE_NEW = 16;
    @Deprecated public static final long BADGE_POPULAR = 32;
    @Deprecated public static final long BADGE_BEST_SELLING = 64;
    /**
     * Marks an unknown download size: filesize starts at -1, so getDownloadFileSize returns -1
     * until setDownloadFileSize or a parcel read supplies a value.
     */
    public static final long FILESIZE_NOT_SET = -1;

    public static final String READINGSTATE_FINISHED = "finished_reading";
    public static final String READINGSTATE_READING = "currently_reading";
    public static final String READINGSTATE_SAVED = "saved";

    /**
     * Values of document_type that the is* predicates compare against; DOCUMENT_TYPE_DOCUMENT is
     * the value isUgc accepts and isNonUgc rejects, and a null type satisfies neither.
     */
    public static final String DOCUMENT_TYPE_ARTICLE = "article";
    public static final String DOCUMENT_TYPE_AUDIOBOOK = "audiobook";
    public static final String DOCUMENT_TYPE_BOOK = "book";
    public static final String DOCUMENT_TYPE_BOOK_EXCERPT = "book_excerpt";
    public static final String DOCUMENT_TYPE_BOOK_UNAVAILABLE = "book_unavailable";
    public static final String DOCUMENT_TYPE_DOCUMENT = "document";
    public static final String DOCUMENT_TYPE_PUBLICATION_ISSUE = "publication_issue";
    public static final String DOCUMENT_TYPE_SONGBOOK = "sheet_music";
    public static final String DOCUMENT_TYPE_SONG = "sheet_music_chapter";
    public static final String DOCUMENT_TYPE_PODCAST = "podcast";
    public static final String DOCUMENT_TYPE_PODCAST_EPISODE = "podcast_episode";

    /**
     * Values of enclosing_membership. PART makes isPartialMembership true, which sends
     * getDownloadId to the whole document and lets getChapterReaderStartPage read the chapter
     * selection; WHOLE is the only value for which hasChapterDocuments can be true.
     */
    public static final String ENCLOSING_MEMBERSHIP_WHOLE = "whole";
    public static final String ENCLOSING_MEMBERSHIP_PART = "chapter";

    /**
     * Values of series_membership, read by isMemberOfSeries and isCanonical.
     */
    public static final String MEMBERSHIP_TYPE_MEMBER = "member";
    public static final String MEMBERSHIP_TYPE_CANONICAL = "canonical";
    public static final String MEMBERSHIP_TYPE_STANDALONE = "standalone";

    public static final String DOCUMENT_FILE_TYPE_ABOOK = "abook";
    public static final String DOCUMENT_FILE_TYPE_MPUB = "mpub";
    public static final String DOCUMENT_FILE_TYPE_PDF = "pdf";

    public static final String DOCUMENT_READER_TYPE_ARTICLE = "article";
    public static final String DOCUMENT_READER_TYPE_AUDIO = "audio";
    public static final String DOCUMENT_READER_TYPE_EPUB = "epub";
    public static final String DOCUMENT_READER_TYPE_NONE = "none";
    public static final String DOCUMENT_READER_TYPE_PDF = "pdf";

    public static final String CATALOG_TIER_PREMIUM = "premium";
    public static final String CATALOG_TIER_UNLIMITED = "unlimited";
    public static final String CATALOG_TIER_PLUS = "plus";
    public static final String CATALOG_TIER_STANDARD = "standard";

    public static final int RATING_TRUNCATION_THRESHOLD = 1000;

    private String analytics_id;
    private AudiobookData audiobook;
    @Alias("audio_stream")
    private AudioStream audioStream;
    private UserLegacy[] authors;
    /**
     * Bit set of the BADGE_* flags; hasRegularImage and hasSquareImage test bits 4 and 8 of it.
     */
    private long badges;
    private int block_count;
    /**
     * Series-level document; getFollowId returns its id for podcast episodes.
     */
    private Document canonical_document;
    /**
     * The summary block the API sends with "summary" in the extra fields (ApiRequest2): only the
     * canonical document of a summary has one. Not parcelled.
     */
    private Object summary;
    @Deprecated private DocumentCategory[] categories;
    /**
     * This chapter's selection within its whole document, the source of getChapterReaderStartPage.
     */
    private DocumentSelection chapter_document;
    /**
     * The chapters of a whole document, counted by getChapterDocumentCount and checked by
     * hasChapterDocuments.
     */
    private DocumentSelection[] chapter_documents;
    private int collections_count;
    private CollectionLegacy series_collection;
    private ContributionLegacy[] contributions;
    private int created_at;
    private ReviewLegacy current_user_review;
    private String description;
    private String document_type;
    private Document[] editions;
    private EditorialBlurb2 editorial_blurb;
    private long filesize = FILESIZE_NOT_SET;
    /**
     * Size of the file on the device, kept apart from filesize, the size to download; set only
     * through setDiskFileSize or a parcel read.
     */
    private long diskFileSize;
    private String full_description;
    private int id;
    private boolean inLibrary;
    /**
     * Whether inLibrary has been settled; it is not parcelled, so a copy read from a parcel starts
     * with false.
     */
    private boolean libraryStatusResolved;
    private int page_count;
    private int position_in_series;
    private String series_membership;
    private UserLegacy publisher;
    private RatingInfo rating;
    private int reads_count;
    /**
     * Release date as seconds at midnight UTC, boxed so that null means no date; the parcel stores
     * null as -1.
     */
    private Long released_at;
    private ContentAccessInfo restrictions;
    /**
     * Boxed so null can mean no count was sent; parcelled with the same -1 marker as released_at.
     */
    private Long reviews_count;
    private Tag[] tags;
    private String title;
    private ReviewLegacy[] top_user_reviews;
    private int updated_at;
    private String library_status;
    private int word_count;
    private String short_description;
    private RatingInfo global_rating;
    private float global_reading_speed_wpm;
    @Alias(alternate = "audiobook_runtime_ms", value = "audio_runtime_ms")
    private int audio_runtime_ms;
    /**
     * Starts as an empty string, so the podcast-episode branch of getFirstAuthorOrPublisherName
     * yields non-null text unless null is set explicitly.
     */
    private String secondary_subtitle = "";
    private String subtitle;
    private boolean unlocked;
    private Interest4[] interests;
    /**
     * Explicit interest names; when present they take precedence over the titles in interests.
     */
    private String[] interest_names;
    private PlaybackProgress progress;
    private String reader_type;
    private String enclosing_membership;
    /**
     * The complete document when this one is a chapter; getDownloadId uses its id.
     */
    private Document whole_document;
    private Document next_document_in_series;
    private int replaced_document_id;
    @Alias("is_throttled")
    private boolean isThrottled;
    private boolean hasBeenRedeemed;
    /**
     * Defaults to true and is carried through the parcel.
     */
    private boolean promptToSave = true;
    private String language;
    private String[] restricted_credit_types;
    private String catalog_tier;
    private String[] supported_brands;
    /**
     * Tri-state: null when the server did not say; it is not parcelled, so it is null after a
     * parcel read.
     */
    private Boolean is_private;

    @Deprecated
    private String filetype;
    @Deprecated private boolean hasBecomeAvailable;
    /**
     * Also tri-state; writeToParcel encodes null, false and true with a marker byte followed, when
     * not null, by a value byte.
     */
    @Deprecated private Boolean rtl;

    public String getAnalyticsId() {
        return analytics_id;
    }

    public AudiobookData getAudiobook() {
        return audiobook;
    }

    /**
     * Takes the first positive runtime from the top-level field, then the audiobook data, then the
     * audio stream. Example: field 0, audiobook runtime 0 and stream 3,600,000 returns 3,600,000.
     * When none is positive it returns the field itself, which is then zero or negative.
     */
    public int getAudioRuntimeMs() {
        if (audio_runtime_ms > 0) {
            return audio_runtime_ms;
        }
        if (audiobook != null && audiobook.getRuntime() > 0) {
            return audiobook.getRuntime();
        }
        if (audioStream != null && audioStream.getRuntimeInMs() > 0) {
            return audioStream.getRuntimeInMs();
        }
        return audio_runtime_ms;
    }

    public AudioStream getAudioStream() {
        return audioStream;
    }

    public UserLegacy[] getAuthors() {
        return authors;
    }

    public long getBadges() {
        return badges;
    }

    public int getBlockCount() {
        return block_count;
    }

    public Document getCanonicalDocument() {
        return canonical_document;
    }

    public String getCatalogTier() {
        return catalog_tier;
    }

    @Deprecated
    public DocumentCategory[] getCategories() {
        return categories;
    }

    public DocumentSelection getChapterDocument() {
        return chapter_document;
    }

    /**
     * Counts chapters by membership. No membership gives 0, and PART counts this document as its
     * own single chapter. Any other membership counts the chapter_documents array, or gives 0 when
     * it is null. A WHOLE document with three selections returns 3.
     */
    public int getChapterDocumentCount() {
        if (enclosing_membership == null) {
            return 0;
        }

        if (ENCLOSING_MEMBERSHIP_PART.equals(enclosing_membership)) {
            return 1;
        }

        if (chapter_documents == null) {
            return 0;
        }

        return chapter_documents.length;
    }

    public DocumentSelection[] getChapterDocuments() {
        return chapter_documents;
    }

    /**
     * -1 means there is no start page; it is returned unless this is a chapter with a chapter
     * selection attached.
     */
    public int getChapterReaderStartPage() {
        if (isPartialMembership() && chapter_document != null) {
            return chapter_document.getReaderPageStart();
        }

        return -1;
    }

    public int getCollectionsCount() {
        return collections_count;
    }

    public ContributionLegacy[] getContributions() {
        return contributions;
    }

    /**
     * A null array gives a fresh, mutable, empty list. Otherwise Arrays.asList gives a fixed-size
     * list backed by the array, so set calls on it write through to the contributions field, while
     * add and remove throw.
     */
    public List<ContributionLegacy> getContributionsList() {
        return contributions == null ? new ArrayList<>() : Arrays.asList(contributions);
    }

    /**
     * Builds a new list on each call in array order and skips null entries; the list is empty when
     * there are no contributions or none matches.
     */
    public List<ContributionLegacy> getContributorsForType(String type) {
        List<ContributionLegacy> contributors = new ArrayList<>();

        if (contributions != null) {
            for (ContributionLegacy contribution : contributions) {
                if (contribution != null && contribution.isType(type)) {
                    contributors.add(contribution);
                }
            }
        }

        return contributors;
    }

    public int getCreatedAt() {
        return created_at;
    }

    /**
     * The user's own review rating wins over the rating block; 0 is returned when neither is
     * present.
     */
    public int getCurrentUserRating() {
        if (current_user_review != null) {
            return current_user_review.getRating();
        }

        if (rating != null) {
            return rating.getCurrentUserRating();
        }

        return 0;
    }

    public ReviewLegacy getCurrentUserReview() {
        return current_user_review;
    }

    /**
     * Never returns null, unlike getFullDescription and getShortDescription.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public long getDiskFileSize() {
        return this.diskFileSize;
    }

    public String getDocumentType() {
        return document_type;
    }

    public long getDownloadFileSize() {
        return filesize;
    }

    // The id used for download purposes that is associated with the complete book.
    public int getDownloadId() {
        // A chapter is downloaded as part of its whole document, so a partial member returns the
        // whole document's id. If no whole document is attached, it logs a warning and returns its
        // own id. Every other document returns its own id.
        if (isPartialMembership()) {
            if (getWholeDocument() == null) {
                Logger.logWarning("Tried to get download id of partial document without whole document: " + getServerId());
                // Try our best to return something
                return getServerId();
            }

            return getWholeDocument().getServerId();
        }
        return getServerId();
    }

    /**
     * Returns the first edition whose type equals the argument, or null when editions is null or
     * nothing matches.
     */
    public Document getEditionWithDocumentType(String documentType) {
        if (editions != null) {
            for (Document edition : editions) {
                if (edition.getDocumentType().equals(documentType)) {
                    return edition;
                }
            }
        }

        return null;
    }

    public Document[] getEditions() {
        return editions;
    }

    public EditorialBlurb2 getEditorialBlurb() {
        return editorial_blurb;
    }

    public String getEnclosingMembership() {
        return enclosing_membership;
    }

    @Deprecated
    public String getFiletype() {
        return filetype;
    }

    /**
     * Falls back to the publisher only when the authors array is null or empty; the result may be
     * null.
     */
    public UserLegacy getFirstAuthorOrPublisher() {
        if (authors != null && authors.length > 0) {
            return authors[0];
        }

        return publisher;
    }

    public String getFirstAuthorOrPublisherName() {
        // Podcast episodes show secondary_subtitle in place of an author; other documents use the
        // first author, then the publisher, then an empty string.
        if (isPodcastEpisode()) {
            return secondary_subtitle;
        }
        UserLegacy firstAuthorOrPublisher = getFirstAuthorOrPublisher();
        return firstAuthorOrPublisher == null ? "" : firstAuthorOrPublisher.getNameOrUsername();
    }

    public String getFirstInterestName() {
        // Prefers the first explicit interest name, then the title of the first interest. An empty
        // first entry at either level is passed over, and null is returned when both fail.
        if (getInterestNames() != null && getInterestNames().length > 0
                && !TextUtils.isEmpty(getInterestNames()[0])) {
            return getInterestNames()[0];
        }
        if (getInterests() != null && getInterests().length > 0
                && !TextUtils.isEmpty(getInterests()[0].getTitle())) {
            return getInterests()[0].getTitle();
        }
        return null;
    }

    public int getFollowId() {
        // The id to follow depends on type: articles and issues follow their publisher, and
        // podcast episodes follow their canonical series document. For any other type, or when
        // that linked object is null, the document's own id is used.
        if (isArticleOrIssue()) {
            if (publisher != null) {
                return publisher.getServerId();
            }
        } else if (isPodcastEpisode()) {
            if (canonical_document != null) {
                return canonical_document.getServerId();
            }
        }
        return getServerId();
    }

    public String getFullDescription() {
        return full_description;
    }

    public int getFullDocPageCount() {
        return page_count;
    }

    public RatingInfo getGlobalRating() {
        return global_rating;
    }

    public float getGlobalReadingSpeedWPM() {
        return global_reading_speed_wpm;
    }

    public List<Interest4> getIconInterests() {
        // Keeps only interests whose icon type is in the known set; getNonIconInterests keeps the
        // rest, so the two lists together hold each interest exactly once.
        if (getInterests() == null) {
            return new ArrayList<>();
        }

        List<Interest4> iconInterests = new ArrayList<>();
        for (Interest4 interest : getInterests()) {
            if (DocumentCategory.KNOWN_ICON_TYPES.contains(interest.getIconType())) {
                iconInterests.add(interest);
            }
        }
        return iconInterests;
    }

    @Override
    public String getImageServerTypeName() {
        return "word_document";
    }

    public String[] getInterestNames() {
        // Explicit names come back as the stored array itself. Otherwise a new array of interest
        // titles, in the same order, is built on each call. The result is null when both are null.
        if (interest_names != null) {
            return interest_names;
        }

        if (interests != null) {
            String[] interestNames = new String[interests.length];
            for (int i = 0; i < interests.length; ++i) {
                interestNames[i] = interests[i].getTitle();
            }

            return interestNames;
        }

        return null;
    }

    public Interest4[] getInterests() {
        return interests;
    }

    public boolean getIsThrottled() {
        return isThrottled;
    }

    public String getLanguage() {
        return language;
    }

    public String getLibraryStatus() {
        return library_status;
    }

    public Document getNextDocumentInSeries() {
        return next_document_in_series;
    }

    public List<Interest4> getNonIconInterests() {
        if (getInterests() == null)
            return new ArrayList<>();

        List<Interest4> nonIconInterests = new ArrayList<>();
        for (Interest4 interest : getInterests()) {
            if (!DocumentCategory.KNOWN_ICON_TYPES.contains(interest.getIconType())) {
                nonIconInterests.add(interest);
            }
        }
        return nonIconInterests;
    }

    public int getPositionInSeries() {
        return position_in_series;
    }

    public PlaybackProgress getProgress() {
        return progress;
    }

    public boolean getPromptToSave() {
        return promptToSave;
    }

    public UserLegacy getPublisher() {
        return publisher;
    }

    // Global or current user
    public RatingInfo getRating() {
        // Returns the per-user rating block when present, otherwise the global one, which may also
        // be null.
        return (rating == null) ? global_rating : rating;
    }

    public String getReaderType() {
        return reader_type;
    }

    public int getReadingProgressInPercent() {
        // Floors the percentage, so 42.9 gives 42; returns 0 when there is no progress.
        return progress != null ? (int) Math.floor(progress.getPercentage()) : 0;
    }

    public int getReadsCount() {
        return reads_count;
    }

    // Dates are at midnight UTC; it's up to the caller to wrap this. Can return null.
    public Long getReleasedAtDateMidnightUtcMillis() {
        // Converts seconds to milliseconds, so 86,400 becomes 86,400,000; null stays null.
        if (getReleasedAtDateMidnightUtcSeconds() != null) {
            return getReleasedAtDateMidnightUtcSeconds() * 1000;
        }

        return null;
    }

    // Dates are at midnight UTC; it's up to the caller to wrap this. Can return null.
    public Long getReleasedAtDateMidnightUtcSeconds() {
        return released_at;
    }

    public int getReplacedDocumentId() {
        return replaced_document_id;
    }

    public String[] getRestrictedCreditTypes() {
        return restricted_credit_types;
    }

    public ContentAccessInfo getRestrictions() {
        return restrictions;
    }

    public Long getReviewsCount() {
        return reviews_count;
    }

    @Deprecated
    public Boolean getRightToLeft() {
        return rtl;
    }

    public String getSecondarySubtitle() {
        return this.secondary_subtitle;
    }

    public CollectionLegacy getSeriesCollection() {
        return series_collection;
    }

    public String getSeriesMembership() {
        return series_membership;
    }

    @Override
    public int getServerId() {
        return id;
    }

    public String getShortDescription() {
        return short_description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String[] getSupportedBrands() { return this.supported_brands; }

    public Tag[] getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public ReviewLegacy[] getTopUserReviews() {
        return top_user_reviews;
    }

    public int getUpdatedAt() {
        return updated_at;
    }

    public Document getWholeDocument() {
        return whole_document;
    }

    public int getWordCount() {
        return word_count;
    }

    public boolean hasBadge(long badge) {
        // Masks the given bits: with badges = 12, hasBadge(8) is true and hasBadge(1) is false.
        // Passing several OR-ed bits is true if any one of them is set.
        return (badges & badge) != 0;
    }

    @Deprecated
    public boolean hasBecomeAvailable() {
        return hasBecomeAvailable;
    }

    public boolean hasBeenRedeemed() {
        return hasBeenRedeemed;
    }

    @Deprecated
    public boolean hasCategories() {
        return categories != null && categories.length > 0;
    }

    public boolean hasChapterDocuments() {
        // Requires WHOLE membership as well as a non-empty array, whereas getChapterDocumentCount
        // counts the array for any membership other than PART.
        return ENCLOSING_MEMBERSHIP_WHOLE.equals(enclosing_membership)
            && chapter_documents != null
            && chapter_documents.length > 0;
    }

    public boolean hasEditionWithDocumentType(String documentType) {
        return getEditionWithDocumentType(documentType) != null;
    }

    public boolean hasInterests() {
        return interests != null && interests.length > 0;
    }

    public boolean hasProgress() {
        // A progress record at exactly 0 percent counts as no progress.
        return progress != null && progress.getPercentage() > 0;
    }

    public boolean hasRegularImage() {
        return hasBadge(BADGE_HAS_IMAGE);
    }

    public boolean hasRestrictions() {
        return getRestrictions() != null;
    }

    public boolean hasSquareImage() {
        return hasBadge(BADGE_HAS_SQUARE_IMAGE);
    }

    public boolean isArticle() {
        return isDocumentType(DOCUMENT_TYPE_ARTICLE);
    }

    public boolean isArticleOrIssue() {
        return isArticle() || isIssue();
    }

    public boolean isAudioBook() {
        return isDocumentType(DOCUMENT_TYPE_AUDIOBOOK);
    }

    public boolean canHaveProgress() {
        // Progress applies only to items that are not sheet music, articles, issues or canonical
        // series documents and that have no enclosing membership at all, whether whole or chapter.
        return !isSheetMusic() && !isArticleOrIssue() && !isCanonical() && enclosing_membership == null;
    }

    public boolean canShowReleaseDate() {
        return !isSheetMusic() && !isPodcastSeries();
    }

    public boolean canShowPublisher() {
        // Hidden for sheet music, user-generated documents and both podcast types.
        return !isSheetMusic() && !isUgc() && !isPodcastEpisode() && !isPodcastSeries();
    }

    public boolean isAvailable(boolean noAccessRestrictions) {
        // False only when the access level resolves to 0; accessLevelGuess shows how a level is
        // chosen when the server sent none.
        return accessLevelGuess(noAccessRestrictions) != 0;
    }

    public boolean isBook() {
        return isDocumentType(DOCUMENT_TYPE_BOOK);
    }

    public boolean isBookAudiobookCanonical() {
        // Canonical membership on anything except a podcast series document.
        return isCanonical() && !isPodcastSeries();
    }

    /** The summary block as Gson reads it (a map of its JSON fields), or null. */
    public Object getSummary() {
        return summary;
    }

    /** A summary's canonical document: the one carrying the summary block. */
    public boolean isCanonicalSummary() {
        return summary != null;
    }

    public boolean isCanonical() {
        return MEMBERSHIP_TYPE_CANONICAL.equals(getSeriesMembership());
    }

    public boolean isCrosslink() {
        // True only when supported_brands is non-empty and lacks the one brand string checked
        // here; null or empty brands give false.
        return supported_brands != null && supported_brands.length != 0 && !Arrays.asList(supported_brands).contains("everand");
    }

    public boolean isDocumentType(String documentType) {
        // The argument must be non-null; a null document_type simply yields false.
        return documentType.equals(getDocumentType());
    }

    public boolean isDocumentTypeProbablyMpub() {
        // Judged by document type alone: true for the book, book excerpt and unavailable book
        // types.
        return DOCUMENT_TYPE_BOOK.equals(document_type)
            || DOCUMENT_TYPE_BOOK_EXCERPT.equals(document_type)
            || DOCUMENT_TYPE_BOOK_UNAVAILABLE.equals(document_type);
    }

    public boolean isFullAccess() {
        return AccessHelper.isFullAccess(getRestrictions());
    }

    public boolean isInLibrary() {
        return inLibrary;
    }

    public boolean isIssue() {
        return isDocumentType(DOCUMENT_TYPE_PUBLICATION_ISSUE);
    }

    public boolean isLibraryStatusResolved() {
        return libraryStatusResolved;
    }

    public boolean isMemberOfBookAudiobookSeries() {
        return isMemberOfSeries() && !isPodcastEpisode();
    }

    public boolean isMemberOfSeries() {
        return MEMBERSHIP_TYPE_MEMBER.equals(getSeriesMembership());
    }

    public boolean isNonUgc() {
        return document_type != null && !DOCUMENT_TYPE_DOCUMENT.equals(document_type);
    }

    public boolean isPartialMembership() {
        return ENCLOSING_MEMBERSHIP_PART.equals(enclosing_membership);
    }

    public boolean isPodcastEpisode() {
        return isDocumentType(DOCUMENT_TYPE_PODCAST_EPISODE);
    }

    public boolean isPodcastSeries() {
        return isDocumentType(DOCUMENT_TYPE_PODCAST);
    }

    public Boolean isPrivate() {
        return is_private;
    }

    public boolean isReaderTypeAudio() {
        return DOCUMENT_READER_TYPE_AUDIO.equals(getReaderType());
    }

    public boolean isReaderTypeEpub() {
        return DOCUMENT_READER_TYPE_EPUB.equals(getReaderType());
    }

    public boolean isReaderTypePDF() {
        return DOCUMENT_READER_TYPE_PDF.equals(getReaderType());
    }

    public boolean isSheetMusic() {
        return isSong() || isSongbook();
    }

    public boolean isSong() {
        return isDocumentType(DOCUMENT_TYPE_SONG);
    }

    public boolean isSongbook() {
        return isDocumentType(DOCUMENT_TYPE_SONGBOOK);
    }

    public boolean isUgc() {
        return DOCUMENT_TYPE_DOCUMENT.equals(document_type); // Content type "document" means User-Generated
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setAnalyticsId(final String analytics_id) {
        this.analytics_id = analytics_id;
    }

    public void setAudiobook(final AudiobookData audiobook) {
        this.audiobook = audiobook;
    }

    public void setAudioStream(final AudioStream audioStream) {
        this.audioStream = audioStream;
    }

    public void setAuthors(final UserLegacy[] authors) {
        this.authors = authors;
    }

    public void setBadges(final long badges) {
        this.badges = badges;
    }

    public void setBlockCount(final int block_count) {
        this.block_count = block_count;
    }

    public void setCanonicalDocument(final Document canonical_document) {
        this.canonical_document = canonical_document;
    }

    public void setCatalogTier(final String catalog_tier) {
        this.catalog_tier = catalog_tier;
    }

    public void setChapterDocument(final DocumentSelection chapter_document) {
        this.chapter_document = chapter_document;
    }

    public void setCollectionsCount(final int collections_count) {
        this.collections_count = collections_count;
    }

    public void setContributions(final ContributionLegacy[] contributions) {
        this.contributions = contributions;
    }

    public void setEditions(final Document[] editions) {
        this.editions = editions;
    }

    public void setCurrentUserReview(final ReviewLegacy current_user_review) {
        this.current_user_review = current_user_review;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDiskFileSize(final long diskFileSize) {
        this.diskFileSize = diskFileSize;
    }

    public void setDocumentType(final String document_type) {
        this.document_type = document_type;
    }

    public void setDownloadFileSize(final long filesize) {
        this.filesize = filesize;
    }

    public void setEditorialBlurb(final EditorialBlurb2 editorial_blurb) {
        this.editorial_blurb = editorial_blurb;
    }

    public void setEnclosingMembership(final String enclosing_membership) {
        this.enclosing_membership = enclosing_membership;
    }

    public void setFiletype(final String filetype) {
        this.filetype = filetype;
    }

    public void setFullDescription(final String full_description) {
        this.full_description = full_description;
    }

    public void setGlobalRating(final RatingInfo global_rating) {
        this.global_rating = global_rating;
    }

    public void setGlobalReadingSpeedWPM(final float global_reading_speed_wpm) {
        this.global_reading_speed_wpm = global_reading_speed_wpm;
    }

    /**
     * Only ever sets true; nothing here clears the flag, and it is not parcelled.
     */
    @Deprecated
    public void setHasBecomeAvailable() {
        this.hasBecomeAvailable = true;
    }

    public void setHasBeenRedeemed(boolean hasBeenRedeemed) {
        this.hasBeenRedeemed = hasBeenRedeemed;
    }

    /**
     * setId and setServerId both write the id that equals and hashCode use, so changing it on an
     * object already held in a hash set or map leaves it in the wrong bucket.
     */
    public void setId(final int id) {
        this.id = id;
    }

    public void setInLibrary(final boolean inLibrary) {
        this.inLibrary = inLibrary;
    }

    public void setInterests(Interest4[] interests) {
        this.interests = interests;
    }

    public void setIsThrottled(final boolean isThrottled) {
        this.isThrottled = isThrottled;
    }

    public void setIsUnlocked(final boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setLibraryStatus(final String library_status) {
        this.library_status = library_status;
    }

    public void setLibraryStatusResolved(final boolean libraryStatusResolved) {
        this.libraryStatusResolved = libraryStatusResolved;
    }

    public void setNextDocumentInSeries(final Document next_document_in_series) {
        this.next_document_in_series = next_document_in_series;
    }

    public void setPageCount(final int page_count) {
        this.page_count = page_count;
    }

    public void setPositionInSeries(final int position_in_series) {
        this.position_in_series = position_in_series;
    }

    public void setProgress(final PlaybackProgress progress) {
        this.progress = progress;
    }

    public void setPromptToSave(final boolean promptToSave) {
        this.promptToSave = promptToSave;
    }

    public void setPublisher(final UserLegacy publisher) {
        this.publisher = publisher;
    }

    public void setRating(final RatingInfo rating) {
        this.rating = rating;
    }

    public void setReaderType(final String reader_type) {
        this.reader_type = reader_type;
    }

    public void setReadsCount(final int reads_count) {
        this.reads_count = reads_count;
    }

    /**
     * Takes a primitive, so it cannot clear the date; setReleasedAtDateMidnightUtcSeconds(null)
     * does that.
     */
    public void setReleasedAt(final long releasedAt) {
        this.released_at = releasedAt;
    }

    public void setReleasedAtDateMidnightUtcSeconds(final Long released_at) {
        this.released_at = released_at;
    }

    public void setRestrictedCreditTypes(final String[] restricted_credit_types) {
        this.restricted_credit_types = restricted_credit_types;
    }

    public void setRestrictions(final ContentAccessInfo restrictions) {
        this.restrictions = restrictions;
    }

    /**
     * After this call rtl is no longer null.
     */
    @Deprecated
    public void setRightToLeft(final boolean rightToLeft) {
        this.rtl = rightToLeft;
    }

    public void setSecondarySubtitle(final String secondary_subtitle) {
        this.secondary_subtitle = secondary_subtitle;
    }

    public void setSeriesCollection(final CollectionLegacy series_collection) {
        this.series_collection = series_collection;
    }

    public void setSeriesMembership(final String series_membership) {
        this.series_membership = series_membership;
    }

    public void setServerId(final int id) {
        this.id = id;
    }

    public void setShortDescription(final String short_description) {
        this.short_description = short_description;
    }

    public void setSupportedBrands(final String[] supported_brands) {
        this.supported_brands = supported_brands;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setWholeDocument(final Document whole_document) {
        this.whole_document = whole_document;
    }

    public void setWordCount(final int word_count) {
        this.word_count = word_count;
    }

    /**
     * Picks an access level, and the server's level from restrictions wins. If restrictions exist
     * but carry no level, a fatal message is logged and the method goes on as if there were none.
     * Without a server level, user-generated documents get 2, callers passing noAccessRestrictions
     * = true get 2, and everything else gets 1. So 0 can come only from the server.
     */
    private int accessLevelGuess(boolean noAccessRestrictions) {
        if (hasRestrictions()) {
            AccessStatus accessStatus = getRestrictions().getAccessLevel();
            if (accessStatus == null) {
                Logger.logFatalMessage("No access level on non-null restriction for doc " + getServerId());
            } else {
                return accessStatus.getLevel();
            }
        }

        if (isUgc()) {
            return 2;
        }

        if (noAccessRestrictions) {
            return 2;
        }

        return 1;
    }

    @Override
    public int hashCode() {
        // Hashes by server id alone, matching equals; documents that share an id collide and
        // compare equal even if their other fields differ.
        return getServerId();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Document with the same id.
        if (obj == null || getClass() != obj.getClass()) return false;

        final Document that = (Document) obj;

        return getServerId() == that.getServerId();
    }

    @Override
    public String toString() {
        // Lists a subset of the fields; arrays go through Arrays.toString and nested objects
        // through their own toString.
        final StringBuilder sb = new StringBuilder("Document{");
        sb.append("analytics_id='").append(analytics_id).append('\'');
        sb.append(", audiobook=").append(audiobook);
        sb.append(", authors=").append(Arrays.toString(authors));
        sb.append(", block_count=").append(block_count);
        sb.append(", collections_count=").append(collections_count);
        sb.append(", contributions=").append(Arrays.toString(contributions));
        sb.append(", created_at=").append(created_at);
        sb.append(", current_user_review=").append(current_user_review);
        sb.append(", description='").append(description).append('\'');
        sb.append(", document_type='").append(document_type).append('\'');
        sb.append(", editions=").append(Arrays.toString(editions));
        sb.append(", editorial_blurb=").append(editorial_blurb);
        sb.append(", filesize=").append(filesize);
        sb.append(", full_description='").append(full_description).append('\'');
        sb.append(", id=").append(id);
        sb.append(", is_private=").append(is_private);
        sb.append(", inLibrary=").append(inLibrary);
        sb.append(", page_count=").append(page_count);
        sb.append(", publisher=").append(publisher);
        sb.append(", rating=").append(rating);
        sb.append(", reads_count=").append(reads_count);
        sb.append(", released_at=").append(released_at);
        sb.append(", restrictions=").append(restrictions);
        sb.append(", reviews_count=").append(reviews_count);
        sb.append(", tags=").append(Arrays.toString(tags));
        sb.append(", title='").append(title).append('\'');
        sb.append(", top_user_reviews=").append(Arrays.toString(top_user_reviews));
        sb.append(", updated_at=").append(updated_at);
        sb.append(", filetype='").append(filetype).append('\'');
        sb.append(", reader_type='").append(reader_type).append('\'');
        sb.append(", language=").append(language);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Each write below has a matching read at the same position in the Parcel constructor;
        // adding, removing or reordering one without the other shifts every later field. Fields
        // such as description, subtitle, tags, editions and created_at are not written, so a copy
        // read back has them at their defaults.
        dest.writeString(analytics_id);
        dest.writeParcelable(audiobook, flags);
        dest.writeParcelable(audioStream, flags);
        dest.writeTypedArray(authors, flags);
        dest.writeLong(badges);
        dest.writeInt(block_count);
        // Nested documents go through writeParcelable, which writes their own parcel data
        // recursively through this same method.
        dest.writeParcelable(canonical_document, flags);
        dest.writeTypedArray(categories, flags);
        dest.writeParcelable(chapter_document, flags);
        dest.writeTypedArray(chapter_documents, flags);
        dest.writeTypedArray(contributions, flags);
        dest.writeString(document_type);
        dest.writeString(enclosing_membership);
        // filesize is written here and again after word_count; the constructor reads both slots,
        // and the second overwrites the first.
        dest.writeLong(filesize);
        dest.writeString(full_description);
        dest.writeParcelable(global_rating, flags);
        dest.writeFloat(global_reading_speed_wpm);
        dest.writeInt(audio_runtime_ms);
        dest.writeInt(id);
        dest.writeStringArray(interest_names);
        dest.writeTypedArray(interests, flags);
        dest.writeByte((byte) (inLibrary ? 1 : 0));
        dest.writeString(library_status);
        dest.writeInt(page_count);
        dest.writeInt(position_in_series);
        dest.writeParcelable(publisher, flags);
        dest.writeParcelable(rating, flags);
        dest.writeInt(reads_count);
        dest.writeParcelable(getRestrictions(), flags);
        // rtl takes one or two bytes: 1 for null, or 0 followed by the value byte. So false
        // becomes 0,0 and true becomes 0,1.
        if (rtl == null) {
            dest.writeByte((byte)1);
        }
        else {
            dest.writeByte((byte) 0);
            dest.writeByte((byte) (rtl ? 1 : 0));
        }
        dest.writeString(secondary_subtitle);
        dest.writeString(series_membership);
        dest.writeString(short_description);
        dest.writeString(title);
        dest.writeParcelable(whole_document, flags);
        dest.writeInt(word_count);
        dest.writeLong(filesize);
        // Null becomes -1, so a stored value of -1 also reads back as null.
        writeNullableLongToParcel(released_at, dest);
        dest.writeLong(diskFileSize);
        dest.writeParcelable(progress, flags);
        dest.writeString(reader_type);
        dest.writeByte((byte) (isThrottled ? 1 : 0));
        dest.writeByte((byte) (hasBeenRedeemed ? 1 : 0));
        dest.writeByte((byte) (promptToSave ? 1 : 0));
        dest.writeString(language);
        dest.writeStringArray(restricted_credit_types);
        dest.writeStringArray(supported_brands);
        writeNullableLongToParcel(reviews_count, dest);
        dest.writeString(catalog_tier);
        // Parcel.writeBoolean, added in API 29, stores the value as an int, and the older branch
        // writes the same 1 or 0 int, so the constructor's readInt works for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(unlocked);
        } else {
            dest.writeInt(unlocked ? 1 : 0);
        }
        dest.writeParcelable(editorial_blurb, flags);
    }

    /**
     * Fields start at their declared defaults, such as filesize -1, secondary_subtitle empty and
     * promptToSave true.
     */
    public Document() {
        super(0);
    }

    /**
     * Reads the slots in exactly the order writeToParcel wrote them; these two methods alone
     * define the layout.
     */
    private Document(final Parcel in) {
        super(0);
        this.analytics_id = in.readString();
        // readParcelable gives null where the writer stored a null object, so these references may
        // be null after a read.
        this.audiobook = in.readParcelable(AudiobookData.class.getClassLoader());
        this.audioStream = in.readParcelable(AudioStream.class.getClassLoader());
        this.authors = in.createTypedArray(UserLegacy.CREATOR);
        this.badges = in.readLong();
        this.block_count = in.readInt();
        this.canonical_document = in.readParcelable(Document.class.getClassLoader());
        this.categories = in.createTypedArray(DocumentCategory.CREATOR);
        this.chapter_document = in.readParcelable(DocumentSelection.class.getClassLoader());
        this.chapter_documents = in.createTypedArray(DocumentSelection.CREATOR);
        this.contributions = in.createTypedArray(ContributionLegacy.CREATOR);
        this.document_type = in.readString();
        this.enclosing_membership = in.readString();
        this.filesize = in.readLong();
        this.full_description = in.readString();
        this.global_rating = in.readParcelable(RatingInfo.class.getClassLoader());
        this.global_reading_speed_wpm = in.readFloat();
        this.audio_runtime_ms = in.readInt();
        this.id = in.readInt();
        this.interest_names = in.createStringArray();
        this.interests = in.createTypedArray(Interest4.CREATOR);
        inLibrary = (in.readByte() != 0);
        this.library_status = in.readString();
        this.page_count = in.readInt();
        this.position_in_series = in.readInt();
        this.publisher = in.readParcelable(UserLegacy.class.getClassLoader());
        this.rating = in.readParcelable(RatingInfo.class.getClassLoader());
        this.reads_count = in.readInt();
        // Goes through the setter rather than the field; the setter shown only assigns.
        this.setRestrictions(in.readParcelable(ContentAccessInfo.class.getClassLoader()));
        // Decodes rtl: marker byte 1 means null and no value byte follows; any other marker means
        // the next byte holds the value.
        boolean rtlIsNull = in.readByte() == 1;
        this.rtl = rtlIsNull ? null : in.readByte() != 0;
        this.secondary_subtitle = in.readString();
        this.series_membership = in.readString();
        this.short_description = in.readString();
        this.title = in.readString();
        this.whole_document = in.readParcelable(Document.class.getClassLoader());
        this.word_count = in.readInt();
        // Second filesize slot; it replaces the value read earlier.
        this.filesize = in.readLong();
        released_at = readNullableLongFromParcel(in);
        this.diskFileSize = in.readLong();
        this.progress = in.readParcelable(PlaybackProgress.class.getClassLoader());
        this.reader_type = in.readString();
        this.isThrottled = in.readByte() != 0;
        this.hasBeenRedeemed = in.readByte() != 0;
        this.promptToSave = in.readByte() != 0;
        this.language = in.readString();
        this.restricted_credit_types = in.createStringArray();
        this.supported_brands = in.createStringArray();
        this.reviews_count = readNullableLongFromParcel(in);
        this.catalog_tier = in.readString();
        // Reads the int written by either branch of the SDK check in writeToParcel.
        this.unlocked = in.readInt() != 0;
        this.editorial_blurb = in.readParcelable(EditorialBlurb2.class.getClassLoader());
    }

    // Entry point used by the shared parcel creator.
    public Document(Parcel in, int unused) {
        this(in);
    }

    /**
     * readParcelable uses it for nested documents, as does any caller that unparcels a Document;
     * it delegates to the public two-argument constructor.
     */
    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in, 0);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    /**
     * Stores null as -1 in one long slot, so a nullable long takes the same space as a primitive
     * one.
     */
    private void writeNullableLongToParcel(Long value, Parcel out) {
        out.writeLong(value == null ? -1 : value);
    }

    /**
     * Reads one long slot and turns the -1 marker back into null.
     */
    private static Long readNullableLongFromParcel(Parcel in) {
        long value = in.readLong();
        return value == -1 ? null : Long.valueOf(value);
    }
}
