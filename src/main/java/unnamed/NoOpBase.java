/*
 * Abstract ByteString base whose constructor sets the inherited state to 0.
 */
package unnamed;

public abstract class NoOpBase extends ByteString {
    public NoOpBase() {
        state = 0;
    }
}
