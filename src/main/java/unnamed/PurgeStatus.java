/*
 * Three fixed status values, each mapped by kind to a lowercase name in toString. Kind 0 is
 * invalid, 1 is obsolete, and any other kind, including 2, prints as purged.
 */
package unnamed;

public final class PurgeStatus extends Analytics {
  public final int kind;

  public static final PurgeStatus INVALID;

  public static final PurgeStatus OBSOLETE;

  public static final PurgeStatus PURGED;
  static {
    PurgeStatus analytics = new PurgeStatus(0);
    INVALID = analytics;
    PurgeStatus analytics1 = new PurgeStatus(1);
    OBSOLETE = analytics1;
    PurgeStatus analytics2 = new PurgeStatus(2);
    PURGED = analytics2;
  }

  public PurgeStatus(int i) {
    kind = i;
  }

  public final String toString() {
    switch (kind) {
      case 0:
        return "invalid";
      case 1:
        return "obsolete";
      default:
        return "purged";
    }
  }
}
