/*
 * Tracks whether a document's metadata, table of contents and chapter files are on disk, and
 * queues downloads for what is missing. loadMetadata parses book_metadata.json and toc.json from
 * the document directory, deletes either file when it cannot be read so it can be fetched again,
 * and can enqueue a metadata download. updateFullContentState builds on loadMetadata to decide
 * whether every chapter file exists, then posts a background task. autoLoadFontAndChapterFiles
 * starts the font and chapter download at most once per instance, when it is configured and
 * storage allows.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;

public final class DocFileLoader {
    public static final HashMap cache = new HashMap();
    public static final Object lock = new Object();
    public final Context context;
    public final int requestId;
    public final File tocFile;
    public final File metadataFile;
    /**
     * Becomes true only after toc.json parses to a non-empty array; this class never sets it back
     * to false.
     */
    public boolean tocLoaded;
    /**
     * True only when the TOC is loaded and every chapter file was found by updateFullContentState.
     */
    public boolean hasFullContent;
    public boolean hasFreshToken;
    public Document3 reader = null;
    public int count;
    public String[] fontPackages;
    public ReferenceLocation[] chapters;
    /**
     * When null, loadMetadata queues no download and autoLoadFontAndChapterFiles does nothing.
     */
    public AccessToken fontPackagesConfig = null;
    /**
     * Starts true and is cleared the first time autoLoadFontAndChapterFiles passes its checks, so
     * that method starts the download only once.
     */
    public boolean autoLoadPending;
    public int retries = 0;
    /** Fetches the metadata archive, the font packages and the chapter files (DocFileLoaderTask). */
    public final DownloadQueue helper;

    /**
     * Reloads metadata without queuing a download, then checks each TOC entry in order; the first
     * entry with an empty path or a missing file is logged and ends the check with false. A
     * missing, unread or empty TOC also gives false. The background task is posted in every case.
     */
    public static void updateFullContentState(DocFileLoader loader) {
        loader.loadMetadata(false);
        boolean complete = false;
        if (loader.tocFile.exists() && loader.tocLoaded) {
            ReferenceLocation[] chapters = loader.chapters;
            if (chapters != null && chapters.length != 0) {
                complete = true;

                for (ReferenceLocation chapter : chapters) {
                    String path = chapter.getFilepath();
                    if (!AnnotationMapper.isNullOrEmpty(path)) {
                        Context context = loader.context;
                        File file = ResultUtils.documentPartFile(loader.requestId, context, path);
                        if (file != null && file.exists()) {
                            continue;
                        }
                    }

                    Logger.logDebugWithTag("DocFileLoader", "missing " + chapter.getFilepath());
                    complete = false;
                    break;
                }

                if (complete) {
                    Logger.logDebugWithTag("DocFileLoader", "hasMetadataAndFullContent = true");
                }
            }
        }

        loader.hasFullContent = complete;
        BackgroundExecutor.execute(new DocFileLoaderTask(loader, 0));
    }

    public final void autoLoadFontAndChapterFiles() {
        // Once the first two checks pass, reader must already be set, because its downloadFileSize
        // is read for the storage check.
        if (this.fontPackagesConfig != null && this.autoLoadPending && OutOfStorageHelper.checkStorageForDownload(0, this.reader.downloadFileSize)) {
            this.autoLoadPending = false;
            Logger.logDebugWithTag("DocFileLoader", "autoLoadFontAndChapterFiles()");
            BackgroundExecutor.execute(new DocFileLoaderTask(this, 1));
        }
    }

    /**
     * Returns tocLoaded; a download is queued only when the TOC is still not loaded, the caller
     * passes true and fontPackagesConfig is set.
     */
    public final boolean loadMetadata(boolean hasFreshTokenResult) {
        Logger.logDebugWithTag("DocFileLoader", "loadMetadata(), hasFreshTokenResult = " + hasFreshTokenResult);
        if (this.metadataFile.exists()) {
            try {
                FileReader metadataReader = new FileReader(this.metadataFile);
                com.solvirel.dataia.document.epub.BookMetadata metadata;
                try {
                    metadata = GsonProvider.gson.fromJson(metadataReader, com.solvirel.dataia.document.epub.BookMetadata.class);
                } finally {
                    // Closing in finally releases the reader even when Gson throws during parsing.
                    ListenerRegistry2.closeQuietly(metadataReader);
                }
                if (metadata != null && metadata.getFontPackages() != null && metadata.getFontPackages().size() > 0) {
                    this.fontPackages = metadata.getFontPackages().toArray(new String[0]);
                    Logger.logDebugWithTag("DocFileLoader", "font packages required:");

                    for (String fontPackage : this.fontPackages) {
                        Logger.logDebugWithTag("DocFileLoader", fontPackage);
                    }
                } else {
                    Logger.logError("DocFileLoader", "Cannot read book_metadata.json. Metadata or fontPackages are null or empty. Delete and redownload.");
                    // Deleting the unusable file makes the metadataFile.exists() check fail on the
                    // next call, so the file counts as missing and is fetched again.
                    ResultUtils.safeDelete(this.metadataFile);
                }
            } catch (ProxyException | ExtractionException | FileNotFoundException e) {
                Logger.reportFatal(e, "DocFileLoader", "Cannot read book_metadata.json. Delete and redownload.");
                ResultUtils.safeDelete(this.metadataFile);
            }
        }

        if (this.tocFile.exists()) {
            try {
                FileReader tocReader = new FileReader(this.tocFile);
                ReferenceLocation[] loaded;
                try {
                    loaded = GsonProvider.gson.fromJson(tocReader, ReferenceLocation[].class);
                } finally {
                    ListenerRegistry2.closeQuietly(tocReader);
                }
                // chapters is replaced even by a null or empty result, so updateFullContentState
                // then sees no chapters.
                this.chapters = loaded;
                if (loaded != null && loaded.length > 0) {
                    Logger.logDebugWithTag("DocFileLoader", "TOC:");

                    for (ReferenceLocation referenceLocation : this.chapters) {
                        Logger.logDebugWithTag("DocFileLoader", referenceLocation.getFilepath());
                    }

                    this.tocLoaded = true;
                } else {
                    Logger.logError("DocFileLoader", "Cannot read toc.json. Epub chapters are null or empty. Delete and redownload.");
                    ResultUtils.safeDelete(this.tocFile);
                }
            } catch (ProxyException | FileNotFoundException | ExtractionException e) {
                Logger.logErrorReport(e, "DocFileLoader", "Cannot read toc.json. Delete and redownload.");
                ResultUtils.safeDelete(this.tocFile);
            }
        }

        if (!this.tocLoaded && hasFreshTokenResult) {
            AccessToken config = this.fontPackagesConfig;
            if (config != null) {
                // The callback keeps the flag that was passed in, so the same decision applies
                // after the download finishes.
                DownloadRequest request = new DownloadRequest(this.requestId, null, this.hasFreshToken, config, null);
                DocFileMetadataCallback callback = new DocFileMetadataCallback(this, hasFreshTokenResult);
                this.helper.enqueue(request, callback);
            }
        }

        return this.tocLoaded;
    }

    public DocFileLoader(DocFileLoadRequest request) {
        this.context = request.context;
        this.requestId = request.documentId;
        this.helper = new DownloadQueue(this.context);
        File directory = ResultUtils.fileHolderFor(this.requestId, this.context).file;
        this.tocFile = new File(directory, "toc.json");
        this.metadataFile = new File(directory, "book_metadata.json");
        // A null freshToken counts as false.
        this.hasFreshToken = Boolean.TRUE.equals((Boolean) request.freshToken);
        this.tocLoaded = false;
        this.hasFullContent = false;
        this.autoLoadPending = true;
    }
}
