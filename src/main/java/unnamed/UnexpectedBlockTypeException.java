/*
 * A zero-argument function that builds an error message, not a throwable. invoke says which block
 * type id was met and names the expected kind: EVENT for 1, META for 2, otherwise "null". The kind
 * is followed by its short code in parentheses.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnexpectedBlockTypeException extends Lambda implements Function0 {
    public final short expectedId;
    public final int type;

    public UnexpectedBlockTypeException(short s, int type) {
        super(0);
        this.expectedId = s;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        // The short code comes from the same type value that selects the name below.
        short s2 = ReadingFilter.toShortCode(i);
        StringBuilder sb = TextBuilders.startWithLong("Unexpected block type identifier=", this.expectedId, " met, was expecting ");
        String s;
        switch (i) {
            case 1:
                s = "EVENT";
                break;
            case 2:
                s = "META";
                break;
            default:
                s = "null";
                break;
        }
        sb.append(s);
        sb.append("(");
        sb.append(s2);
        sb.append(")");
        return sb.toString();
    }
}
