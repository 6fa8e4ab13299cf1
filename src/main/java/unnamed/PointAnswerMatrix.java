/*
 * Answer for one matrix point: a point id plus a list of answers, with value equality over both.
 */
package unnamed;

import java.util.ArrayList;

public final class PointAnswerMatrix extends PointAnswer {
    public final long pointId;
    public final ArrayList answers;

    public PointAnswerMatrix(long j, ArrayList list) {
        this.pointId = j;
        this.answers = list;
    }

    @Override
    public final long getPointId() {
        return this.pointId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PointAnswerMatrix) {
                PointAnswerMatrix pointAnswerMatrix = (PointAnswerMatrix) other;
                // Both the id and the list must match. ArrayList.equals compares element by
                // element in order, so the same answers in a different order are not equal.
                if (this.pointId != pointAnswerMatrix.pointId || !this.answers.equals(pointAnswerMatrix.answers)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, pointId 2 with an empty list gives Long.hashCode(2) * 31 = 62, plus 1 for
        // the empty list, which is 63.
        return this.answers.hashCode() + (Long.hashCode(this.pointId) * 31);
    }

    @Override
    public final String toString() {
        return "Matrix(pointId=" + this.pointId + ", answers=" + this.answers + ")";
    }
}
