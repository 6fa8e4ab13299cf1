package unnamed;

public final class EmptyKey {
    public static final String ZERO;
    public final String value;

    static {
        // Reading this field makes its class initialize first.
        String unused = BaseConstants.NAME;
        // Zero in base 36 is the single character "0".
        ZERO = Integer.toString(0, 36);
    }

    public EmptyKey(String str) {
        this.value = str;
    }
}
