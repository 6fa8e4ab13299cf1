/*
 * Two book formats, each pairing an icon name and a scale with an audiobook flag; Ebook carries
 * scale 0.75 and Audiobook 1.0.
 */
package unnamed;

public enum BookFormat
{
    Ebook("word_document", 0.75f, false),
    Audiobook("audiobook_square", 1.0f, true);
    
    public final String iconName;
    public final float scale;
    public final boolean isAudiobook;
    
    private BookFormat(final String iconName, final float scale, final boolean isAudiobook) {
        this.iconName = iconName;
        this.scale = scale;
        this.isAudiobook = isAudiobook;
    }
}
