package unnamed;

public final class Success extends BaseUtils {
    public static final Success INSTANCE = new Success(12);

    public Success(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so the hash is a fixed constant.
        return !(obj instanceof Success) ? false : true;
    }

    public final int hashCode() {
        return -2039476127;
    }

    public final String toString() {
        return "Success";
    }
}
