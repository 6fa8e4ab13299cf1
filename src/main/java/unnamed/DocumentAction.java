package unnamed;

/**
 * What the reader does once a document fails to open: the document error states (PlayerBase type
 * 7: DeviceLimitReached, GeoRestricted, GenericError, NoOfflineDrm, DocumentUnavailable,
 * DocumentNoAccessError) hold one, CLOSE_READER unless they say otherwise; UPDATE_APP when the
 * document needs a newer app (the EPUB reader's load outcome, EpubReaderCaseImpl).
 */
public enum DocumentAction {
    CLOSE_READER,
    UPDATE_APP
}
