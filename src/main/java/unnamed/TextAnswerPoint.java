/*
 * Free-text answer for a survey point, compared and hashed by point id and answer text.
 */
package unnamed;

public final class TextAnswerPoint extends Selection {
    public final String answer;
    public final long pointId;

    public TextAnswerPoint(long pointId, String answer) {
        super();
        this.pointId = pointId;
        this.answer = answer;
    }

    @Override
    public final long getPointId() {
        return this.pointId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TextAnswerPoint) {
                TextAnswerPoint point = (TextAnswerPoint)other;
                // equals and hashCode both call methods on answer, so answer must not be null.
                if (this.pointId == point.pointId && this.answer.equals(point.answer)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the answer's hash plus pointId's hash times 31, so id 1 with answer "a"
        // gives 97 + 31 = 128.
        return this.answer.hashCode() + Long.hashCode(this.pointId) * 31;
    }

    /**
     * Yields text such as Text(pointId=1, answer=a).
     */
    @Override
    public final String toString() {
        long pointId = this.pointId;
        String answer = this.answer;
        StringBuilder builder = new StringBuilder();
        builder.append("Text(pointId=");
        builder.append(pointId);
        builder.append(", answer=");
        return builder.append(answer).append(')').toString();
    }
}
