/*
 * Static helpers that reshape multi-line text. trimIndent removes the smallest leading-whitespace
 * width found on non-blank lines, trimMargin cuts each line up to a "|" margin marker, and indent
 * maps a sequence built from the text through a four-space helper before joining with newlines.
 * Both trimming methods split the text into lines, drop the first and last lines when blank, and
 * pass the kept lines with a "\n" separator into a builder presized to the input length. The
 * constructors ignore their argument and hand 0 to TextFormatter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public class IndentFormatter extends TextFormatter {
    public IndentFormatter() {
        super(0);
    }

    public static String indent(String str) {
        return SequenceUtils.joinToString(SequenceUtils.map(new SwitchLambda(6, str), new StringSwitchLambda("    ", 22)), "\n", 62);
    }

    // Removes the smallest common leading whitespace of the non-blank lines.
    public static String trimIndent(String str) {
        List lines = StringsKt.lines(str);
        // Blank lines are left out of the measurement, so an empty line between indented ones
        // cannot pull the minimum down to 0.
        ArrayList nonBlank = new ArrayList();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!StringsKt.isBlank((String) next)) {
                nonBlank.add(next);
            }
        }
        ArrayList indents = new ArrayList(CollectionSizes.collectionSizeOrDefault(nonBlank, 10));
        Iterator it2 = nonBlank.iterator();
        int i;
        while (true) {
            boolean hasNext = it2.hasNext();
            i = 0;
            if (!hasNext) {
                break;
            }
            String line = (String) it2.next();
            int length = line.length();
            // Counts leading whitespace characters; a line made only of whitespace reports -1,
            // which is then replaced by its full length.
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (!CharsKt.isWhitespace(line.charAt(i))) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                i = line.length();
            }
            indents.add(Integer.valueOf(i));
        }
        Iterator it3 = indents.iterator();
        Comparable min;
        // The minimum is null only when no line is non-blank, and then nothing is stripped (indent
        // 0).
        if (!it3.hasNext()) {
            min = null;
        } else {
            min = (Comparable) it3.next();
            while (it3.hasNext()) {
                Comparable candidate = (Comparable) it3.next();
                if (min.compareTo(candidate) > 0) {
                    min = candidate;
                }
            }
        }
        Integer minIndent = (Integer) min;
        int indent;
        if (minIndent != null) {
            indent = minIndent;
        } else {
            indent = 0;
        }
        int length = str.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList();
        // i serves as the line index and starts at 0, because the measuring loop resets it to 0
        // before it exits.
        for (Object next : lines) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionUtils2.throwIndexOverflow();
                throw null;
            }
            String line = (String) next;
            String trimmed;
            // A blank first or last line is dropped; every other line loses min(indent, its
            // length) leading characters, e.g. "\n    a\n      b\n" has indents 4 and 6, so the
            // result is "a\n  b".
            if (i != 0 && i != lastIndex || !StringsKt.isBlank(line)) {
                if (indent < 0) {
                    Failures.raise(TextConcat.concat(indent, "Requested character count ", " is less than zero."));
                    return null;
                }
                int length1 = line.length();
                // Blank interior lines shorter than the indent are cut to their own length and
                // become empty instead of failing in substring.
                if (indent <= length1) {
                    length1 = indent;
                }
                trimmed = line.substring(length1);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            i = i2;
        }
        StringBuilder sb = new StringBuilder(length);
        CollectionsKt.Q(result, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        // The margin prefix is fixed as "|", which is not blank, so this guard never trips.
        if (StringsKt.isBlank("|")) {
            Requirements.raise("marginPrefix must be non-blank string.");
            return null;
        }
        List L = StringsKt.lines(str);
        int length = str.length();
        L.size();
        int lastIndex = L.size() - 1;
        ArrayList e = new ArrayList();
        Iterator it = L.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionUtils2.throwIndexOverflow();
                throw null;
            }
            String str3 = (String) next;
            if (i != 0 && i != lastIndex || !StringsKt.isBlank(str3)) {
                // Finds the first non-whitespace index; -1 means the line is all whitespace, and
                // such a line is kept unchanged.
                int length1 = str3.length();
                int i4 = 0;
                while (true) {
                    if (i4 >= length1) {
                        i4 = -1;
                        break;
                    }
                    if (!CharsKt.isWhitespace(str3.charAt(i4))) {
                        break;
                    }
                    i4++;
                }
                String str4 = null;
                // When the check at that index passes, everything up to the index plus the
                // one-character "|" width is cut; otherwise the whole line stays.
                if (i4 != -1 && kotlin.text.b.p(i4, str3, false, "|")) {
                    str4 = str3.substring("|".length() + i4);
                }
                if (str4 != null) {
                    str3 = str4;
                }
            } else {
                str3 = null;
            }
            if (str3 != null) {
                e.add(str3);
            }
            i = i2;
        }
        StringBuilder sb = new StringBuilder(length);
        CollectionsKt.Q(e, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    public IndentFormatter(int i) {
        super(0);
    }
}
