/*
 * Immutable value wrapping a long error count; two instances are equal exactly when their counts
 * match, and the hash comes from the count alone, so it agrees with equals.
 */
package unnamed;

public final class ErrorCount {
  public final long count;

  public ErrorCount(long count) {
    this.count = count;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ErrorCount)) {
      return false;
    }
    return this.count == ((ErrorCount) obj).count;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.count);
  }

  @Override
  public final String toString() {
    return ReadingFilter.concatWithLong("Error(count=", this.count, ")");
  }
}
