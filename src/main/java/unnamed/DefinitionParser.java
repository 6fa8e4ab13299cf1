package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.Locale;

/**
 * Reads one stored dictionary entry (the inflated XML of DictionaryDatabase's definitions table)
 * into a Definition: the headword (title), the first definition text (subtitle), the part of
 * speech (category) and the pronunciation (note), each the first element of its name, in the
 * dictionary's tag names and the old WordNet entries' ones (word/lemma, gloss, pos). The entry's
 * XML is kept whole. An entry without a headword, or XML that does not parse, gives null.
 */
public final class DefinitionParser {
    public final String xml;
    public final int kind;
    public final byte flags;

    public DefinitionParser(String xml, int kind, byte flags) {
        this.xml = xml;
        this.kind = kind;
        this.flags = flags;
    }

    public final Definition parse() {
        String title = null;
        String subtitle = null;
        String category = null;
        String note = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(this.xml));
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName().toLowerCase(Locale.US);
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null && !parser.isWhitespace()) {
                    String text = parser.getText().trim();
                    switch (tag) {
                        case "hw": case "headword": case "word": case "lemma": case "title":
                            if (title == null) title = text;
                            break;
                        case "def": case "dt": case "definition": case "gloss": case "sense":
                            if (subtitle == null) subtitle = text;
                            break;
                        case "pos": case "fl": case "partofspeech":
                            if (category == null) category = text;
                            break;
                        case "pr": case "pron": case "pronunciation":
                            if (note == null) note = text;
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logErrorThrowable("Error parsing dictionary definition", e);
            return null;
        }
        if (title == null) {
            return null;
        }
        return new Definition(this.xml, title, subtitle != null ? subtitle : "", category, note);
    }

    /** The old WordNet entries are read the same way (their word, gloss and pos tags). */
    public final Definition parseOldWordNetDefinition() {
        return parse();
    }
}
