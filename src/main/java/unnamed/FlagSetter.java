/*
 * Each setter first calls the inherited ensureMutable and only then casts the wrapped message to
 * FlagsMessage and forwards the value, so the mutability step always runs before the write; a
 * wrapper built around a message of another type compiles but throws ClassCastException on the
 * first setter call.
 */
package unnamed;

/**
 * Builder-style wrapper that sets the seven boolean flags of a {@link FlagsMessage},
 * making the wrapped message mutable before each write.
 */
public final class FlagSetter extends BaseWrapper2 {

    /**
     * The message is handed to BaseWrapper2 and read back through its message field by every
     * setter.
     */
    public FlagSetter(yei message) {
        super(message);
    }

    public final void setFlagOne(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagOne(value);
    }

    public final void setFlagTwo(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagTwo(value);
    }

    public final void setFlagThree(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagThree(value);
    }

    public final void setFlagFour(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagFour(value);
    }

    public final void setFlagFive(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagFive(value);
    }

    public final void setFlagSix(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagSix(value);
    }

    public final void setFlagSeven(boolean value) {
        ensureMutable();
        ((FlagsMessage) this.message).setFlagSeven(value);
    }
}
