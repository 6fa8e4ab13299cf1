/*
 * Immutable pair of an int and a boolean with value equality, usable as a hash map key.
 */
package unnamed;

public final class IntBoolKey {
    public final int code;
    public final boolean flag;

    public IntBoolKey(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IntBoolKey.class != obj.getClass()) {
            return false;
        }
        IntBoolKey intBoolKey = (IntBoolKey) obj;
        return this.code == intBoolKey.code && this.flag == intBoolKey.flag;
    }

    @Override
    public final int hashCode() {
        // The hash is code times 31 plus 1 when flag is set, so (2, true) gives 63 and (2, false)
        // gives 62.
        int i = this.code * 31;
        return this.flag ? i + 1 : i;
    }
}
