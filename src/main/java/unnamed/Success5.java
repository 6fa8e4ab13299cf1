/*
 * Singleton result printed as "Success"; all Success5 objects compare equal and hash alike.
 */
package unnamed;

public final class Success5 extends BaseUtils {
    /**
     * Shared instance; separately built ones still compare equal to it.
     */
    public static final Success5 INSTANCE = new Success5(12);

    public Success5(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof Success5) ? false : true;
    }

    public final int hashCode() {
        return -2039476127;
    }

    public final String toString() {
        return "Success";
    }
}
