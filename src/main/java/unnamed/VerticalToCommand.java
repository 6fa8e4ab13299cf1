/*
 * Page action that passes 3 to PageAction and carries a vertical offset. Equality and hashing use
 * only offsetY through Float.compare and Float.hashCode, so NaN equals NaN while 0.0 and -0.0
 * differ.
 */
package unnamed;

public final class VerticalToCommand extends PageAction {
    public final float offsetY;

    public VerticalToCommand(float offsetY) {
        super(3);
        this.offsetY = offsetY;
    }

    @Override
    public final String toString() {
        return "VerticalTo(y=" + this.offsetY + ')';
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.offsetY);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VerticalToCommand)) {
            return false;
        } else {
            VerticalToCommand otherCommand = (VerticalToCommand) other;
            return Float.compare(this.offsetY, otherCommand.offsetY) == 0;
        }
    }
}
