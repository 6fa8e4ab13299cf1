/*
 * Value object recording a frustration count, a gesture type and an end timestamp in nanoseconds.
 * Equality and hash cover all three fields, and toString prints them under the label "Action".
 */
package unnamed;

public final class FrustrationAction extends SurveyViewUtils {
    public final int frustrationCount;
    public final GestureType2 type;
    public final long eventEndTimestampInNanos;

    public FrustrationAction(int i, GestureType2 gestureType2, long j) {
        this.frustrationCount = i;
        this.type = gestureType2;
        this.eventEndTimestampInNanos = j;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrustrationAction) {
                FrustrationAction frustrationAction = (FrustrationAction) obj;
                // type is compared with ==, by reference, while the two numbers are compared by
                // value.
                if (this.frustrationCount == frustrationAction.frustrationCount && this.type == frustrationAction.type && this.eventEndTimestampInNanos == frustrationAction.eventEndTimestampInNanos) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes ((count * 31 + type hash) * 31) + timestamp hash; a null type makes this throw.
        return Long.hashCode(this.eventEndTimestampInNanos) + ((this.type.hashCode() + (Integer.hashCode(this.frustrationCount) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Action(frustrationCount=");
        sb.append(this.frustrationCount);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", eventEndTimestampInNanos=");
        // The timestamp and the closing parenthesis are handed to the helper, which appends both
        // and returns the finished string.
        return StringFormatter.appendAndBuild(this.eventEndTimestampInNanos, ")", sb);
    }
}
