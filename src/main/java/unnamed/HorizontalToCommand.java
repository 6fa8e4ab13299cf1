/*
 * Page action, built with kind 3 for PageAction, that carries one x coordinate and compares by
 * value.
 */
package unnamed;

public final class HorizontalToCommand extends PageAction {
    public final float x;

    public HorizontalToCommand(float x) {
        super(3);
        this.x = x;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Float.compare treats NaN as equal to NaN and keeps 0f and -0f apart, so HorizontalTo(0f)
        // does not equal HorizontalTo(-0f). This stays consistent with Float.hashCode.
        return other instanceof HorizontalToCommand ? Float.compare(this.x, ((HorizontalToCommand)other).x) == 0 : false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x);
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendFloatAndClose(new StringBuilder("HorizontalTo(x="), this.x, ')');
    }
}
