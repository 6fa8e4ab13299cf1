/*
 * Scans printf-style patterns. appendFormatted copies literal text and expands the %% and %n
 * escapes, and findDirective finds the next real directive and rejects a lone % at the end. The
 * line separator used for %n is read once when the class loads.
 */
package unnamed;

public abstract class PatternFormatter {
    /**
     * Always one of \n, \r or \r\n; it is set by the static block.
     */
    public static final String LINE_SEPARATOR;

    // Copies pattern[index, end) to out, writing "%%" as "%" and "%n" as the line separator.
    public static void appendFormatted(int index, int end, String pattern, StringBuilder out) {
        int segmentStart = index;
        while (index < end) {
            int next = index + 1;
            if (pattern.charAt(index) == '%') {
                // A '%' as the last character of the range stops the loop, and the copy after the
                // loop still emits it as literal text.
                if (next == end) {
                    break;
                }
                char charAt = pattern.charAt(next);
                if (charAt == '%') {
                    // Copies up to and including the first '%', so "%%" produces a single '%'. For
                    // example, "a%%b" appends "a%" and then "b".
                    out.append(pattern, segmentStart, next);
                    segmentStart = index + 2;
                    index = segmentStart;
                    continue;
                }
                if (charAt == 'n') {
                    // The text before the '%' is copied, then the separator. For example, "a%nb"
                    // gives "a", the separator, and then "b".
                    out.append(pattern, segmentStart, index);
                    out.append(LINE_SEPARATOR);
                    segmentStart = index + 2;
                    index = segmentStart;
                    continue;
                }
            }
            // A '%' followed by any other character is left in the segment and copied as literal
            // text.
            index = next;
        }
        if (segmentStart < end) {
            out.append(pattern, segmentStart, end);
        }
    }

    // Returns the index of the next '%' that is neither "%%" nor "%n", or -1 if there is none.
    public static int findDirective(int index, String pattern) {
        while (index < pattern.length()) {
            int next = index + 1;
            if (pattern.charAt(index) != '%') {
                index = next;
            } else if (next < pattern.length()) {
                char charAt = pattern.charAt(next);
                // Escapes are skipped in pairs, so in "%%d" the second '%' is not taken as a
                // directive and the result is -1.
                if (charAt == '%' || charAt == 'n') {
                    index += 2;
                } else {
                    return index;
                }
            } else {
                // Only a '%' that is the very last character of the whole pattern gets here.
                throw new FormatParseException(FormatParseException.buildMessage("trailing unquoted '%' character", index, -1, pattern), 19);
            }
        }
        return -1;
    }

    static {
        String separator;
        try {
            separator = System.getProperty("line.separator");
            // Any value other than \n, \r or \r\n falls back to \n.
            if (!separator.matches("\\n|\\r(?:\\n)?")) {
                separator = "\n";
            }
        } catch (SecurityException e) {
            separator = "\n";
        }
        LINE_SEPARATOR = separator;
    }
}
