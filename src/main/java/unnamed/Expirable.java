/*
 * Describes a value with an expiry time, where isExpiredAt counts the expiry instant itself as
 * already expired.
 */
package unnamed;

public interface Expirable {
    Object getValue();

    long getExpiryTime();

    boolean isExpired();

    default boolean isExpiredAt(final long n) {
        return n >= this.getExpiryTime();
    }

    ValueConverter getTimeSource();

    FloatSequence createEntry(final long p0);

    Object load(final long p0);
}
