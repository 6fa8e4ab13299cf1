package unnamed;

/** Per-session preferences; logout clears them. */
public interface SessionPrefs {
    void clear();
}
