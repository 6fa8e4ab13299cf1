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

    public Definition(String headword, String xml) {
        this.headword = headword;
        this.xml = xml;
    }
}
