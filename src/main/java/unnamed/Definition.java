package unnamed;

/**
 * One dictionary definition of the offline dictionary (DictionaryDatabase.findDefinitions, parsed
 * from the stored XML): its headword, by which the matches are ordered, and the definition's XML,
 * which the dictionary popup joins and transforms for display (ChannelPair case 24,
 * DefinitionLookupTask).
 */
public final class Definition {
    public final String headword;
    public final String xml;
    /**
     * The entry's parts as the dictionary popup shows them (DefinitionLookupTask's record,
     * DefinitionSummary's order): title (the word, also the headword), subtitle (the definition),
     * category (the part of speech) and note (the pronunciation); category and note may be null.
     */
    public final String title;
    public final String subtitle;
    public final String category;
    public final String note;

    public Definition(String headword, String xml) {
        this.headword = headword;
        this.xml = xml;
        this.title = headword;
        this.subtitle = "";
        this.category = null;
        this.note = null;
    }

    public Definition(String xml, String title, String subtitle, String category, String note) {
        this.headword = title;
        this.xml = xml;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.note = note;
    }
}
