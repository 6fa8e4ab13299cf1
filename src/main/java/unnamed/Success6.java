/*
 * Single shared Success value of FilterBase2. Any Success6 equals any other, and every instance
 * has a fixed hash and the text "Success".
 */
package unnamed;

public final class Success6 extends FilterBase2 {
    public static final Success6 INSTANCE = new Success6();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success6)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 503252801;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
