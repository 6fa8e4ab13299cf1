/*
 * Immutable pair of an InputKind and an InputDisplay that equals another pair only when both parts
 * are the same references. The hash is kind's hash times 31 plus display's hash, so equal pairs
 * hash alike.
 */
package unnamed;

public final class InputDescriptor {
    public final InputKind kind;
    public final InputDisplay display;

    public InputDescriptor(InputKind kind, InputDisplay display) {
        this.kind = kind;
        this.display = display;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof InputDescriptor) {
                InputDescriptor descriptor = (InputDescriptor) object;
                if (this.kind == descriptor.kind && this.display == descriptor.display) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if either part is null, though equals and toString accept
        // nulls.
        int result = this.kind.hashCode() * 31;
        return this.display.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "In(kind=" + this.kind + ", display=" + this.display + ")";
    }
}
