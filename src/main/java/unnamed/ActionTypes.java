/*
 * Holds the enum entry list built from LibraryContentType's values.
 */
package unnamed;

public abstract class ActionTypes {

    public static final EnumEntryList entries = MetadataLogUtils.createEnumEntries(LibraryContentType.values());
}
