/*
 * One compound selector step: a combinator, an optional tag name, attribute conditions and pseudo
 * selectors. toString renders them in CSS-like syntax. For example, combinator 2, tag "a" and one
 * attribute href with ordinal 1 and value x give "> a[href=x]".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class Selector
{
    /**
     * Only 2 and 3 print a prefix, "> " and "+ "; 1 and any other value print nothing.
     */
    public int combinator;
    public String tagName;
    /**
     * Both lists stay null until needed; toString checks them for null before iterating.
     */
    public ArrayList attributes;
    public ArrayList pseudos;

    public Selector(int combinator, String tag)
    {
        this.combinator = 0;
        this.tagName = null;
        this.attributes = null;
        this.pseudos = null;

        // A combinator of 0 is stored as 1, so a new selector never keeps 0.
        this.combinator = (combinator != 0) ? combinator : 1;
        this.tagName = tag;
    }

    public void addAttribute(int matchType, String attName, String val)
    {
        // The list is created on the first added attribute.
        if (this.attributes == null)
            this.attributes = new ArrayList();

        this.attributes.add(new Attrib(attName, matchType, val));
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        switch (this.combinator)
        {
            case 2:
            {
                buf.append("> ");
                break;
            }
            case 3:
            {
                buf.append("+ ");
                break;
            }
        }

        // A null tag renders as "*", the universal match.
        buf.append(this.tagName != null ? this.tagName : "*");
        if (this.attributes != null)
        {
            for (Iterator iterator = this.attributes.iterator(); iterator.hasNext(); )
            {
                Attrib attrib = (Attrib) iterator.next();
                buf.append('[');
                String attrName = attrib.name;
                String attrVal = attrib.value;
                buf.append(attrName);
                // Ordinal 0 prints only the name, as in "[href]". Ordinals 1, 2 and 3 print "=",
                // "~=" or "|=" followed by the value, without quotes; any other ordinal also
                // prints just the name.
                switch (AnalyticsTracker3.ordinalOf(attrib.operation))
                {
                    case 0:
                    {
                        break;
                    }
                    case 1:
                    {
                        buf.append('=').append(attrVal);
                        break;
                    }
                    case 2:
                    {
                        buf.append("~=").append(attrVal);
                        break;
                    }
                    case 3:
                    {
                        buf.append("|=").append(attrVal);
                        break;
                    }
                }

                buf.append(']');
            }
        }

        if (this.pseudos != null)
        {
            for (Iterator iterator1 = this.pseudos.iterator(); iterator1.hasNext(); )
            {
                PseudoSelector pseudo = (PseudoSelector) iterator1.next();
                // Each pseudo selector is printed with a leading ':' using its own toString.
                buf.append(':').append(pseudo);
            }
        }

        return buf.toString();
    }
}
