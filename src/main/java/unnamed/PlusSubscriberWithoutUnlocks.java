/*
 * Value object wrapping a single dateSec; equals and hashCode depend only on that field, so two
 * instances with the same seconds compare equal and hash alike.
 */
package unnamed;

public final class PlusSubscriberWithoutUnlocks extends AbstractModelBase {
  public final long dateSec;

  public PlusSubscriberWithoutUnlocks(long dateSec) {
    this.dateSec = dateSec;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The instanceof test also rejects null.
    if (!(other instanceof PlusSubscriberWithoutUnlocks)) {
      return false;
    }
    final PlusSubscriberWithoutUnlocks that = (PlusSubscriberWithoutUnlocks) other;
    return dateSec == that.dateSec;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(dateSec);
  }

  @Override
  public final String toString() {
    return ReadingFilter.concatWithLong("PlusSubscriberWithoutUnlocks(dateSec=", dateSec, ")");
  }
}
