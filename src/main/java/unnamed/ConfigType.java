/*
 * Two configuration kinds, each carrying a lower-case type name. getEntries returns an entries
 * list built from values() once, at class load.
 */
package unnamed;

public enum ConfigType {
    BOOLEAN("boolean"),
    SELECTION("selection");

    private final String typeName;
    private static final ResultList $ENTRIES = MetadataLogUtils.createEnumEntries(values());

    ConfigType(String str) {
        this.typeName = str;
    }

    public static ResultList getEntries() {
        return $ENTRIES;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
