/*
 * Immutable record of a key's status, numeric id, type and prefix. It gives value equality over
 * all four fields and a readable toString.
 */
package unnamed;

import java.util.Objects;

public final class KeyStatus {
    public final int keyId;
    public final String keyPrefix;
    public final String keyType;
    public final KeyStatusValue status;

    public KeyStatus(KeyStatusValue keyStatusValue, int keyId, String keyType, String keyPrefix) {
        this.status = keyStatusValue;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof KeyStatus)) {
            return false;
        }
        KeyStatus keyStatus = (KeyStatus) o;
        // Status is compared by identity with !=, while the two strings use equals. A null keyType
        // or keyPrefix on this side throws NullPointerException.
        if (this.status != keyStatus.status) {
            return false;
        }
        return this.keyId == keyStatus.keyId && this.keyType.equals(keyStatus.keyType) && this.keyPrefix.equals(keyStatus.keyPrefix);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances get the same hash.
        return Objects.hash(this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix);
    }

    @Override
    public final String toString() {
        // Example output: (status=S, keyId=3, keyType='t', keyPrefix='p'), where S is the status's
        // own toString.
        StringBuilder sb = new StringBuilder("(status=");
        sb.append(this.status);
        sb.append(", keyId=");
        sb.append(this.keyId);
        sb.append(", keyType='");
        return StringConcat.appendAll(sb, this.keyType, "', keyPrefix='", this.keyPrefix, "')");
    }
}
