package unnamed;

/**
 * perform does the same nothing for every kind.
 */
public final class SignalHandler implements PlainAction {
    public final int kind;

    public SignalHandler(int kind) {
        this.kind = kind;
    }

    private final void skip() {}

    private final void pass() {}

    private final void idle() {}

    @Override
    public final void perform() {
        int kind = this.kind;
    }
}
