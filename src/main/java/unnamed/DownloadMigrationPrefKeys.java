package unnamed;

/**
 * The preference keys one download migration keeps its state under, in the "solvirel_preferences"
 * file: the ids of the documents still to re-download (a comma-separated list), their total size
 * in bytes, whether the re-download prompt was shown, and whether the migration work is done.
 */
public final class DownloadMigrationPrefKeys {
    public final String downloadDocIdsKey;
    public final String downloadFileSizeBytesKey;
    /** Set once the re-download prompt has been shown. */
    public final String key;
    public final String downloadWorkCompleteKey;

    public DownloadMigrationPrefKeys(String downloadDocIdsKey, String downloadFileSizeBytesKey, String alertShownKey, String downloadWorkCompleteKey) {
        this.downloadDocIdsKey = downloadDocIdsKey;
        this.downloadFileSizeBytesKey = downloadFileSizeBytesKey;
        this.key = alertShownKey;
        this.downloadWorkCompleteKey = downloadWorkCompleteKey;
    }
}
