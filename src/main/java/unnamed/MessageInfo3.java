/*
 * Pairs a message default instance with its encoded info string and object table, and decodes an
 * int flags value from the start of that string. A first char below 0xD800 is the whole value.
 * Otherwise each char at or above 0xD800 adds its low 13 bits, shifted 13 bits further than the
 * previous char, until a char below 0xD800 supplies the top bits. getSyntaxLevel derives a syntax
 * level from those flags.
 */
package unnamed;

public final class MessageInfo3 {
    public final com.google.protobuf.MessageLite schema;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public MessageInfo3(com.google.protobuf.MessageLite defaultInstance, String encodedInfo, Object[] objects) {
        this.schema = defaultInstance;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // encodedInfo must hold at least one char, and a run of high chars must end in a lower
        // one; otherwise charAt throws StringIndexOutOfBoundsException.
        char c = encodedInfo.charAt(0);
        if(c < 0xD800) {
            this.flags = c;
            return;
        }
        // Flags span several chars: each high char contributes 13 bits until a low char ends the value
        int highStart = 0xD800;
        int value = c & 0x1FFF;
        int shift = 13;
        int position = 1;
        while(true) {
            int next = position + 1;
            c = encodedInfo.charAt(position);
            if(c < highStart) {
                break;
            }
            value |= (c & 0x1FFF) << shift;
            shift += 13;
            position = next;
        }
        // For example, chars 0xE000 then 0x0002 give value 0 from 0xE000 & 0x1FFF, then add 2 <<
        // 13, so flags becomes 0x4000.
        this.flags = value | c << shift;
    }

    public final int getSyntaxLevel() {
        int v = this.flags;
        // Bit 0 is checked first: flags 5 gives 1, flags 4 gives 3 and flags 0 gives 2.
        if((v & 1) != 0) {
            return 1;
        }
        return (v & 4) != 4 ? 2 : 3;
    }
}
