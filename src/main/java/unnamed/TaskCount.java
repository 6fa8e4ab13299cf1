/*
 * Immutable wrapper around a long count with value equality; equal counts give equal hash codes
 * through Long.hashCode.
 */
package unnamed;

public final class TaskCount {
    public final long count;

    public TaskCount(long count) {
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskCount)) {
            return false;
        }
        TaskCount taskCount = (TaskCount) obj;
        return this.count == taskCount.count;
    }

    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    public final String toString() {
        return ReadingFilter.concatWithLong("LongTask(count=", this.count, ")");
    }
}
