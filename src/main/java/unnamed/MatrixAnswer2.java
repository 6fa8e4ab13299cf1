/*
 * Value pair of a row id and a column id; equality needs both to match.
 */
package unnamed;

public final class MatrixAnswer2 {

    public final long rowId;

    public final long columnId;

    public MatrixAnswer2(long rowId, long columnId) {
        this.rowId = rowId;
        this.columnId = columnId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatrixAnswer2)) {
            return false;
        }
        MatrixAnswer2 other = (MatrixAnswer2) obj;
        if (this.rowId != other.rowId) {
            return false;
        }
        if (this.columnId != other.columnId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the row hash plus the column hash, so rowId 1 and columnId 2 give
        // 31 + 2 = 33.
        return Long.hashCode(this.columnId) + (Long.hashCode(this.rowId) * 31);
    }

    @Override
    public final String toString() {
        // For those values this prints MatrixAnswer(rowId=1, columnId=2), with TextBuilders
        // appending the column and the closing parenthesis.
        StringBuilder sb = new StringBuilder("MatrixAnswer(rowId=");
        sb.append(this.rowId);
        sb.append(", columnId=");
        return TextBuilders.appendAndFinish(sb, this.columnId, ')');
    }
}
