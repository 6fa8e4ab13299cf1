/*
 * Holds a default message, an info string and an object array, and decodes an int of flags from
 * the string's leading characters. syntaxCode reads two of those flag bits.
 */
package unnamed;

public final class ggi {
    public final DefaultMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ggi(DefaultMessage defaultMessage, String str, Object[] objArr) {
        this.defaultInstance = defaultMessage;
        this.info = str;
        this.objects = objArr;
        // Flags are stored as a variable-length value in the leading characters, 13 bits per character
        char first = str.charAt(0);
        // A first char below 55296 is the whole value, e.g. 5 gives flags 5; an empty string
        // throws here.
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // E.g. chars 55297 then 2 give (55297 & 8191) = 6145, then 6145 | (2 << 13) = 22529.
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char current = str.charAt(index);
            if (current < 55296) {
                this.flags = value | (current << shift);
                return;
            }
            value |= (current & 8191) << shift;
            shift += 13;
            index = next;
        }
    }

    public final int syntaxCode() {
        int value = this.flags;
        // Bit 1 wins and gives 1; otherwise bit 4 gives 3, else 2. E.g. flags 5 gives 1 and flags
        // 4 gives 3.
        if ((value & 1) != 0) {
            return 1;
        }
        return (value & 4) == 4 ? 3 : 2;
    }
}
