package unnamed;

/** Receives the result of a finished background task (for example, offline files deleted: TRUE). */
public interface Callback4 {
    void onResult(Object result);
}
