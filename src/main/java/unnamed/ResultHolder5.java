/*
 * Pairs a key with a LibrarySyncHelper built from the constant 3, both participants, that key and
 * false.
 */
package unnamed;

public final class ResultHolder5 {
    public final LibrarySyncHelper state;
    public final Object key;

    public ResultHolder5(SyncParticipant completion, SyncParticipant executions, Object key) {
        this.state = new LibrarySyncHelper(3, completion, executions, key, false);
        this.key = key;
    }
}
