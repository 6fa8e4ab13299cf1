package unnamed;

/**
 * Hears a content state view's retry request (the retry button of its error or offline state).
 */
public interface ContentStateListener {
    void retry();
}
