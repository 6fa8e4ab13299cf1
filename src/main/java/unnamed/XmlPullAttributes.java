/*
 * The getters that take an index read straight from the parser's current attributes. Lookups by
 * name or namespace always return -1 or null, and every getType returns null. So callers must
 * iterate by index rather than search by name.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

/**
 * An implementation of Attributes that queries an XmlPullParser instance for
 * attributes. Changing the underlying parser is permitted.
 */
public final class XmlPullAttributes implements Attributes {

	/**
	 * The underlying parser instance this attribute set is tied to.
	 */
    public XmlPullParser parser;

    public final int getIndex(final String qName) {
        return -1;
    }

    public final int getIndex(final String uri, final String localName) {
        return -1;
    }

    public final int getLength() {
        // parser must be set before any index-based call. Results follow the parser's current
        // position, so they change as parsing moves on.
        return parser.getAttributeCount();
    }

    public final String getLocalName(final int index) {
        return parser.getAttributeName(index);
    }

    public final String getQName(final int index) {
        String qName = parser.getAttributeName(index);
        // Adds the prefix when the parser reports one. For example, prefix "xs" with name "type"
        // gives "xs:type"; without a prefix the bare name is returned.
        if (parser.getAttributePrefix(index) != null) qName = parser.getAttributePrefix(index) + ":" + qName;
        return qName;
    }

    public final String getType(final int index) {
        return null;
    }

    public final String getType(final String name) {
        return null;
    }

    public final String getType(final String uri, final String localName) {
        return null;
    }

    public final String getURI(final int index) {
        return parser.getAttributeNamespace(index);
    }

    public final String getValue(final int index) {
        return parser.getAttributeValue(index);
    }

    public final String getValue(final String qName) {
        return null;
    }

    public final String getValue(final String uri, final String localName) {
        return null;
    }
}
