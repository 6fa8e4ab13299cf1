package unnamed;

/**
 * The shared base of small value classes (AudioPlayerIndicator, LegacyReadingHistory, IntConstant,
 * FixedSizeSpec): each passes a kind number saying which of them it is; equality, hash and text
 * are each subclass's own. The precondition checks its callers made under this name are Guava's
 * (com.google.common.base.Preconditions), which they now call.
 */
public abstract class Preconditions3 {
    public final int kind;

    public Preconditions3(int kind) {
        this.kind = kind;
    }
}
