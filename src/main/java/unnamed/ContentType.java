/*
 * Four content kinds, each paired with the name of the icon shown for it.
 */
package unnamed;

public enum ContentType {
    SONG("song_mobile"),
    AUDIOBOOK("audiobook_square"),
    DOCUMENT("word_document"),
    COLLECTION("document_collection_wide");

    public final String iconName;

    ContentType(String iconName) {
        this.iconName = iconName;
    }
}
