/*
 * Holds one int, refreshDateSeconds, as a value. Two instances are equal exactly when their ints
 * match, and toString labels the value CancelingAppleSubscriberNoUnlocks, without the trailing 2.
 */
package unnamed;

public final class CancelingAppleSubscriberNoUnlocks2 extends SharedHelpersKt {
    public final int refreshDateSeconds;

    public CancelingAppleSubscriberNoUnlocks2(int i) {
        this.refreshDateSeconds = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CancelingAppleSubscriberNoUnlocks2) && this.refreshDateSeconds == ((CancelingAppleSubscriberNoUnlocks2) obj).refreshDateSeconds;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Integer.hashCode returns the int itself.
        return Integer.hashCode(this.refreshDateSeconds);
    }

    @Override // java.lang.Object
    public final String toString() {
        return ReadingFilter.concatWithInt(this.refreshDateSeconds, "CancelingAppleSubscriberNoUnlocks(refreshDateSeconds=", ")");
    }
}
