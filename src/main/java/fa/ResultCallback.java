package fa;

/**
 * Hands an operation's outcome to its caller (the app's sync callbacks, the reader's token error handler, a thumbnail's
 * load callback), as onResult(value).
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
