/*
 * Describes one observer notification as a kind plus an optional throwable. Kind 1 is OnNext, 2 is
 * OnError and 3 is OnCompleted. Equality, hashing and the text form all depend on these two
 * fields, and COMPLETED is a shared completion instance.
 */
package unnamed;

/**
 * A representation of a notification to an observer.
 */
public final class Notification2 {

    public final Throwable throwable;
    public final int kind;

    public Notification2(int kind, Throwable throwable) {
        this.throwable = throwable;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object o) {
        boolean eq;
        if (o != null) {
            if (this == o) {
                eq = true;
            } else if (o.getClass() == Notification2.class) {
                Notification2 rhs = (Notification2) o;
                if (rhs.kind != kind) {
                    eq = false;
                } else {
                    if (!(rhs.throwable == throwable
                            || (throwable != null && throwable.equals(rhs.throwable)))) {
                        eq = false;
                    } else {
                        eq = true;
                    }
                }
            } else {
                eq = false;
            }
        } else {
            eq = false;
        }
        return eq;
    }

    @Override
    public final int hashCode() {
        int hash = EnumHelper.ordinal(kind);
        // The throwable only affects the hash for OnError. This stays consistent with equals,
        // because equal notifications share both kind and throwable.
        if (kind == 2 && this.throwable != null) {
            hash = hash * 31 + throwable.hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        final int maxCapacity = 64;
        StringBuilder sb = new StringBuilder(maxCapacity);
        sb.append('[').append(super.toString());
        sb.append(' ');
        // A kind outside 1 to 3 prints as null.
        sb.append(kind == 1 ? "OnNext" : kind == 2 ? "OnError" : kind == 3 ? "OnCompleted" : "null");
        if (kind == 2 && throwable != null) {
            sb.append(' ').append(throwable.getMessage());
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Static instance of the complete status
     */
    public static final Notification2 COMPLETED = new Notification2(3, null);

}
