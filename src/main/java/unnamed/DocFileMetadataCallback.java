/*
 * Reacts to a document metadata load. On success it loads the metadata, starts font and chapter
 * downloads and resets the retry count. An error with code 10008 schedules a background reload, at
 * most five times in a row. Any other error is ignored.
 */
package unnamed;

public final class DocFileMetadataCallback implements LoadCallback {
    public final DocFileLoader this$0;
    public final boolean $suppressEvent2$inlined;

    public DocFileMetadataCallback(DocFileLoader docLoader, boolean boolean_) {
        this.this$0 = docLoader;
        this.$suppressEvent2$inlined = boolean_;
    }

    @Override
    public final void onError(ServiceException2 exception) {
        if (10008 == exception.code) {
            DocFileLoader docFileLoader = this.this$0;
            // Retries are allowed while the count is 0 to 4; the fifth scheduled retry raises it
            // to 5, and later errors stop there.
            if (docFileLoader.retries < 5) {
                BackgroundExecutor.execute(new DocFileLoaderTask(docFileLoader, 0));
                docFileLoader.retries++;
            }
        }
    }

    @Override
    public final void onSuccess() {
        DocFileLoader docFileLoader = this.this$0;
        Logger.logDebugWithTag("DocFileLoader", "downloaded metadata for docId = " + docFileLoader.requestId);
        docFileLoader.loadMetadata(this.$suppressEvent2$inlined);
        docFileLoader.autoLoadFontAndChapterFiles();
        // Resetting after success gives the next run of failures a fresh five retries.
        docFileLoader.retries = 0;
    }
}
