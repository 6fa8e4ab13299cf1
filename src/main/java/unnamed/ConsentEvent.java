/*
 * Immutable value pairing a notification type with whether consent was given. Equality and hashing
 * both use both fields, so events with the same type and flag compare equal.
 */
package unnamed;

public final class ConsentEvent {
    public final NotificationType notificationType;
    public final boolean consentGiven;

    public ConsentEvent(NotificationType notificationType, boolean z) {
        this.notificationType = notificationType;
        this.consentGiven = z;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConsentEvent) && this.notificationType == ((ConsentEvent) obj).notificationType && this.consentGiven == ((ConsentEvent) obj).consentGiven;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the type's hash plus the flag's hash. A null notificationType
        // throws here.
        return Boolean.hashCode(this.consentGiven) + (this.notificationType.hashCode() * 31);
    }

    public final String toString() {
        return "In(notificationType=" + this.notificationType + ", consentGiven=" + this.consentGiven + ")";
    }
}
