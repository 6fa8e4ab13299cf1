/*
 * Static string helpers for joining strings, parsing and joining comma-separated integers,
 * truncating with an ellipsis and counting words.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class StringUtils2 {

    /**
     * Matches a run of punctuation at the start or the end of a string; replacing all matches with
     * "" turns "...hi!" into "hi".
     */
    public static final Pattern PUNCTUATION_EDGES = Pattern.compile("^\\p{Punct}+|\\p{Punct}+$");

    public static String join (String joinStr, String... strs) {
        // Check if we have values
        if (strs.length == 0)
            return "";

        // Join
        StringBuilder sb = new StringBuilder();
        // The separator goes before every element except the first, so join("-", "a", "b") gives
        // "a-b".
        for (int i=0; i<strs.length; i++) {
            if (i>0) sb.append(joinStr);
            sb.append(strs[i]);
        }
        return sb.toString();
    }

    public static ArrayList<Integer> parseIntList (String str) {
        // Check if we have values
        ArrayList<Integer> val = new ArrayList<>();
        // An empty string yields an empty list. Otherwise each comma-separated piece is trimmed
        // and parsed, so " 1, 2" gives [1, 2], while a blank piece such as the middle of "1,,2"
        // throws NumberFormatException.
        if (str.length() > 0) {
            // Parse values
            String values[] = str.split(",");
            for (String value : values)
                val.add(Integer.parseInt(value.trim()));
        }
        return val;
    }

    public static String joinIntList (List<Integer> ints) {
        // Join
        StringBuilder sb = new StringBuilder();
        Integer val[] = ints.toArray(new Integer[0]);
        for (int i = 0; i < val.length; i++) {
            if (i > 0) sb.append(",");
            sb.append(val[i]);
        }
        return sb.toString();
    }

    public static String ellipsize(int maxLength, String string) {
        String ellipsis = "...";
        // Strings up to maxLength are returned unchanged. Longer strings keep maxLength - 3
        // characters plus "...": maxLength 5 on "abcdefg" gives "ab...", and a maxLength below 3
        // gives just "...".
        if (string.length() <= maxLength)
            return string.concat("");
        else
            return string.substring(0, Math.max(maxLength - ellipsis.length(), 0)).concat(ellipsis);
    }

    public static int countWords(String string) {
        int count = 0;
        string = string.trim();
        if (!string.isEmpty()) {
            // Splits the trimmed text on runs of whitespace, so "  a  b " counts 2, and an
            // all-blank string counts 0.
            count += string.split("\\s+").length;
        }
        return count;
    }

}
