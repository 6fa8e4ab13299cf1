package unnamed;

/**
 * Library analytics of the document list actions (LibraryDocumentManager, RemoveDownloadAction,
 * LibrarySyncHelper): a document entered or left the library or the device, logged as
 * DOC_IN_LIBRARY_STATE_TOGGLED with the same parameters Analytics.LibraryToggleAnalytics sends.
 */
public final class BaseUtils {
    private BaseUtils() {
    }

    /** [action] is "added" or "removed"; [source] names where it happened. */
    public static void trackDocInLibraryState(String action, int docId, String docType, FeedModuleType source) {
        AnalyticsEventHub.logEventWithParams("DOC_IN_LIBRARY_STATE_TOGGLED", AppHelpers3.createParamsMap(
                "action", action,
                "source", source.name(),
                "doc_id", docId,
                "doc_type", docType
        ));
    }
}
