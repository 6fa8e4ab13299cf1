/*
 * Builds one shared empty result that uses the string wire type for both of its types.
 */
package unnamed;

public abstract class DefaultValues2 {
    public static final DefaultResult2 EMPTY;

    static {
        WireType stringType = WireTypes.STRING;
        EMPTY = new DefaultResult2(stringType, stringType, "");
    }
}
