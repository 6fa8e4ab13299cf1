/*
 * Content categories, each tagged with a lowercase string value, plus a lookup map from that
 * string back to its constant.
 */
package unnamed;

import java.util.LinkedHashMap;

public enum ContentCategory2 {
    MIXED("mixed"),
    BOOKS("book"),
    AUDIOBOOKS("audiobook"),
    DOCUMENTS("document"),
    NEWS("news"),
    ARTICLES("article"),
    SHEET_MUSIC("sheet_music"),
    MAGAZINES("magazine"),
    UNLIMITED("unlimited"),
    ORIGINALS("originals");

    public static final ApplicationServices cache = new ApplicationServices(16);

    public final String value;

    private ContentCategory2(String value) {
        this.value = value;
    }

    /**
     * Keyed by each constant's value string, in declaration order; the ten values are all
     * distinct, so no entry overwrites another.
     */
    public static final LinkedHashMap byValue;

    static {
        ContentCategory2[] values = values();
        int length = values.length;
        // Kotlin's mapCapacity gives 10 + 10/3 = 13 for the ten constants; the check below raises
        // it to 16.
        int initialCapacity = kotlin.collections.MapsKt.mapCapacity(length);
        if (initialCapacity < 16) {
            initialCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(initialCapacity);
        for (ContentCategory2 contentCategory : values) {
            linkedHashMap.put(contentCategory.value, contentCategory);
        }
        byValue = linkedHashMap;
    }
}
