/*
 * Disposable effect result whose dispose does no work; the kind value is read but never changes
 * behavior.
 */
package unnamed;

public final class SignalHandler implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;

    public SignalHandler(int kind) {
        this.kind = kind;
    }

    private final void skip() {}

    private final void pass() {}

    private final void idle() {}

    @Override
    public final void dispose() {
        int kind = this.kind;
    }
}
