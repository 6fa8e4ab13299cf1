/*
 * Holds a message's default instance, its info string and its objects. The constructor decodes a
 * flags integer from the leading chars of info, and getSyntax maps those flags to 1, 2 or 3.
 */
package unnamed;

public final class MessageInfo2 {
    public final com.google.protobuf.MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo2(com.google.protobuf.MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        int i = 1;
        char c = info.charAt(0);
        if (c < 55296) {
            flags = c;
            return;
        }
        // Chars at or above 0xD800 carry 13 more bits each; the first lower char ends the value.
        int result = c & '\u1fff';
        int shift = 13;
        while (true) {
            int j = i + 1;
            char d = info.charAt(i);
            if (d >= '\ud800') {
                result |= (d & '\u1fff') << shift;
                shift += 13;
                i = j;
            } else {
                // Example: the chars 0xD805 then 0x0002 give 5 from the first char, then 5 | (2 <<
                // 13) = 16389.
                this.flags = result | (d << shift);
                return;
            }
        }
    }

    public final int getSyntax() {
        // Bit 0 gives 1 whatever bit 2 holds. Otherwise bit 2 gives 3, and with neither bit set
        // the result is 2. For example, flags 5 gives 1 and flags 4 gives 3.
        return (this.flags & 1) != 0
                ? 1
                : (this.flags & 4) == 4
                ? 3
                : 2;
    }
}
