/*
 * Checked exception that wraps a cause together with the audio track info supplied with it.
 */
package unnamed;

public final class FailedResultException extends Exception {

    public final AudioTrackInfo reason;

    public FailedResultException(Exception exc, AudioTrackInfo audioTrackInfo) {
        super(exc);
        this.reason = audioTrackInfo;
    }
}
