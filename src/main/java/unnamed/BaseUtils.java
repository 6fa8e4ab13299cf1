package unnamed;

/**
 * Library analytics of the document list actions (LibraryDocumentManager, RemoveDownloadAction,
 * LibrarySyncHelper): a document entered or left the library or the device, logged as
 * DOC_IN_LIBRARY_STATE_TOGGLED with the same parameters Analytics.LibraryToggleAnalytics sends.
 */
public final class BaseUtils {
    private BaseUtils() {
    }

    /**
     * The document's editions the user can open now (a restricted or throttled book page cross-sells
     * them): those DocumentUtils.isThrottledOrRestricted lets through; empty when it has none.
     */
    public static com.solvirel.api.models.Document[] getAvailableEditions(com.solvirel.api.models.Document document) {
        com.solvirel.api.models.Document[] editions = document.getEditions();
        if (editions == null) {
            return new com.solvirel.api.models.Document[0];
        }
        com.solvirel.api.models.UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        java.util.ArrayList<com.solvirel.api.models.Document> available = new java.util.ArrayList<>();
        for (com.solvirel.api.models.Document edition : editions) {
            if (edition != null && !DocumentUtils.isThrottledOrRestricted(edition, accountInfo)) {
                available.add(edition);
            }
        }
        return available.toArray(new com.solvirel.api.models.Document[0]);
    }

    /** True for a list with at least one element; false for null or empty. */
    public static boolean isNotEmpty(java.util.List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The documents' server ids, in order. */
    public static int[] collectIds(java.util.List<com.solvirel.api.models.Document> documents) {
        int[] ids = new int[documents.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = documents.get(i).getServerId();
        }
        return ids;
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
