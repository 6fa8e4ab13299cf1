package unnamed;

import com.solvirel.api.models.AudioStream;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.ContributionLegacy;

import java.util.HashMap;
import java.util.List;

/**
 * A document as the local documents table holds it (DocumentsDbAdapter.readDocuments): the plain
 * columns in the attributes map under their API keys, the rest in public fields. DocumentUtils.toDocument
 * turns it into the API Document.
 *
 * offlineState is the "offline" column: 0 not downloaded, 1 downloaded, -1 queued, -4 downloading,
 * -2 failed, -5 stopped (DownloadStateUpdater, ViewabilityCoroutine, StateUpdateContinuation).
 */
public class Document3 {
    public static final int OFFLINE_NONE = 0;
    public static final int OFFLINE_DOWNLOADED = 1;
    public static final int OFFLINE_QUEUED = -1;
    public static final int OFFLINE_FAILED = -2;
    public static final int OFFLINE_DOWNLOADING = -4;
    public static final int OFFLINE_STOPPED = -5;

    public final HashMap<String, Object> attributes;

    public int offlineState;
    public String drmLicenseServerUrl;
    public String drmMerchantMetadata;
    public boolean downloadedWithWidevine;
    public String[] restrictedCreditTypes;
    public String[] supportedBrands;
    public ContentAccessInfo contentAccessInfo;
    public RatingInfo ratingInfo;
    public RatingInfo globalRating;
    public float globalReadingSpeedWpm;
    public String fullDescription;
    public String shortDescription;
    public String secondarySubtitle;
    public boolean hasReachedPreviewThreshold;
    public long lastOpenedTimestamp;
    public long readingTimeToday;
    public boolean hasBeenRedeemed;
    public boolean progressUnsynced;
    public long diskFileSize;
    public long downloadFileSize;
    /** The document's version (PdfDownloadWorker marks a download done when it is 0); nothing sets it yet. */
    public long version;
    public PlaybackProgress progress;
    public EditorialBlurb2 editorialBlurb;
    public long releasedAt;
    public String language;
    public boolean rtl;
    public int nextDocumentInSeriesId;
    public Document3 nextDocumentInSeries;
    public int canonicalDocumentId;
    public Document3 canonicalDocument;
    public String seriesMembership;
    public int seriesCollectionId;
    public CollectionLegacy seriesCollection;
    public int positionInSeries;
    public String enclosingMembership;
    public int wholeDocumentId;
    public Document3 wholeDocument;
    public int chapterPageStart;
    public int chapterPageEnd;
    public int wordCount;
    public boolean isPartialDoc;
    public long badges;
    public String readerType;
    public AccessToken accessToken;
    public boolean promptToSave;
    public AudioStream audioStream;
    public AudiobookData audiobook;
    public List<ContributionLegacy> contributions;
    public boolean isThrottled;
    public long lastFollowPromptTimestamp;
    public boolean unlocked;
    public String catalogTier;
    public List<Integer> interestIds;
    public int childDocumentCount;
    /** The stored documents that are parts of this one (Document3Loader.loadRelated); null until loaded. */
    public List<Document3> related;

    public Document3(HashMap<String, Object> attributes) {
        this.attributes = attributes != null ? attributes : new HashMap<>();
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public String getString(String key) {
        Object value = attributes.get(key);
        return value == null ? null : value.toString();
    }

    /** Numbers as stored; a text column (doc_id is read as text) is parsed, anything else gives 0. */
    public int getInt(String key) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** The server id, from the remoteId column. */
    public int getServerId() {
        return getInt("doc_id");
    }

    public int getDocId() {
        return getServerId();
    }

    public int getId() {
        return getServerId();
    }

    public int getDocumentId() {
        return getServerId();
    }

    /** A private document (is_private): saving it to the library is not reported to analytics. */
    public boolean isUntracked() {
        return getInt("is_private") != 0;
    }

    public int getUploaderId() {
        return getInt("uploader_id");
    }

    public String getReaderType() {
        return readerType;
    }

    public String getFormat() {
        return getString("fileType");
    }

    public boolean isDocumentType(String documentType) {
        return documentType.equals(getString("document_type"));
    }

    public boolean isAudiobook() {
        return isDocumentType("audiobook");
    }

    /**
     * Kept only in the temporary document cache: offline state -2 (the temp documents
     * ResultUtils.cleanDocumentCache keeps; the download manager's cache path stores -2).
     */
    public boolean isCached() {
        return offlineState == -2;
    }

    /** Stored for offline reading: a positive offline state, as DocumentsDbAdapter.getOfflineDocuments reads state 1. */
    public boolean isDownloaded() {
        return offlineState > 0;
    }

    /** The server reader type is "epub" (ReaderType.EPUB): such documents download through the EPUB workers. */
    public boolean isEpub() {
        return "epub".equals(readerType);
    }

    /** The server reader type is "mpub", the reader format that keeps its format id in the access token. */
    public boolean isMpub() {
        return "mpub".equals(readerType);
    }

    public boolean isPodcastEpisode() {
        return isDocumentType("podcast_episode");
    }

    public boolean isThrottled() {
        return isThrottled;
    }

    /**
     * Restricted: the document's access level is none, so it cannot be opened (as SolvirelDocument
     * reads its restriction). A document without stored access info is not restricted.
     */
    public boolean isRestricted() {
        return contentAccessInfo != null && contentAccessInfo.isAccessLevelNone();
    }

    public boolean isInLibrary() {
        return "saved".equals(getString("library_status"));
    }

    /** The stored library status is finished ("finished_reading", Document.READINGSTATE_FINISHED). */
    public boolean isFinishedReading() {
        return "finished_reading".equals(getString("library_status"));
    }

    /** The stored library status is being read ("currently_reading", Document.READINGSTATE_READING). */
    public boolean isCurrentlyReading() {
        return "currently_reading".equals(getString("library_status"));
    }

    /** Widevine is needed when both DRM values were stored (readDocuments keeps them only as a pair). */
    public boolean requiresWidevine() {
        return drmLicenseServerUrl != null && drmMerchantMetadata != null;
    }

    /** A download stores its completion time (epoch seconds) as the state: any positive state, as the "offline > 0" query reads it. */
    public boolean isDownloadedForOffline() {
        return offlineState >= OFFLINE_DOWNLOADED;
    }

    public boolean isQueuedForDownloadForOffline() {
        return offlineState == OFFLINE_QUEUED;
    }

    public boolean isDownloadingForOffline() {
        return offlineState == OFFLINE_DOWNLOADING;
    }

    public boolean hasOfflineError() {
        return offlineState == OFFLINE_FAILED;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Document3 && ((Document3) o).getServerId() == getServerId();
    }

    @Override
    public int hashCode() {
        return getServerId();
    }

    /** The brands the document is offered under. */
    public String[] getBrandIds() {
        return supportedBrands;
    }

    public ContentAccessInfo getAccessInfo() {
        return contentAccessInfo;
    }

    /** The access a document without access info falls back to: throttled or not. */
    public boolean getFallbackAccess() {
        return isThrottled;
    }

    /** "chapter" or "whole": the document's membership in an enclosing document. */
    public String getKind() {
        return enclosingMembership;
    }

    public int getChildDocCount() {
        return childDocumentCount;
    }

    /** The media type the server gave ("abook", "mpub", "pdf"); null for a stored document, whose format decides. */
    public String getMediaType() {
        return getString("media_type");
    }

    /** A hash of the document's content (its API attributes and offline state), where hashCode is the server id only. */
    public int contentHash() {
        return 31 * attributes.hashCode() + offlineState;
    }

    @Override
    public String toString() {
        return "Document3(id=" + getServerId() + ", title=" + getString("title") + ", offlineState=" + offlineState + ")";
    }

    /** The saved reading position of the document; null until one is known. */
    public ReadingPosition offset;

    /** Whether the PDF holds only page images (scans), with no text to select or annotate. */
    public boolean isImageOnly() {
        return getInt("image_only") != 0;
    }

    /** Whether the user can read only a preview of the document. */
    public boolean isPreview() {
        return contentAccessInfo != null && contentAccessInfo.isPreview();
    }

    public String getFormatId() {
        return getString("format_id");
    }

    /** Whether this is another format of a title (as an alternate format is opened). */
    public boolean isAlternateFormat() {
        return getInt("alternate_format") != 0;
    }
}
