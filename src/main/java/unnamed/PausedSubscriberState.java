/*
 * Value holder for one timestamp, dateSec. Two instances are equal exactly when their dateSec
 * values match, and the hash comes from the same long.
 */
package unnamed;

public final class PausedSubscriberState extends AbstractModelBase {
  public final long dateSec;

  public PausedSubscriberState(long dateSec) {
    this.dateSec = dateSec;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PausedSubscriberState)) {
      return false;
    }
    PausedSubscriberState that = (PausedSubscriberState) other;
    return this.dateSec == that.dateSec;
  }

  @Override
  public final int hashCode() {
    // Long.hashCode folds the high and low 32 bits of the value together.
    return Long.hashCode(this.dateSec);
  }

  @Override
  public final String toString() {
    // The toString label matches the class name, so logs show that name.
    return ReadingFilter.concatWithLong("PausedSubscriberState(dateSec=", this.dateSec, ")");
  }
}
