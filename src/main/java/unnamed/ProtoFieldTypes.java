/*
 * Shared descriptors for int32, int64, bool, string and bytes fields, built once when the class
 * loads.
 */
package unnamed;

public abstract class ProtoFieldTypes {
    public static final FeatureHelper BOOL_FIELD;
    public static final FeatureHelper BYTES_FIELD;
    public static final FeatureHelper INT32_FIELD;
    public static final FeatureHelper INT64_FIELD;
    public static final FeatureHelper STRING_FIELD;

    static {
        // All five share the leading 10 and the trailing false. They differ only in the
        // LazyItemProvider index, 1 through 5, and in the converter: ValueConverter for the two
        // integer kinds and SecondaryConverter for the other three.
        INT32_FIELD = new FeatureHelper(10, new LazyItemProvider(1), new ValueConverter(28), false);
        INT64_FIELD = new FeatureHelper(10, new LazyItemProvider(2), new ValueConverter(29), false);
        BOOL_FIELD = new FeatureHelper(10, new LazyItemProvider(3), new SecondaryConverter(0), false);
        STRING_FIELD = new FeatureHelper(10, new LazyItemProvider(4), new SecondaryConverter(1), false);
        BYTES_FIELD = new FeatureHelper(10, new LazyItemProvider(5), new SecondaryConverter(2), false);
    }
}
