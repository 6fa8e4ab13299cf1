/*
 * Immutable holder of one long timestamp. Equality, hash code and the printed form depend only on
 * that value, so equal timestamps give equal objects.
 */
package unnamed;

public final class FcpTimestamp {
public final long timestamp;

public FcpTimestamp(long timestamp) {
    this.timestamp = timestamp;
}

@Override
public boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (!(obj instanceof FcpTimestamp)) {
        return false;
    }
    FcpTimestamp other = (FcpTimestamp) obj;
    return this.timestamp == other.timestamp;
}

@Override
public int hashCode() {
    return Long.hashCode(this.timestamp);
}

@Override
public String toString() {
    return "Fcp(timestamp=" + timestamp + ")";
}
}
